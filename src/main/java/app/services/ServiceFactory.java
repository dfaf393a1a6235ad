/*
 * Maps a small integer to an API interface and asks the container's Retrofit instance to create
 * it. ServiceContainer hands one instance per API to LazyKt.lazy, so invoke normally runs at most
 * once per index, when the lazy value is first read. The factory caches nothing itself: calling
 * invoke directly creates a new service on every call.
 */
package app.services;

import kotlin.jvm.functions.Function0;

import app.dealer.api.GatewayDealerApi;

import app.device.api.DeviceApiService;

import app.modbus.api.ModbusApi;

import app.services.account.AccountApi;

import aircon.api.AirconApi;

import api.download.FileDownloadApi;

import appsettings.api.AppSettingApi;

import auth.AuthApi;

import beep.BeepApi;

import control.DeviceControlRemoteService;

import dalretia.association.DeviceAssociationApi;

import historical.DeviceHistoricalApi;

import notification.NotificationApi;

import post.PostApi;

import pwdchannel.PwdChannelApi;

import pellevio.api.PellevioApi;

import store.StoreApi;

/**
 * Creates the API service selected by {@code index}; any index above 15 yields the device control service.
 */
public final class ServiceFactory implements Function0 {

	/**
	 * Selects the interface. The values 0 to 15 each map to a distinct API, and every other int
	 * maps to the device control service.
	 */
	public final int index;
	public final ServiceContainer container;

	public ServiceFactory(ServiceContainer container, int index) {
		this.index = index;
		this.container = container;
	}

	/**
	 * Tests index against 0 through 15 in turn, with each inequality nesting one level deeper. For
	 * example, index 3 passes the first three tests, fails `number != 3` and returns AuthApi.
	 * Index 16, or a negative index such as -1, passes all sixteen tests and reaches the innermost
	 * return, so it gets DeviceControlRemoteService.
	 */
	@Override
	public final Object invoke() {
		int number = index;
		if (number != 0) {
			if (number != 1) {
				if (number != 2) {
					if (number != 3) {
						if (number != 4) {
							if (number != 5) {
								if (number != 6) {
									if (number != 7) {
										if (number != 8) {
											if (number != 9) {
												if (number != 10) {
													if (number != 11) {
														if (number != 12) {
															if (number != 13) {
																if (number != 14) {
																	if (number != 15) {
																		// container.picasso is read on each call, so the
																		// container's constructor must have assigned it
																		// before any lazy holder is resolved.
																		return container.picasso.create(DeviceControlRemoteService.class);
																	}
																	return container.picasso.create(DeviceApiService.class);
																}
																return container.picasso.create(GatewayDealerApi.class);
															}
															return container.picasso.create(PellevioApi.class);
														}
														return container.picasso.create(PwdChannelApi.class);
													}
													return container.picasso.create(BeepApi.class);
												}
												return container.picasso.create(PostApi.class);
											}
											return container.picasso.create(ModbusApi.class);
										}
										return container.picasso.create(FileDownloadApi.class);
									}
									return container.picasso.create(AccountApi.class);
								}
								return container.picasso.create(AppSettingApi.class);
							}
							return container.picasso.create(NotificationApi.class);
						}
						return container.picasso.create(DeviceHistoricalApi.class);
					}
					return container.picasso.create(AuthApi.class);
				}
				return container.picasso.create(StoreApi.class);
			}
			return container.picasso.create(AirconApi.class);
		}
		return container.picasso.create(DeviceAssociationApi.class);
	}


}
