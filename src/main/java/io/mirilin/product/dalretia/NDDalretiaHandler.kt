/*
 * Declares the read-only service properties that callers reach through NDDalretia.handler, which
 * NDDalretia fills with a ServiceHandler built from its config. Only the types are fixed here; how
 * and when each service is created depends on the implementing class.
 */
package io.mirilin.product.dalretia

import io.mirilin.product.dalretia.socket.SocketTaskService
import io.mirilin.product.dalretia.services.account.AccountService
import io.mirilin.product.dalretia.services.appsetting.AppSettingService
import io.mirilin.product.dalretia.services.auth.AuthService
import io.mirilin.product.dalretia.services.camera.VideoService
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.association.AssociationService
import io.mirilin.product.dalretia.services.device.beep.BeepDBService
import io.mirilin.product.dalretia.services.device.control.DeviceControlService
import io.mirilin.product.dalretia.services.device.dealer.DealerService
import io.mirilin.product.dalretia.services.device.generalble.BleDBService
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService
import io.mirilin.product.dalretia.services.device.bratelin.PwdChannelService
import io.mirilin.product.dalretia.services.device.pellevio.PellevioService
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.post.PostService
import io.mirilin.product.dalretia.services.store.StoreService

/**
 * Gathers every service behind one object. taskService is the member that NDDalretia casts to
 * reach the socket connection.
 */
interface NDDalretiaHandler {
    /**
     * Every member is a val, so an implementation may either compute a value on each access or
     * store it once, and callers should not assume which.
     */
    val associationService: AssociationService
    val pwdChannelService: PwdChannelService
    val accountService: AccountService
    val modbusDBService: ModbusDBService
    val bleDBService: BleDBService
    val beepDBService: BeepDBService
    val deviceService: DeviceService
    val controlService: DeviceControlService
    val authService: AuthService
    val storeService: StoreService
    val videoService: VideoService
    val dealerService: DealerService
    val historicalService: DeviceHistoricalDataService
    val appSettingService: AppSettingService
    val notificationService: NotificationService
    val pellevioService: PellevioService
    val postService: PostService
    /**
     * Typed only as SocketTaskService, yet the hangup, reconnect and listener paths in NDDalretia
     * take effect only when the implementation is SocketTaskServiceWrapperImpl.
     */
    val taskService: SocketTaskService
}
