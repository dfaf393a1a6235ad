/*
 * Activity-level Hilt component that holds the singleton and activity-retained parents and hands
 * out two things: a view-model factory and fragment component builders.
 * getHiltInternalFactoryFactory rebuilds an 80-entry map of view-model class names on every call
 * and wraps it for lookup by Class. It pairs that map with a new ViewModelCBuilder carrying both
 * parents, so nothing is cached between calls. fragmentComponentBuilder passes this component on;
 * ActivityComponentImpl takes a component of this type in its constructor and forwards factory
 * requests back here. The activity inject methods set nothing.
 */
package app.hilt.component;

import com.google.common.collect.ImmutableMap;

/**
 * Final and not abstract, so every abstract method from the listed entry points must be
 * implemented in this body or compilation fails.
 */
public final class ViewModelFactoryComponent implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent,
    devicesettings.DeviceSettingsEntryPoint,
    selretia.SelreTiaEntryPoint,
    linkdevice.NavEntryPoint,
    location.LocationEntryPoint,
    network.NetworkSettingEntryPoint,
    bratelin.BrateLinEntryPoint,
    devicesetup.DeviceSetupEntryPoint,
    login.LoginCallbackEntryPoint,
    main.MainEntryPoint,
    account.AccountEntryPoint,
    dashboard.DeviceEntryPoint,
    dealers.DealerEntryPoint,
    devicedetail.DeviceDetailEntryPoint,
    battery.IntegratedBatteryEntryPoint,
    smartmeter.LandInstantPowerEntryPoint,
    app.hilt.base.ComponentEntryPoint,
    signin.SignInEntryPoint{
  /**
   * Self reference, handed to each FragmentCBuilder so every fragment builder points back at this
   * instance.
   */
  public final ViewModelFactoryComponent viewModelFactoryComponent = this;

  /**
   * Both parent fields are stored unchanged and read only by getHiltInternalFactoryFactory, which
   * passes them on to ViewModelCBuilder.
   */
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelFactoryComponent(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Each call allocates the name map, its Class-keyed wrapper and a new builder; nothing is kept
   * in a field, so callers that need one factory must hold on to the result themselves.
   */
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the view models that can be created through this component
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(80);
    // Every entry gets this same TRUE value, so the entries differ only by their class-name key.
    Boolean present = Boolean.TRUE;
    // The keys are plain strings, so a misspelt or moved class name still compiles and is simply
    // never matched. Each name must stay identical to its key in
    // ViewModelProviderImpl.getHiltViewModelMap, which lists the same 80 classes.
    builder.put("io.mirilin.dalretia.ui.devicesettings.apmode.APModeViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.account.entry.AccountEntryViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsViewModel", present);
    // This bledevice BrandListViewModel and the modbus one two lines below share a simple name but
    // not a package, so they are distinct keys.
    builder.put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel",
        present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BrandListViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceSettingViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.account.dealers.DealerSettingViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.entry.DeviceEntryViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.account.EditProfileViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeViewModel", present);
    // A class that is put here but has no provider in ViewModelProviderImpl.getHiltViewModelMap,
    // or the other way round, leaves the two maps out of step; both must be edited together.
    builder.put("io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.hvsm.HVSMSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.home.entry.HomeEntryViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.irradiance.viewmodel.IrradianceViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.MainActivityViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsViewModel", present);
    // As with BrandListViewModel, the bledevice and modbus ModelListViewModel keys differ only by
    // package.
    builder.put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListViewModel",
        present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel.LordeRioViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.NetworkSettingViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.home.search.PostSearchResultViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel", present);
    builder.put("io.mirilin.dalretia.ui.signin.signup.SignUpViewModel", present);
    builder.put("io.mirilin.dalretia.ui.signin.entry.SigninEntryViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.pv.viewmodel.SolarPowerViewModel", present);
    // SplashViewModel, MainActivityViewModel and the other activity-level view models share this
    // one map with the fragment ones; the map does not record which screen uses which.
    builder.put("io.mirilin.dalretia.ui.splash.SplashViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.taipowermeter.TPMeterSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.main.device.detail.thermo.viewmodel.ThermoDetailViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.wifiscan.WiFiScanViewModel", present);
    builder.put("io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudViewModel", present);
    // Guava's build rejects duplicate keys with IllegalArgumentException, so a class name entered
    // twice would make every call to this method fail here.
    ImmutableMap<String, Boolean> map = builder.build();
    // LazyClassKeyMap.of lets the string-keyed map be queried by Class, matching on the class's
    // name, so no view-model class is loaded just to build the map.
    java.util.Map<Class<?>, Boolean> viewModelKeys = dagger.internal.LazyClassKeyMap.of(map);
    ActivityRetainedComponentImpl activityRetained = this.activityRetainedComponent;
    SingletonComponentImpl singleton = singletonComponent;
    // The view-model component builder receives both parent components.
    ViewModelCBuilder viewModelComponentBuilder = new ViewModelCBuilder(singleton, activityRetained);
    // Each call returns a factory built from that call's own key map and builder; two calls never
    // share either.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder);
  }

  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // A new builder on each call, always bound to this same component, so every fragment component
    // built from it shares this activity's two parents.
    return new FragmentCBuilder(viewModelFactoryComponent);
  }

  // None of these activities has an @Inject field, so each injector has nothing to set.
  @Override
  public void injectSearchPostActivity(io.mirilin.dalretia.ui.main.home.search.SearchPostActivity instance) {
  }

  @Override
  public void injectDarfonPOCActivity(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonPOCActivity instance) {
  }

  @Override
  public void injectLinkDeviceSettingActivity(io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity instance) {
  }

  @Override
  public void injectDeviceLocationActivity(io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity instance) {
  }

  /**
   * The parameter only selects the overload; with an empty body a null activity does not throw.
   */
  @Override
  public void injectNetworkSettingActivity(io.mirilin.dalretia.ui.devicesettings.network.NetworkSettingActivity instance) {
  }

  @Override
  public void injectSignInActivity(io.mirilin.dalretia.ui.signin.SignInActivity instance) {
  }

  /**
   * The activity types here come from different packages, so each needs its own method; none of
   * these methods share state through this component.
   */
  @Override
  public void injectIntegratedBatteryActivity(io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity instance) {
  }

  @Override
  public void injectBrateLinActivity(io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity instance) {
  }

  /**
   * MainActivity gets nothing here; its view model is created through the factory from
   * getHiltInternalFactoryFactory, not through this method.
   */
  @Override
  public void injectMainActivity(io.mirilin.dalretia.ui.main.MainActivity instance) {
  }

  @Override
  public void injectProfileActivity(io.mirilin.dalretia.ui.main.account.ProfileActivity instance) {
  }

  /**
   * Changing the package of an activity changes this signature, so the declaring entry point and
   * this method must change in step.
   */
  @Override
  public void injectDeviceSetupActivity(io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity instance) {
  }

  @Override
  public void injectDeviceSettingsActivity(io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity instance) {
  }

  /**
   * DeviceDetailActivity uses devicedetail.DeviceDetailEntryPoint in the implements list; renaming
   * that interface means updating the list, while this method stays empty.
   */
  @Override
  public void injectDeviceDetailActivity(io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity instance) {
  }
}
