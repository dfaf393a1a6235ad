/*
 * Holds one Retrofit instance built from the config and wraps each API interface in a Kotlin lazy
 * holder. Each holder's initializer is a ServiceFactory carrying an index. The first getValue on a
 * holder runs the factory, which calls Retrofit.create for the interface matching that index;
 * later calls return the cached instance. Nothing is created until a getter or a field's getValue
 * is called, so an unused API never has a proxy built.
 */
package app.services;

import app.device.api.DeviceApiService;

import app.services.account.AccountApi;

import aircon.api.AirconApi;

import api.download.FileDownloadApi;

import app.dealer.api.GatewayDealerApi;

import app.modbus.api.ModbusApi;

import appsettings.api.AppSettingApi;

import auth.AuthApi;

import beep.BeepApi;

import control.DeviceControlRemoteService;

import historical.DeviceHistoricalApi;

import notification.NotificationApi;

import post.PostApi;

import pwdchannel.PwdChannelApi;

import store.StoreApi;

import retrofit2.Retrofit;

import dalretia.association.DeviceAssociationApi;

import io.mirilin.product.dalretia.NDDalretiaConfig;

import kotlin.LazyKt;

import kotlin.Lazy;

import pellevio.api.PellevioApi;

/**
 * Lazily created API services, each built by a {@link ServiceFactory} with its own index.
 */
public final class ServiceContainer {
	/**
	 * Every ServiceFactory made here reads this field when its lazy holder is first resolved, so
	 * all the APIs share one Retrofit configuration.
	 */
	public final Retrofit picasso;
	public final Lazy<DeviceAssociationApi> associationApi;
	public final Lazy<DeviceApiService> deviceApi;
	public final Lazy<DeviceControlRemoteService> deviceControlApi;
	public final Lazy<AirconApi> airconApi;
	public final Lazy<StoreApi> storeApi;
	public final Lazy<AuthApi> authApi;
	public final Lazy<DeviceHistoricalApi> historicalApi;
	public final Lazy<NotificationApi> notificationApi;
	public final Lazy<AppSettingApi> appSettingApi;
	public final Lazy<AccountApi> accountApi;
	public final Lazy<FileDownloadApi> fileDownloadApi;
	public final Lazy<ModbusApi> modbusApi;
	public final Lazy<PostApi> postApi;
	public final Lazy<BeepApi> beepApi;
	public final Lazy<PwdChannelApi> pwdChannelApi;
	public final Lazy<PellevioApi> pellevioApi;
	public final Lazy<GatewayDealerApi> dealerApi;

	public ServiceContainer(NDDalretiaConfig config) {
		picasso = RetrofitBuilderKt.buildRetrofit(config);

		// LazyKt.lazy with no mode argument is synchronized, so concurrent first reads still
		// create one instance. Each index must match the branch order in ServiceFactory.invoke:
		// for example, 15 yields DeviceApiService, and 16 falls through to
		// DeviceControlRemoteService.
		associationApi = LazyKt.lazy(new ServiceFactory(this, 0));
		deviceApi = LazyKt.lazy(new ServiceFactory(this, 15));
		deviceControlApi = LazyKt.lazy(new ServiceFactory(this, 16));
		airconApi = LazyKt.lazy(new ServiceFactory(this, 1));
		storeApi = LazyKt.lazy(new ServiceFactory(this, 2));
		authApi = LazyKt.lazy(new ServiceFactory(this, 3));
		historicalApi = LazyKt.lazy(new ServiceFactory(this, 4));
		notificationApi = LazyKt.lazy(new ServiceFactory(this, 5));
		appSettingApi = LazyKt.lazy(new ServiceFactory(this, 6));
		accountApi = LazyKt.lazy(new ServiceFactory(this, 7));
		fileDownloadApi = LazyKt.lazy(new ServiceFactory(this, 8));
		modbusApi = LazyKt.lazy(new ServiceFactory(this, 9));
		postApi = LazyKt.lazy(new ServiceFactory(this, 10));
		beepApi = LazyKt.lazy(new ServiceFactory(this, 11));
		pwdChannelApi = LazyKt.lazy(new ServiceFactory(this, 12));
		pellevioApi = LazyKt.lazy(new ServiceFactory(this, 13));
		dealerApi = LazyKt.lazy(new ServiceFactory(this, 14));
	}

	/**
	 * Returns the association API (index 0), creating it on the first call.
	 */
	public final DeviceAssociationApi getAccountService() {
		return associationApi.getValue();
	}

	/**
	 * Returns the device API (index 15), creating it on the first call.
	 */
	public final DeviceApiService getAppSettingService() {
		return deviceApi.getValue();
	}

	/**
	 * Despite the name, this returns the Pellevio API built with index 13.
	 */
	public final PellevioApi getVideoService() {
		return pellevioApi.getValue();
	}

	public final AuthApi getAuthService() {
		return authApi.getValue();
	}

	/**
	 * Returns the account API (index 7), creating it on the first call.
	 */
	public final AccountApi getDeviceService() {
		return accountApi.getValue();
	}
}
