/*
 * View-model-scoped Hilt component that owns 87 providers, with ids 0 through 86, built in its
 * constructor from ViewModelFactory instances that each receive the singleton component, this
 * component and an id. Seven of them, ids 7, 8, 10, 21, 22, 54 and 66, are caching providers that
 * are also exposed under descriptive aliases. Each of the other 80 backs exactly one entry of the
 * class-name map from getHiltViewModelMap. deviceEntryUseCase builds a use case from cached ids 21
 * and 22 plus the singleton's binding2. The assisted map is empty.
 */
package app.hilt.component;

/**
 * Final and not abstract, so both map methods of the view-model factories entry point must stay
 * implemented here.
 */
public final class ViewModelProviderImpl implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent{
   /**
    * Passed to every ViewModelFactory and read directly by deviceEntryUseCase for binding2.
    */
   public final SingletonComponentImpl singletonComponent;

   // Providers named after the binding id they are created with
   public final ViewModelFactory binding0;

   /**
    * Map value for AccountEntryViewModel.
    */
   public final ViewModelFactory binding1;

   /**
    * Map value for AppAttrViewModel.
    */
   public final ViewModelFactory binding2;

   /**
    * Map value for SelreTiaViewModel.
    */
   public final ViewModelFactory binding3;

   /**
    * Map value for the battery RenbeNoViewModel.
    */
   public final ViewModelFactory binding4;

   /**
    * Map value for BeepSettingsViewModel.
    */
   public final ViewModelFactory binding5;

   /**
    * Caching provider, typed Provider because DoubleCheck.provider returns that type; also exposed
    * as bleServiceHolderProvider and not in the view-model map.
    */
   public final dagger.internal.Provider binding8;

   /**
    * Caching provider exposed as bleBrandsRepositoryProvider; not a view-model map value.
    */
   public final dagger.internal.Provider binding7;

   /**
    * Map value for the bledevice BrandListViewModel.
    */
   public final ViewModelFactory binding6;

   /**
    * Caching provider exposed as modbusBrandsRepositoryProvider; not a view-model map value.
    */
   public final dagger.internal.Provider binding10;

   /**
    * Map value for the modbus BrandListViewModel.
    */
   public final ViewModelFactory binding9;

   /**
    * Map value for CamLinkDeviceSettingViewModel.
    */
   public final ViewModelFactory binding11;

   /**
    * Map value for CamSettingsViewModel.
    */
   public final ViewModelFactory binding12;

   /**
    * Map value for CameraDetailViewModel.
    */
   public final ViewModelFactory binding13;

   /**
    * Map value for ChooseGatewayViewModel.
    */
   public final ViewModelFactory binding14;

   /**
    * Map value for DarfonBatteryViewModel.
    */
   public final ViewModelFactory binding15;

   /**
    * Map value for DarfonDetailViewModel.
    */
   public final ViewModelFactory binding16;

   /**
    * Map value for DarfonPvViewModel.
    */
   public final ViewModelFactory binding17;

   /**
    * Map value for DarfonT2msViewModel.
    */
   public final ViewModelFactory binding18;

   /**
    * Map value for DealerSettingViewModel.
    */
   public final ViewModelFactory binding19;

   /**
    * Caching provider exposed as pellevioDeviceRepositoryProvider; deviceEntryUseCase casts its
    * value to PellevioDeviceRepoImpl.
    */
   public final dagger.internal.Provider binding21;

   /**
    * Caching provider exposed as pellevioAssociationRepositoryProvider; deviceEntryUseCase casts
    * its value to SmaliaAssociationRepository.
    */
   public final dagger.internal.Provider binding22;

   /**
    * Map value for DeviceEntryViewModel.
    */
   public final ViewModelFactory binding20;

   /**
    * Map value for DeviceLocationViewModel.
    */
   public final ViewModelFactory binding23;

   /**
    * Map value for DeviceNetworkViewModel.
    */
   public final ViewModelFactory binding24;

   /**
    * Map value for DeviceSettingsViewModel.
    */
   public final ViewModelFactory binding25;

   /**
    * Map value for DeviceSetupViewModel.
    */
   public final ViewModelFactory binding26;

   /**
    * Map value for SelreRoDetailViewModel.
    */
   public final ViewModelFactory binding27;

   /**
    * Map value for EditProfileViewModel.
    */
   public final ViewModelFactory binding28;

   /**
    * Map value for EthernetModeViewModel.
    */
   public final ViewModelFactory binding29;

   /**
    * Map value for ForgetPasswordViewModel.
    */
   public final ViewModelFactory binding30;

   /**
    * Map value for FuelCellNowViewModel.
    */
   public final ViewModelFactory binding31;

   /**
    * Map value for FuelCellTodayViewModel.
    */
   public final ViewModelFactory binding32;

   /**
    * Map value for GDPScanBleViewModel.
    */
   public final ViewModelFactory binding33;

   /**
    * Map value for GatewayNetworkViewModel.
    */
   public final ViewModelFactory binding34;

   /**
    * Map value for GatewaySettingsViewModel.
    */
   public final ViewModelFactory binding35;

   /**
    * Map value for GeneralBleSettingViewModel.
    */
   public final ViewModelFactory binding36;

   /**
    * Map value for GeneralSettingsViewModel.
    */
   public final ViewModelFactory binding37;

   /**
    * Map value for GuidingPageViewModel.
    */
   public final ViewModelFactory binding38;

   /**
    * Map value for HVSMDemandDetailViewModel.
    */
   public final ViewModelFactory binding39;

   /**
    * Map value for HVSMSettingsViewModel.
    */
   public final ViewModelFactory binding40;

   /**
    * Map value for HVSMTodayDetailViewModel.
    */
   public final ViewModelFactory binding41;

   /**
    * Map value for HomeEntryViewModel.
    */
   public final ViewModelFactory binding42;

   /**
    * Map value for IrradianceViewModel.
    */
   public final ViewModelFactory binding43;

   /**
    * Map value for KpGwbpASettingsViewModel.
    */
   public final ViewModelFactory binding44;

   /**
    * Map value for MainActivityViewModel.
    */
   public final ViewModelFactory binding45;

   /**
    * Map value for ModbusParamsViewModel.
    */
   public final ViewModelFactory binding46;

   /**
    * Map value for ModbusSettingsViewModel.
    */
   public final ViewModelFactory binding47;

   /**
    * Map value for the bledevice ModelListViewModel.
    */
   public final ViewModelFactory binding48;

   /**
    * Map value for the modbus ModelListViewModel.
    */
   public final ViewModelFactory binding49;

   /**
    * Map value for LordeRioViewModel.
    */
   public final ViewModelFactory binding50;

   /**
    * Map value for MotionSettingsViewModel.
    */
   public final ViewModelFactory binding51;

   /**
    * Map value for NetworkSettingViewModel.
    */
   public final ViewModelFactory binding52;

   /**
    * Caching provider exposed as pwdChannelRepositoryProvider; not a view-model map value.
    */
   public final dagger.internal.Provider binding54;

   /**
    * Map value for PWDBoardDetailViewModel.
    */
   public final ViewModelFactory binding53;

   /**
    * Map value for PostSearchResultViewModel.
    */
   public final ViewModelFactory binding55;

   /**
    * Map value for PowerConsumptionViewModel.
    */
   public final ViewModelFactory binding56;

   /**
    * Map value for PvLinkageModeViewModel.
    */
   public final ViewModelFactory binding57;

   /**
    * Map value for PwdChannelDetailViewModel.
    */
   public final ViewModelFactory binding58;

   /**
    * Map value for PwdChannelListViewModel.
    */
   public final ViewModelFactory binding59;

   /**
    * Map value for PwdChannelViewModel.
    */
   public final ViewModelFactory binding60;

   /**
    * Map value for RealTimeViewModel.
    */
   public final ViewModelFactory binding61;

   /**
    * Map value for ScanBleDeviceViewModel.
    */
   public final ViewModelFactory binding62;

   /**
    * Map value for ScanECNViewModel.
    */
   public final ViewModelFactory binding63;

   /**
    * Map value for SetBiometricViewModel.
    */
   public final ViewModelFactory binding64;

   /**
    * Caching provider exposed as dalretiaHandlerHolderProvider; not a view-model map value.
    */
   public final dagger.internal.Provider binding66;

   /**
    * Map value for SetLocationViewModel.
    */
   public final ViewModelFactory binding65;

   /**
    * Map value for SharedDateViewModel.
    */
   public final ViewModelFactory binding67;

   /**
    * Map value for SignUpViewModel.
    */
   public final ViewModelFactory binding68;

   /**
    * Map value for SigninEntryViewModel.
    */
   public final ViewModelFactory binding69;

   /**
    * Map value for PellevioAirconControlMenuViewModel.
    */
   public final ViewModelFactory binding70;

   /**
    * Map value for PellevioControllerSettingsViewModel.
    */
   public final ViewModelFactory binding71;

   /**
    * Map value for PellevioDeviceSettingsViewModel.
    */
   public final ViewModelFactory binding72;

   /**
    * Map value for PellevioDeviceViewModel.
    */
   public final ViewModelFactory binding73;

   /**
    * Map value for PellevioLightingControlMenuViewModel.
    */
   public final ViewModelFactory binding74;

   /**
    * Map value for PellevioTvControlMenuViewModel.
    */
   public final ViewModelFactory binding75;

   /**
    * Map value for SmartMeterDetailViewModel.
    */
   public final ViewModelFactory binding76;

   /**
    * Map value for SmartMeterSettingsViewModel.
    */
   public final ViewModelFactory binding77;

   /**
    * Map value for SolarPowerViewModel.
    */
   public final ViewModelFactory binding78;

   /**
    * Map value for SplashViewModel.
    */
   public final ViewModelFactory binding79;

   /**
    * Map value for StaticIPViewModel.
    */
   public final ViewModelFactory binding80;

   /**
    * Map value for VelvaLinViewModel.
    */
   public final ViewModelFactory binding81;

   /**
    * Map value for TPMeterSettingsViewModel.
    */
   public final ViewModelFactory binding82;

   /**
    * Map value for ThermoDetailViewModel.
    */
   public final ViewModelFactory binding83;

   /**
    * Map value for ThermoSettingsViewModel.
    */
   public final ViewModelFactory binding84;

   /**
    * Map value for WiFiScanViewModel.
    */
   public final ViewModelFactory binding85;

   /**
    * Map value for WiFiSettingCloudViewModel, the highest id; a new binding would take id 87 and
    * needs both a field here and a map entry.
    */
   public final ViewModelFactory binding86;

   // The wrapped providers under the names the view-model factory reads them by
   public final dagger.internal.Provider bleBrandsRepositoryProvider;
   public final dagger.internal.Provider bleServiceHolderProvider;
   public final dagger.internal.Provider modbusBrandsRepositoryProvider;
   public final dagger.internal.Provider pellevioDeviceRepositoryProvider;
   public final dagger.internal.Provider pellevioAssociationRepositoryProvider;
   public final dagger.internal.Provider pwdChannelRepositoryProvider;
   public final dagger.internal.Provider dalretiaHandlerHolderProvider;

   /**
    * Each ViewModelFactory receives this component before the constructor finishes; the wrapped
    * ones call nothing on their factory until a first get.
    */
   public ViewModelProviderImpl(SingletonComponentImpl singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent) {
     this.singletonComponent = singletonComponent;
     // Plain factories like this one create a new object on every get; only the fields wrapped by
     // dagger.internal.DoubleCheck.provider below keep a single instance.
     binding0 = new ViewModelFactory(singletonComponent, this, 0);
     binding1 = new ViewModelFactory(singletonComponent, this, 1);
     binding2 = new ViewModelFactory(singletonComponent, this, 2);
     binding3 = new ViewModelFactory(singletonComponent, this, 3);
     binding4 = new ViewModelFactory(singletonComponent, this, 4);
     binding5 = new ViewModelFactory(singletonComponent, this, 5);
     // Ids 7, 8, 10, 21, 22, 54 and 66 are wrapped by dagger.internal.DoubleCheck.provider, so each returns the
     // same instance on every get within this component.
     binding8 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 8));
     binding7 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 7));
     binding6 = new ViewModelFactory(singletonComponent, this, 6);
     binding10 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 10));
     binding9 = new ViewModelFactory(singletonComponent, this, 9);
     binding11 = new ViewModelFactory(singletonComponent, this, 11);
     binding12 = new ViewModelFactory(singletonComponent, this, 12);
     binding13 = new ViewModelFactory(singletonComponent, this, 13);
     binding14 = new ViewModelFactory(singletonComponent, this, 14);
     binding15 = new ViewModelFactory(singletonComponent, this, 15);
     binding16 = new ViewModelFactory(singletonComponent, this, 16);
     binding17 = new ViewModelFactory(singletonComponent, this, 17);
     binding18 = new ViewModelFactory(singletonComponent, this, 18);
     binding19 = new ViewModelFactory(singletonComponent, this, 19);
     binding21 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 21));
     binding22 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 22));
     binding20 = new ViewModelFactory(singletonComponent, this, 20);
     binding23 = new ViewModelFactory(singletonComponent, this, 23);
     binding24 = new ViewModelFactory(singletonComponent, this, 24);
     binding25 = new ViewModelFactory(singletonComponent, this, 25);
     binding26 = new ViewModelFactory(singletonComponent, this, 26);
     binding27 = new ViewModelFactory(singletonComponent, this, 27);
     binding28 = new ViewModelFactory(singletonComponent, this, 28);
     binding29 = new ViewModelFactory(singletonComponent, this, 29);
     binding30 = new ViewModelFactory(singletonComponent, this, 30);
     binding31 = new ViewModelFactory(singletonComponent, this, 31);
     binding32 = new ViewModelFactory(singletonComponent, this, 32);
     binding33 = new ViewModelFactory(singletonComponent, this, 33);
     binding34 = new ViewModelFactory(singletonComponent, this, 34);
     binding35 = new ViewModelFactory(singletonComponent, this, 35);
     binding36 = new ViewModelFactory(singletonComponent, this, 36);
     binding37 = new ViewModelFactory(singletonComponent, this, 37);
     binding38 = new ViewModelFactory(singletonComponent, this, 38);
     binding39 = new ViewModelFactory(singletonComponent, this, 39);
     binding40 = new ViewModelFactory(singletonComponent, this, 40);
     binding41 = new ViewModelFactory(singletonComponent, this, 41);
     binding42 = new ViewModelFactory(singletonComponent, this, 42);
     binding43 = new ViewModelFactory(singletonComponent, this, 43);
     binding44 = new ViewModelFactory(singletonComponent, this, 44);
     binding45 = new ViewModelFactory(singletonComponent, this, 45);
     binding46 = new ViewModelFactory(singletonComponent, this, 46);
     binding47 = new ViewModelFactory(singletonComponent, this, 47);
     binding48 = new ViewModelFactory(singletonComponent, this, 48);
     binding49 = new ViewModelFactory(singletonComponent, this, 49);
     binding50 = new ViewModelFactory(singletonComponent, this, 50);
     binding51 = new ViewModelFactory(singletonComponent, this, 51);
     binding52 = new ViewModelFactory(singletonComponent, this, 52);
     binding54 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 54));
     binding53 = new ViewModelFactory(singletonComponent, this, 53);
     binding55 = new ViewModelFactory(singletonComponent, this, 55);
     binding56 = new ViewModelFactory(singletonComponent, this, 56);
     binding57 = new ViewModelFactory(singletonComponent, this, 57);
     binding58 = new ViewModelFactory(singletonComponent, this, 58);
     binding59 = new ViewModelFactory(singletonComponent, this, 59);
     binding60 = new ViewModelFactory(singletonComponent, this, 60);
     binding61 = new ViewModelFactory(singletonComponent, this, 61);
     binding62 = new ViewModelFactory(singletonComponent, this, 62);
     binding63 = new ViewModelFactory(singletonComponent, this, 63);
     binding64 = new ViewModelFactory(singletonComponent, this, 64);
     binding66 = dagger.internal.DoubleCheck.provider(new ViewModelFactory(singletonComponent, this, 66));
     binding65 = new ViewModelFactory(singletonComponent, this, 65);
     binding67 = new ViewModelFactory(singletonComponent, this, 67);
     binding68 = new ViewModelFactory(singletonComponent, this, 68);
     binding69 = new ViewModelFactory(singletonComponent, this, 69);
     binding70 = new ViewModelFactory(singletonComponent, this, 70);
     binding71 = new ViewModelFactory(singletonComponent, this, 71);
     binding72 = new ViewModelFactory(singletonComponent, this, 72);
     binding73 = new ViewModelFactory(singletonComponent, this, 73);
     binding74 = new ViewModelFactory(singletonComponent, this, 74);
     binding75 = new ViewModelFactory(singletonComponent, this, 75);
     binding76 = new ViewModelFactory(singletonComponent, this, 76);
     binding77 = new ViewModelFactory(singletonComponent, this, 77);
     binding78 = new ViewModelFactory(singletonComponent, this, 78);
     binding79 = new ViewModelFactory(singletonComponent, this, 79);
     binding80 = new ViewModelFactory(singletonComponent, this, 80);
     binding81 = new ViewModelFactory(singletonComponent, this, 81);
     binding82 = new ViewModelFactory(singletonComponent, this, 82);
     binding83 = new ViewModelFactory(singletonComponent, this, 83);
     binding84 = new ViewModelFactory(singletonComponent, this, 84);
     binding85 = new ViewModelFactory(singletonComponent, this, 85);
     binding86 = new ViewModelFactory(singletonComponent, this, 86);
     // The aliases copy the wrapped provider references, so a get through an alias or through its
     // bindingN field returns the same cached instance.
     bleBrandsRepositoryProvider = binding7;
     bleServiceHolderProvider = binding8;
     modbusBrandsRepositoryProvider = binding10;
     pellevioDeviceRepositoryProvider = binding21;
     pellevioAssociationRepositoryProvider = binding22;
     pwdChannelRepositoryProvider = binding54;
     dalretiaHandlerHolderProvider = binding66;
   }

   /**
    * Returns a new use case on every call, but binding22 and binding21 are wrapped, so every
    * use case built here shares the same two instances from this component.
    */
   public final io.mirilin.dalretia.ui.main.device.entry.usecase.FetchPellevioDevicesUseCase deviceEntryUseCase() {
     // The third argument comes from the singleton's binding2, which SingletonComponentImpl also
     // exposes as hemsDeviceRepositoryProvider, so that instance is shared application-wide rather
     // than per view-model component.
     return new io.mirilin.dalretia.ui.main.device.entry.usecase.FetchPellevioDevicesUseCase(
         (io.mirilin.dalretia.data.repository.SmaliaAssociationRepository) binding22.get(),
         (io.mirilin.dalretia.data.devices.PellevioDeviceRepoImpl) binding21.get(),
         (io.mirilin.dalretia.data.devices.HemsDeviceRepository) singletonComponent.binding2.get());
   }

  /**
   * Builds a new 80-entry map on each call, keyed by the same class names as
   * ViewModelFactoryComponent.getHiltInternalFactoryFactory. The values are the provider fields
   * themselves, so a get on an entry runs that factory at that moment. None of the seven caching
   * providers appears as a value. The raw javax.inject.Provider casts let ViewModelFactory and
   * Provider fields go into one typed map, so a wrong binding field still compiles; the key and
   * the field must be matched by hand. A duplicated key makes build throw
   * IllegalArgumentException.
   */
  @Override
  public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    return dagger.internal.LazyClassKeyMap.<javax.inject.Provider<androidx.lifecycle.ViewModel>>of(
        com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(80)
        .put("io.mirilin.dalretia.ui.devicesettings.apmode.APModeViewModel", (javax.inject.Provider) binding0)
        .put("io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsViewModel", (javax.inject.Provider) binding25)
        .put("io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListViewModel", (javax.inject.Provider) binding59)
        .put("io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelViewModel", (javax.inject.Provider) binding60)
        .put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsViewModel", (javax.inject.Provider) binding44)
        .put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsViewModel", (javax.inject.Provider) binding37)
        .put("io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel", (javax.inject.Provider) binding57)
        .put("io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeViewModel", (javax.inject.Provider) binding29)
        .put("io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel", (javax.inject.Provider) binding80)
        .put("io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsViewModel", (javax.inject.Provider) binding35)
        .put("io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsViewModel", (javax.inject.Provider) binding5)
        .put("io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsViewModel", (javax.inject.Provider) binding12)
        .put("io.mirilin.dalretia.ui.devicesettings.general.hvsm.HVSMSettingsViewModel", (javax.inject.Provider) binding40)
        .put("io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsViewModel", (javax.inject.Provider) binding47)
        .put("io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsViewModel", (javax.inject.Provider) binding51)
        .put("io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingViewModel", (javax.inject.Provider) binding36)
        .put("io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsViewModel", (javax.inject.Provider) binding71)
        .put("io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsViewModel", (javax.inject.Provider) binding72)
        .put("io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsViewModel", (javax.inject.Provider) binding77)
        .put("io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinViewModel", (javax.inject.Provider) binding81)
        .put("io.mirilin.dalretia.ui.devicesettings.general.taipowermeter.TPMeterSettingsViewModel", (javax.inject.Provider) binding82)
        .put("io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsViewModel", (javax.inject.Provider) binding84)
        .put("io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceSettingViewModel", (javax.inject.Provider) binding11)
        .put("io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationViewModel", (javax.inject.Provider) binding23)
        .put("io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationViewModel", (javax.inject.Provider) binding65)
        .put("io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageViewModel", (javax.inject.Provider) binding38)
        .put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel", (javax.inject.Provider) binding24)
        .put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel", (javax.inject.Provider) binding34)
        .put("io.mirilin.dalretia.ui.devicesettings.network.viewmodel.NetworkSettingViewModel", (javax.inject.Provider) binding52)
        .put("io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaViewModel", (javax.inject.Provider) binding3)
        .put("io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceViewModel", (javax.inject.Provider) binding62)
        .put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel", (javax.inject.Provider) binding6)
        .put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListViewModel", (javax.inject.Provider) binding48)
        .put("io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleViewModel", (javax.inject.Provider) binding33)
        .put("io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayViewModel", (javax.inject.Provider) binding14)
        .put("io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel", (javax.inject.Provider) binding63)
        .put("io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel", (javax.inject.Provider) binding2)
        .put("io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel", (javax.inject.Provider) binding26)
        .put("io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BrandListViewModel", (javax.inject.Provider) binding9)
        .put("io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListViewModel", (javax.inject.Provider) binding49)
        .put("io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel", (javax.inject.Provider) binding46)
        .put("io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceViewModel", (javax.inject.Provider) binding73)
        .put("io.mirilin.dalretia.ui.devicesetup.wifiscan.WiFiScanViewModel", (javax.inject.Provider) binding85)
        .put("io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudViewModel", (javax.inject.Provider) binding86)
        .put("io.mirilin.dalretia.ui.main.MainActivityViewModel", (javax.inject.Provider) binding45)
        .put("io.mirilin.dalretia.ui.main.account.EditProfileViewModel", (javax.inject.Provider) binding28)
        .put("io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricViewModel", (javax.inject.Provider) binding64)
        .put("io.mirilin.dalretia.ui.main.account.dealers.DealerSettingViewModel", (javax.inject.Provider) binding19)
        .put("io.mirilin.dalretia.ui.main.account.entry.AccountEntryViewModel", (javax.inject.Provider) binding1)
        .put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuViewModel", (javax.inject.Provider) binding70)
        .put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuViewModel", (javax.inject.Provider) binding74)
        .put("io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuViewModel", (javax.inject.Provider) binding75)
        .put("io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel", (javax.inject.Provider) binding4)
        .put("io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel", (javax.inject.Provider) binding13)
        .put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailViewModel", (javax.inject.Provider) binding16)
        .put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryViewModel", (javax.inject.Provider) binding15)
        .put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvViewModel", (javax.inject.Provider) binding17)
        .put("io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel", (javax.inject.Provider) binding18)
        .put("io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel", (javax.inject.Provider) binding31)
        .put("io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel", (javax.inject.Provider) binding32)
        .put("io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailViewModel", (javax.inject.Provider) binding39)
        .put("io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailViewModel", (javax.inject.Provider) binding41)
        .put("io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel", (javax.inject.Provider) binding67)
        .put("io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel", (javax.inject.Provider) binding76)
        .put("io.mirilin.dalretia.ui.main.device.detail.irradiance.viewmodel.IrradianceViewModel", (javax.inject.Provider) binding43)
        .put("io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel.LordeRioViewModel", (javax.inject.Provider) binding50)
        .put("io.mirilin.dalretia.ui.main.device.detail.pv.viewmodel.SolarPowerViewModel", (javax.inject.Provider) binding78)
        .put("io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailViewModel", (javax.inject.Provider) binding53)
        .put("io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailViewModel", (javax.inject.Provider) binding58)
        .put("io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel", (javax.inject.Provider) binding27)
        .put("io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel", (javax.inject.Provider) binding56)
        .put("io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel", (javax.inject.Provider) binding61)
        .put("io.mirilin.dalretia.ui.main.device.detail.thermo.viewmodel.ThermoDetailViewModel", (javax.inject.Provider) binding83)
        .put("io.mirilin.dalretia.ui.main.device.entry.DeviceEntryViewModel", (javax.inject.Provider) binding20)
        .put("io.mirilin.dalretia.ui.main.home.entry.HomeEntryViewModel", (javax.inject.Provider) binding42)
        .put("io.mirilin.dalretia.ui.main.home.search.PostSearchResultViewModel", (javax.inject.Provider) binding55)
        .put("io.mirilin.dalretia.ui.signin.entry.SigninEntryViewModel", (javax.inject.Provider) binding69)
        .put("io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordViewModel", (javax.inject.Provider) binding30)
        .put("io.mirilin.dalretia.ui.signin.signup.SignUpViewModel", (javax.inject.Provider) binding68)
        .put("io.mirilin.dalretia.ui.splash.SplashViewModel", (javax.inject.Provider) binding79).build());
  }

  /**
   * Returns an empty map, so no view model here is registered in the assisted map and each is
   * reached only through getHiltViewModelMap.
   */
  @Override
  public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return com.google.common.collect.ImmutableMap.<Class<?>, Object>of();
  }
}
