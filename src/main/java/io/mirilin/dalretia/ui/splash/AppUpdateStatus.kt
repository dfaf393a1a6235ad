package io.mirilin.dalretia.ui.splash

// 앱 업데이트 상태 판정 결과
enum class AppUpdateStatus {
    /**
     * UP_TO_DATE is also the result when the update check fails or returns no body, so startup
     * never blocks on the server.
     */
    UP_TO_DATE,   // 최신 버전
    FLEXIBLE,     // 유연한 업데이트 (optional)
    IMMEDIATE,    // 강제 업데이트 (required)
}
