/*
 * A Function1 callback that takes the value held by a OneShot, reads one kind of ECN device
 * dashboard info from it, and may launch the ECN control info flow for that device. caseIndex is
 * fixed at construction and picks two things: the dashboard type the taken value is cast to, and
 * the number passed to launchEcnControlInfo (2, 5, 8, 11, 14 or 17). Each of the six branches runs
 * the same steps. It derives a status code, title and message, with fallbacks when info or status
 * is missing. If the code is retryable, it either logs an incomplete payload or launches with the
 * device UUID.
 */
package app.device.status;

import android.util.Log;

import app.customtabs.OneShot;

import app.util.AppUtils;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDisChargerDashboardInfo;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVMonoChargerDashboardInfo;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EcnControlErrorHandler implements Function1 {
    /**
     * Set once at construction and never changed. It alone decides, on each call, the cast type
     * and the launch number. Values outside 0 to 4, negatives included, all fall through to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument of launchEcnControlInfo; invoke reads nothing else
     * from it.
     */
    public final DeviceStatusViewModel useCase;

    public EcnControlErrorHandler(DeviceStatusViewModel useCase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
    }

    /**
     * Both casts are unchecked. value must be a OneShot, and its taken content must be the type
     * that matches caseIndex, or a ClassCastException is thrown. Null content is the only input
     * that is quietly skipped.
     */
    @Override
    public final Object invoke(Object value) {
        // 0 air conditioner, 1 Dorvalin, 2 EV charger/discharger, 3 EV mono charger, 4 storage
        // battery, any other value floor heater.
        var oneShot = (OneShot) value;
        // Each case handles the dashboard info of one ECN device type.
        switch (caseIndex) {
            case 0: {
                // If take() gives null, nothing is read or logged, and the branch just returns
                // Unit.
                var airConInfo = (NDAirConDashboardInfo) oneShot.take();
                if (airConInfo != null) {
                    var codeInfo = airConInfo.getInfo();
                    // Missing info or a missing status both yield NDEcnControlStatus.DEFAULT_CODE.
                    // Whether an incomplete payload can lead to a launch therefore depends only on
                    // whether that default is in the retryable list.
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = airConInfo.getInfo();
                    // Title and message each fall back to an empty string at any null level. That
                    // turns an absent value into one the emptiness check below rejects.
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = airConInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    // The UUID has no fallback, so the length() call below needs it to be
                    // non-null.
                    var deviceUUID = airConInfo.getUuid();
                    // A code outside the retryable array ends the branch with no log and no
                    // launch; only listed codes reach the completeness check.
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        // All three strings must be non-empty. Example: title "Offline", an empty
                        // message and UUID "u1" give a message length of 0, so the error is logged
                        // and nothing is launched.
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            // The UUID is appended after the five pieces passed to buildFive, so
                            // it ends the log line.
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            // The second argument is fixed per case, 2 here; the other branches
                            // pass 5, 8, 11, 14 and 17. Changing which branch a caseIndex reaches
                            // also changes this value.
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 2, deviceUUID,
                                    title, message);
                        }
                    }
                }
                // Every branch returns Unit.INSTANCE whether it skipped, logged or launched, so
                // callers cannot tell these outcomes apart.
                return Unit.INSTANCE;
            }
            // Dorvalin dashboard info, handled as in case 0.
            case 1: {
                var dorvalinInfo = (NDDorvalinDashboardInfo) oneShot.take();
                if (dorvalinInfo != null) {
                    var codeInfo = dorvalinInfo.getInfo();
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = dorvalinInfo.getInfo();
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = dorvalinInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    var deviceUUID = dorvalinInfo.getUuid();
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            // Same call as in case 0, except that the fixed second argument is 5.
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 5, deviceUUID,
                                    title, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // EV charger/discharger info, handled exactly as in case 0; only the cast type and the
            // launch argument 8 differ.
            case 2: {
                var selreRoDisChargerInfo = (NDEVChargerDisChargerDashboardInfo) oneShot.take();
                // The same null guard as in case 0: a null take skips this whole branch.
                if (selreRoDisChargerInfo != null) {
                    var codeInfo = selreRoDisChargerInfo.getInfo();
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = selreRoDisChargerInfo.getInfo();
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = selreRoDisChargerInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    var deviceUUID = selreRoDisChargerInfo.getUuid();
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 8, deviceUUID,
                                    title, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // EV mono charger info, handled the same way; a complete retryable status launches
            // with 11.
            case 3: {
                var selreRoMonoInfo = (NDEVMonoChargerDashboardInfo) oneShot.take();
                if (selreRoMonoInfo != null) {
                    var codeInfo = selreRoMonoInfo.getInfo();
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = selreRoMonoInfo.getInfo();
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = selreRoMonoInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    var deviceUUID = selreRoMonoInfo.getUuid();
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 11, deviceUUID,
                                    title, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Storage battery info, handled the same way, launching with 14.
            case 4: {
                var batteryInfo = (NDStgBatteryDashboardInfo) oneShot.take();
                if (batteryInfo != null) {
                    var codeInfo = batteryInfo.getInfo();
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = batteryInfo.getInfo();
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = batteryInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    var deviceUUID = batteryInfo.getUuid();
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 14, deviceUUID,
                                    title, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Catches every caseIndex not matched above and treats the taken value as floor heater
            // info; a complete retryable status launches with 17.
            default: {
                var floorHeaterInfo = (NDFloorHeaterDashboardInfo) oneShot.take();
                if (floorHeaterInfo != null) {
                    var codeInfo = floorHeaterInfo.getInfo();
                    var code = codeInfo != null && (codeInfo.getStatus() != null) ?
                            codeInfo.getStatus().getCode() : NDEcnControlStatus.DEFAULT_CODE;
                    var titleInfo = floorHeaterInfo.getInfo();
                    var title = (titleInfo == null || titleInfo.getStatus() == null || titleInfo.getStatus().getTitle() == null) ?
                            "" : titleInfo.getStatus().getTitle();
                    var messageInfo = floorHeaterInfo.getInfo();
                    var message = (messageInfo == null || messageInfo.getStatus() == null || messageInfo.getStatus().getMessage() == null) ?
                            "" : messageInfo.getStatus().getMessage();
                    var deviceUUID = floorHeaterInfo.getUuid();
                    // The retryable list is read from the companion on every call, not held by
                    // this class.
                    if (kotlin.collections.ArraysKt.contains(DeviceStatusViewModel.Companion.getRetryableStatusCodes(), code)) {
                        if (title.length() == 0 || message.length() == 0 || deviceUUID.length() == 0) {
                            // Every branch logs with the same tag and text; only the interpolated
                            // values differ.
                            Log.e("EcnControlErrorUseCase", AppUtils.buildFive("Incorrect info for ecn control error, title: ", title, ", msg: ", message, ", deviceUuid: ").append(deviceUUID).toString());
                        } else {
                            io.mirilin.dalretia.usecase.LaunchEcnControlInfoKt.launchEcnControlInfo(useCase, 17, deviceUUID,
                                    title, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
