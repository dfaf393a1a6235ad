/*
 * Implements the NDDalretiaHandler interface by building every service bridge once in its
 * constructor and returning those same objects from its getters. All REST-backed bridges receive
 * one shared ServiceContainer. They therefore share one Retrofit instance and one set of lazily
 * created API proxies, and a proxy first created through one bridge is reused by any other bridge
 * that reads the same holder. The socket task wrapper is the only bridge that takes the config
 * itself rather than the container.
 */
package app.services;

import io.mirilin.product.dalretia.NDDalretiaConfig;

import io.mirilin.product.dalretia.NDDalretiaHandler;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.account.EGAccountServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.appsetting.EGAppSettingServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.auth.EGAuthServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.camera.EGVideoServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.dealer.EGDealerServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.EGDeviceServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.association.EGAssociationServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.beep.EGBeepDBServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.control.EGDeviceControlServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.generalble.EGBleDBServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.historical.EGDeviceHistoricalDataServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.modbus.EGModbusDBServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.bratelin.EGPwdChannelServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.notification.EGNotificationServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.post.EGPostServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.pellevio.PellevioServiceImpl;

import io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.store.EGStoreServiceImpl;

import io.mirilin.product.dalretia.services.account.AccountService;

import io.mirilin.product.dalretia.services.appsetting.AppSettingService;

import io.mirilin.product.dalretia.services.auth.AuthService;

import io.mirilin.product.dalretia.services.camera.VideoService;

import io.mirilin.product.dalretia.services.device.DeviceService;

import io.mirilin.product.dalretia.services.device.association.AssociationService;

import io.mirilin.product.dalretia.services.device.beep.BeepDBService;

import io.mirilin.product.dalretia.services.device.control.DeviceControlService;

import io.mirilin.product.dalretia.services.device.dealer.DealerService;

import io.mirilin.product.dalretia.services.device.generalble.BleDBService;

import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService;

import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService;

import io.mirilin.product.dalretia.services.device.bratelin.PwdChannelService;

import io.mirilin.product.dalretia.services.device.pellevio.PellevioService;

import io.mirilin.product.dalretia.services.notification.NotificationService;

import io.mirilin.product.dalretia.services.post.PostService;

import io.mirilin.product.dalretia.services.store.StoreService;

import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl;

import io.mirilin.product.dalretia.socket.SocketTaskService;

public final class ServiceHandler implements NDDalretiaHandler {
	public final EGAssociationServiceImpl associationBridge;
	public final EGDeviceServiceImpl deviceBridge;
	public final EGDeviceControlServiceImpl controlBridge;
	public final EGBeepDBServiceImpl beepBridge;
	public final EGDeviceHistoricalDataServiceImpl historicalBridge;
	public final EGStoreServiceImpl storeBridge;
	public final SocketTaskServiceWrapperImpl taskBridge;
	public final EGPostServiceImpl postBridge;
	public final EGNotificationServiceImpl notificationBridge;
	public final EGAppSettingServiceImpl appSettingBridge;
	public final EGAccountServiceImpl accountBridge;
	public final EGVideoServiceImpl cameraBridge;
	public final EGModbusDBServiceImpl modbusBridge;
	public final EGBleDBServiceImpl bleBridge;
	public final EGAuthServiceImpl authBridge;
	public final EGPwdChannelServiceImpl pwdChannelBridge;
	public final PellevioServiceImpl pellevioBridge;
	public final EGDealerServiceImpl dealerBridge;

	/**
	 * Constructing a handler also builds a new ServiceContainer and therefore a new Retrofit
	 * instance. Two handlers made from the same config do not share proxies.
	 */
	public ServiceHandler(NDDalretiaConfig options) {
		// Kept as a local: once the constructor returns, the container is reachable only through
		// the bridges that hold it.
		ServiceContainer container = new ServiceContainer(options);
		this.associationBridge = new EGAssociationServiceImpl(container);
		this.deviceBridge = new EGDeviceServiceImpl(container);
		this.controlBridge = new EGDeviceControlServiceImpl(container);
		this.beepBridge = new EGBeepDBServiceImpl(container);
		this.historicalBridge = new EGDeviceHistoricalDataServiceImpl(container);
		this.storeBridge = new EGStoreServiceImpl(container);
		// This wrapper gets the config, not the container, so it does not go through the shared
		// Retrofit instance or the lazy API holders.
		this.taskBridge = new SocketTaskServiceWrapperImpl(options);
		this.postBridge = new EGPostServiceImpl(container);
		this.notificationBridge = new EGNotificationServiceImpl(container);
		this.appSettingBridge = new EGAppSettingServiceImpl(container);
		this.accountBridge = new EGAccountServiceImpl(container);
		this.cameraBridge = new EGVideoServiceImpl(container);
		this.modbusBridge = new EGModbusDBServiceImpl(container);
		this.bleBridge = new EGBleDBServiceImpl(container);
		this.authBridge = new EGAuthServiceImpl(container);
		this.pwdChannelBridge = new EGPwdChannelServiceImpl(container);
		this.pellevioBridge = new PellevioServiceImpl(container);
		this.dealerBridge = new EGDealerServiceImpl(container);
	}

	/**
	 * Each getter below returns the field set in the constructor, so repeated calls give the
	 * identical object, and none of them returns null.
	 */
	@Override
	public final AccountService getAccountService() {
		return this.accountBridge;
	}

	@Override
	public final AppSettingService getAppSettingService() {
		return this.appSettingBridge;
	}

	@Override
	public final AssociationService getAssociationService() {
		return this.associationBridge;
	}

	@Override
	public final AuthService getAuthService() {
		return this.authBridge;
	}

	@Override
	public final BeepDBService getBeepDBService() {
		return this.beepBridge;
	}

	@Override
	public final BleDBService getBleDBService() {
		return this.bleBridge;
	}

	/**
	 * Returns the control bridge, which the container would back with DeviceControlRemoteService
	 * (index 16) if it resolves that holder.
	 */
	@Override
	public final DeviceControlService getControlService() {
		return this.controlBridge;
	}

	@Override
	public final DealerService getDealerService() {
		return this.dealerBridge;
	}

	/**
	 * Returns EGDeviceServiceImpl. This is the same container that ServiceContainer's device
	 * getter reads at index 15.
	 */
	@Override
	public final DeviceService getDeviceService() {
		return this.deviceBridge;
	}

	@Override
	public final DeviceHistoricalDataService getHistoricalService() {
		return this.historicalBridge;
	}

	@Override
	public final ModbusDBService getModbusDBService() {
		return this.modbusBridge;
	}

	@Override
	public final NotificationService getNotificationService() {
		return this.notificationBridge;
	}

	@Override
	public final PostService getPostService() {
		return postBridge;
	}

	@Override
	public final PwdChannelService getPwdChannelService() {
		return this.pwdChannelBridge;
	}

	@Override
	public final PellevioService getPellevioService() {
		return this.pellevioBridge;
	}

	@Override
	public final StoreService getStoreService() {
		return this.storeBridge;
	}

	/**
	 * Returns the socket-based task service. It is the only getter whose object was built from the
	 * config instead of the container.
	 */
	@Override
	public final SocketTaskService getTaskService() {
		return this.taskBridge;
	}

	@Override
	public final VideoService getVideoService() {
		// Returns the camera bridge (EGVideoServiceImpl). It is a separate object from
		// pellevioBridge, although both receive the same container.
		return this.cameraBridge;
	}

}
