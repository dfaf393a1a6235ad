/*
 * Builds one of 87 objects each time get is called, chosen by a providerId from 0 to 86 that is
 * fixed when the factory is created. Most of these objects are view models; a few are the
 * repositories, holders and service wrappers those view models use. Each branch takes its
 * dependencies from parentComponent, from componentImpl, or from componentImpl.singletonComponent,
 * and casts the untyped provider results to concrete types. It then passes them to a constructor,
 * assigns them to properties after construction, or does both. Services read from the handler and
 * DAOs read from the database are null-checked before use, so a missing one throws before a partly
 * built object can be returned.
 */
package app.hilt.component

import appattr.AppAttrInfoUseCase
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import blebrands.BleBrandsRepository
import app.ble.BleServiceHolder
import app.cache.DeviceCacheHolder
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.device.status.HemsDeviceHolder
import devicestatus.RealTimeDataUseCase
import app.dispatch.IndexedCallback
import app.geocode.DeviceRepositoryHolder
import app.geocode.AddressSearcher
import app.handler.DalretiaHandlerHolder
import app.handler.DalretiaHandlerProvider
import app.alvidor.usecase.HemsDeviceSource
import repository.ModbusBrandsRepository
import app.post.PostRepository
import app.repository.SearchDaoHolder
import ui.signin.ContextHolder
import io.mirilin.dalretia.data.repository.SmaliaAssociationRepository
import app.util2.TaggedHolder
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.dealer.DealerRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.data.repository.NotificationRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeViewModel
import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaViewModel
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeViewModel
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel
import io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.hvsm.HVSMSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingViewModel
import io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinViewModel
import io.mirilin.dalretia.ui.devicesettings.general.taipowermeter.TPMeterSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsViewModel
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceSettingViewModel
import io.mirilin.dalretia.ui.devicesettings.location.usecase.GetPostalCodeLocationUseCase
import io.mirilin.dalretia.ui.devicesettings.location.usecase.SetLocationUseCase
import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationViewModel
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationViewModel
import io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageViewModel
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.NetworkSettingViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelViewModel
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.data.BleBrandsRepositoryImpl
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListViewModel
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleViewModel
import io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayViewModel
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.data.ModbusBrandsRepositoryImpl
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.wifiscan.WiFiScanViewModel
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudViewModel
import io.mirilin.dalretia.ui.main.MainActivityViewModel
import io.mirilin.dalretia.ui.main.account.EditProfileViewModel
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricViewModel
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingViewModel
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel
import io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellNowViewModel
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel.FuelCellTodayViewModel
import io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SmartMeterDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.irradiance.viewmodel.IrradianceViewModel
import io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel.LordeRioViewModel
import io.mirilin.dalretia.ui.main.device.detail.pv.viewmodel.SolarPowerViewModel
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel
import io.mirilin.dalretia.ui.main.device.detail.thermo.viewmodel.ThermoDetailViewModel
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.dalretia.ui.main.device.entry.usecase.FetchDevicesUseCase
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryViewModel
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultViewModel
import io.mirilin.dalretia.ui.signin.entry.SigninEntryViewModel
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordViewModel
import io.mirilin.dalretia.ui.signin.signup.SignUpViewModel
import io.mirilin.dalretia.ui.splash.SplashViewModel
import io.mirilin.dalretia.usecase.brands.BleBrandsUseCase
import io.mirilin.dalretia.usecase.brands.BleModelsUseCase
import io.mirilin.dalretia.usecase.brands.ModbusUseCase
import io.mirilin.product.dalretia.NDDalretiaHandler

/**
 * Provides the view models and their bindings, selected by [providerId].
 */
class ViewModelFactory(
  val parentComponent: SingletonComponentImpl,
  val componentImpl: ViewModelProviderImpl,
  val providerId: Int
) : Provider<Any> {
  /**
   * Selects the branch from providerId alone, so one factory instance always builds the same kind
   * of object. No branch caches its result, so two calls return two distinct objects. Dependencies
   * are fetched from the component providers during the call, in the order written. An id outside
   * 0 to 86 reaches the final else and throws AssertionError carrying that id.
   */
  override fun `get`(): Any {
    return when (providerId) {
      0 -> {
        // Each provider get() returns an untyped value, and the cast fixes the type. If a provider
        // yields some other type, the call fails here with ClassCastException rather than at
        // compile time.
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val appAttrRepository = parentComponent.appAttrRepositoryProvider.get() as AppAttrRepository
        APModeViewModel(repository, appAttrRepository)
      }
      1 -> {
        val appAttrRepository = parentComponent.appAttrRepositoryProvider.get() as AppAttrRepository
        val appSettingRepository = parentComponent.appSettingRepositoryProvider.get() as AppSettingRepository
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        AccountEntryViewModel(appAttrRepository, appSettingRepository, repository)
      }
      2 -> {
        // Contexts.getApplication gets the Application from the context supplied by the
        // application module. checkNotNullFromProvides throws NullPointerException if that result
        // is null, so the view model never receives a null application. The same two lines open
        // every branch that needs the Application.
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val appAttrInfoUseCase = parentComponent.appAttrInfoUseCaseProvider.get() as AppAttrInfoUseCase
        AppAttrViewModel(application, appAttrInfoUseCase)
      }
      3 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        SelreTiaViewModel(repository)
      }
      4 -> {
        // View models of this kind have no constructor arguments. The HEMS repository is assigned
        // to the BaseDetailViewModel property after construction, and the model is returned only
        // after that assignment. Ids 15, 17, 18, 27, 32, 39, 41, 43, 50, 56, 76, 78 and 83 follow
        // the same pattern, and all of them read the repository from
        // componentImpl.singletonComponent.
        val model: BaseDetailViewModel = RenbeNoViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      5 -> {
        // Settings view models that take a single HEMS repository constructor argument, as here,
        // all read it from parentComponent. The detail view models that use a base-class property
        // read it from componentImpl.singletonComponent instead.
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        BeepSettingsViewModel(repository)
      }
      6 -> {
        val brandsRepository = componentImpl.bleBrandsRepositoryProvider.get() as BleBrandsRepository
        // Only the repository comes from a provider. The use case is built inline, so each
        // BrandListViewModel gets its own BleBrandsUseCase around the shared repository lookup.
        val useCase = BleBrandsUseCase(brandsRepository)
        BrandListViewModel(useCase)
      }
      7 -> {
        val serviceHolder = componentImpl.bleServiceHolderProvider.get() as BleServiceHolder
        // Returns a repository rather than a view model. It wraps the BleServiceHolder returned by
        // componentImpl.bleServiceHolderProvider, which is the type that id 8 constructs.
        BleBrandsRepositoryImpl(serviceHolder)
      }
      8 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // bleDBService is read from the handler during the call. If the handler has no value for
        // it, checkNotNullFromProvides throws NullPointerException and no BleServiceHolder is
        // created.
        val bleDBService = handler.bleDBService
        Preconditions.checkNotNullFromProvides(bleDBService)
        BleServiceHolder(bleDBService)
      }
      9 -> {
        val brandsRepository = componentImpl.modbusBrandsRepositoryProvider.get() as ModbusBrandsRepository
        // Builds the same ModbusUseCase type as id 49. The second argument is 0 here and 1 there,
        // and that argument is the only difference in how the two use cases are built.
        val useCase = ModbusUseCase(brandsRepository, 0)
        // The class is fully qualified because BrandListViewModel from the BLE brands package is
        // already imported and used by id 6.
        io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BrandListViewModel(useCase)
      }
      10 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // As with the BLE service in id 8, the Modbus service is read from the handler and must be
        // non-null before ModbusBrandsRepositoryImpl is built around it.
        val modbusDBService = handler.modbusDBService
        Preconditions.checkNotNullFromProvides(modbusDBService)
        ModbusBrandsRepositoryImpl(modbusDBService)
      }
      11 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        CamLinkDeviceSettingViewModel(repository)
      }
      12 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        CamSettingsViewModel(repository)
      }
      13 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        // The application is passed to the constructor, and the two remaining dependencies are
        // assigned as properties afterwards. The model is returned only after both have been set.
        val model = CameraDetailViewModel(application)
        val singletonComponent = componentImpl.singletonComponent
        val deviceCache = singletonComponent.deviceCacheHolderProvider.get() as DeviceCacheHolder
        // IndexedCallback receives the device cache together with the constant 28, passed through
        // unchanged. Both the cache and the repository below come from the singletonComponent read
        // on the line above.
        model.cameraPlaybackUseCase = IndexedCallback(deviceCache, 28)
        val repository = singletonComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // The repository is not assigned directly. It is wrapped in a HemsDeviceHolder, and that
        // holder becomes the model's dateSource.
        model.dateSource = HemsDeviceHolder(repository)
        model
      }
      14 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = ChooseGatewayViewModel(application)
        // The application goes in through the constructor. The repository is assigned to the
        // deviceRepository property afterwards, from componentImpl.singletonComponent rather than
        // parentComponent.
        model.deviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      15 -> {
        val model: BaseDetailViewModel = DarfonBatteryViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      16 -> {
        // This branch does not call Contexts.getApplication. DarfonDetailViewModel therefore
        // receives the module's Context as it is, not the Application taken from it.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule)
        Preconditions.checkNotNullFromProvides(context)
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        DarfonDetailViewModel(context, repository)
      }
      17 -> {
        val model: BaseDetailViewModel = DarfonPvViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      18 -> {
        val model: BaseDetailViewModel = DarfonT2msViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      19 -> {
        val singletonComponent = componentImpl.singletonComponent
        // The dealer service is checked before the database provider is queried. A missing service
        // therefore fails without touching the database.
        val handler = singletonComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        val dealerService = handler.dealerService
        Preconditions.checkNotNullFromProvides(dealerService)
        val database = singletonComponent.databaseProvider.get() as DalretiaDatabase
        val dealerDao = database.dealerDao()
        Preconditions.checkNotNullFromProvides(dealerDao)
        // DealerRepository is assembled here rather than taken from a provider, so each
        // DealerSettingViewModel gets its own DealerRepository built from the checked service and
        // DAO.
        val dealerRepository = DealerRepository(dealerService, dealerDao)
        DealerSettingViewModel(dealerRepository)
      }
      20 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        // The constructor takes only the application. The five use-case and holder properties are
        // assigned one by one below, and the model is returned only after all of them are set.
        val model = DeviceEntryViewModel(application)
        val singletonComponent = componentImpl.singletonComponent
        val repository = singletonComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val deviceCache = singletonComponent.deviceCacheHolderProvider.get() as DeviceCacheHolder
        // TaggedHolder pairs the repository with the device cache. Both come from the
        // singletonComponent read just above.
        model.gatewayHandler = TaggedHolder(repository, deviceCache)
        val dataStoreRepository = singletonComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // The holder gets 1 as its second argument. Id 23 builds the same DeviceRepositoryHolder
        // type with 0.
        model.dataStore = DeviceRepositoryHolder(dataStoreRepository, 1)
        val fetchRepository = singletonComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        // FetchDevicesUseCase takes two sources. The HEMS repository comes from singletonComponent
        // and the Pellevio device repository from componentImpl.pellevioDeviceRepositoryProvider.
        model.fetchGatewaysUseCase = FetchDevicesUseCase(fetchRepository, pellevioRepository)
        val handler = componentImpl.singletonComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // The handler is wrapped in a DalretiaHandlerHolder. Id 57 builds this same wrapper type
        // for PvLinkageModeViewModel, and id 66 returns it as a binding.
        model.deviceControlUseCase = DalretiaHandlerHolder(handler)
        // The repository is resolved here although the use case below does not take it
        singletonComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // The sync use case is built by componentImpl.deviceEntryUseCase(). PellevioDeviceViewModel
        // (id 73) obtains its use case the same way.
        model.syncGatewayUseCase = componentImpl.deviceEntryUseCase()
        model
      }
      21 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // The Pellevio service is null-checked first, then each DAO is null-checked before the
        // repository is built. Any null aborts construction.
        val pellevioService = handler.pellevioService
        Preconditions.checkNotNullFromProvides(pellevioService)
        val database = parentComponent.databaseProvider.get() as DalretiaDatabase
        val pellevioDeviceDao = database.pellevioDeviceDao()
        Preconditions.checkNotNullFromProvides(pellevioDeviceDao)
        // A second database lookup supplies the status DAO. The device DAO and status DAO are each
        // taken from the instance that their own get() call returns.
        val statusDatabase = parentComponent.databaseProvider.get() as DalretiaDatabase
        val pellevioStatusDao = statusDatabase.pellevioStatusDao()
        Preconditions.checkNotNullFromProvides(pellevioStatusDao)
        // This binding supplies the Pellevio device repository that other branches read through
        // componentImpl.pellevioDeviceRepositoryProvider.
        PellevioDeviceRepository(pellevioService, pellevioDeviceDao, pellevioStatusDao)
      }
      22 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        val pellevioService = handler.pellevioService
        Preconditions.checkNotNullFromProvides(pellevioService)
        // This is the association repository consumed by id 73. It needs only the Pellevio service.
        SmaliaAssociationRepository(pellevioService)
      }
      23 -> {
        // The constructor takes no arguments. The only dependency is the getDeviceSettingUseCase
        // property, set to a holder built with 0 before the model is returned.
        val model = DeviceLocationViewModel()
        val repository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model.getDeviceSettingUseCase = DeviceRepositoryHolder(repository, 0)
        model
      }
      24 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        DeviceNetworkViewModel(repository)
      }
      // Returns a bare instance. No dependency is resolved, so this branch cannot fail on a
      // missing service or provider.
      25 -> DeviceSettingsViewModel()
      26 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val appAttrRepository = parentComponent.appAttrRepositoryProvider.get() as AppAttrRepository
        // Two HEMS repositories are requested. The constructor gets the one from parentComponent,
        // and the one from componentImpl.singletonComponent is wrapped in HemsDeviceSource.
        // Whether they are the same object depends on each provider's scope.
        val sourceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        DeviceSetupViewModel(repository, appAttrRepository, HemsDeviceSource(sourceRepository))
      }
      27 -> {
        val model: BaseDetailViewModel = SelreRoDetailViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      28 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // The account service is the only dependency and is read straight from the handler. A
        // handler without it throws before the view model is constructed.
        val accountService = handler.accountService
        Preconditions.checkNotNullFromProvides(accountService)
        EditProfileViewModel(accountService)
      }
      29 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        EthernetModeViewModel(repository)
      }
      30 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = ForgetPasswordViewModel(application)
        // The locale string is assigned once, when the model is built, and this branch does not
        // refresh it later. The cast requires localeLangProvider to yield a String.
        model.currentLocaleLang = componentImpl.singletonComponent.localeLangProvider.get() as String
        model
      }
      31 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        // FuelCellNowViewModel gets only the application. Id 32, FuelCellTodayViewModel, uses the
        // no-argument base-class pattern with a HEMS repository instead.
        FuelCellNowViewModel(application)
      }
      32 -> {
        val model: BaseDetailViewModel = FuelCellTodayViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      33 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        GDPScanBleViewModel(repository)
      }
      34 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val sourceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        // Mirrors id 26. The parentComponent repository goes in directly, and the
        // singletonComponent repository goes in wrapped in HemsDeviceSource.
        GatewayNetworkViewModel(repository, HemsDeviceSource(sourceRepository))
      }
      35 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        GatewaySettingsViewModel(repository)
      }
      36 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        GeneralBleSettingViewModel(repository)
      }
      37 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        GeneralSettingsViewModel(repository)
      }
      38 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        GuidingPageViewModel(repository)
      }
      39 -> {
        val model: BaseDetailViewModel = HVSMDemandDetailViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      40 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        HVSMSettingsViewModel(repository)
      }
      41 -> {
        val model: BaseDetailViewModel = HVSMTodayDetailViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      42 -> {
        // This is the only branch that uses the notification and post repositories. Both come from
        // parentComponent and are passed in that order.
        val notificationRepository = parentComponent.notificationRepositoryProvider.get() as NotificationRepository
        val postRepository = parentComponent.postRepositoryProvider.get() as PostRepository
        HomeEntryViewModel(notificationRepository, postRepository)
      }
      43 -> {
        val model: BaseDetailViewModel = IrradianceViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      44 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        KpGwbpASettingsViewModel(repository)
      }
      45 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val appAttrRepository = parentComponent.appAttrRepositoryProvider.get() as AppAttrRepository
        MainActivityViewModel(repository, appAttrRepository)
      }
      46 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        ModbusParamsViewModel(repository)
      }
      47 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        ModbusSettingsViewModel(repository)
      }
      48 -> {
        val brandsRepository = componentImpl.bleBrandsRepositoryProvider.get() as BleBrandsRepository
        // Uses the same BLE brands repository lookup as id 6 but wraps it in BleModelsUseCase, so
        // brand and model lists share a repository type and differ in their use case.
        val useCase = BleModelsUseCase(brandsRepository)
        ModelListViewModel(useCase)
      }
      49 -> {
        val brandsRepository = componentImpl.modbusBrandsRepositoryProvider.get() as ModbusBrandsRepository
        val useCase = ModbusUseCase(brandsRepository, 1)
        // The class is fully qualified because ModelListViewModel from the BLE brands package is
        // imported and used by id 48.
        io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListViewModel(useCase)
      }
      50 -> {
        val model: BaseDetailViewModel = LordeRioViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      51 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        MotionSettingsViewModel(repository)
      }
      // Returns a bare instance with no dependencies, like ids 25, 67 and 79.
      52 -> NetworkSettingViewModel()
      53 -> {
        val pwdChannelRepository = componentImpl.pwdChannelRepositoryProvider.get() as PwdChannelRepository
        // The channel repository goes in through the constructor. The HEMS repository is still
        // assigned through the base-class property before the model is returned.
        val model: BaseDetailViewModel = PWDBoardDetailViewModel(pwdChannelRepository)
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      54 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // Builds the channel repository that ids 53, 58, 59, 60 and 63 read through
        // componentImpl.pwdChannelRepositoryProvider. The service is checked before the DAO, and
        // either one being null aborts construction.
        val pwdChannelService = handler.pwdChannelService
        Preconditions.checkNotNullFromProvides(pwdChannelService)
        val database = parentComponent.databaseProvider.get() as DalretiaDatabase
        val pwdChannelDao = database.pwdChannelDao()
        Preconditions.checkNotNullFromProvides(pwdChannelDao)
        PwdChannelRepository(pwdChannelService, pwdChannelDao)
      }
      55 -> {
        // Passes on the SearchDaoHolder from parentComponent as the view model's only constructor
        // argument.
        val searchDaoHolder = parentComponent.searchDaoHolderProvider.get() as SearchDaoHolder
        PostSearchResultViewModel(searchDaoHolder)
      }
      56 -> {
        val model: BaseDetailViewModel = PowerConsumptionViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      57 -> {
        val handler = componentImpl.singletonComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // The handler comes from componentImpl.singletonComponent and the repository from
        // parentComponent. The constructor takes the wrapped handler first and the repository
        // second.
        val controlUseCase = DalretiaHandlerHolder(handler)
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        PvLinkageModeViewModel(controlUseCase, repository)
      }
      58 -> {
        val pwdChannelRepository = componentImpl.pwdChannelRepositoryProvider.get() as PwdChannelRepository
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // This view model receives a HEMS repository twice. The parentComponent repository goes in
        // through the constructor, and the singletonComponent repository is assigned to the
        // base-class property after construction.
        val model: BaseDetailViewModel = PwdChannelDetailViewModel(repository, pwdChannelRepository)
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      59 -> {
        val pwdChannelRepository = componentImpl.pwdChannelRepositoryProvider.get() as PwdChannelRepository
        // The channel repository is the list view model's only dependency. Id 60 builds its
        // single-channel counterpart from the same provider.
        PwdChannelListViewModel(pwdChannelRepository)
      }
      60 -> {
        val pwdChannelRepository = componentImpl.pwdChannelRepositoryProvider.get() as PwdChannelRepository
        PwdChannelViewModel(pwdChannelRepository)
      }
      61 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = RealTimeViewModel(application)
        // RealTimeDataUseCase is created directly with no arguments rather than through a
        // provider, so each RealTimeViewModel owns a new one.
        model.useCase = RealTimeDataUseCase()
        model
      }
      62 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        ScanBleDeviceViewModel(application, repository)
      }
      63 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val pwdChannelRepository = componentImpl.pwdChannelRepositoryProvider.get() as PwdChannelRepository
        // Combines the HEMS repository from parentComponent with the channel repository from
        // componentImpl, in that constructor order.
        ScanECNViewModel(repository, pwdChannelRepository)
      }
      64 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        // The application is the only dependency, so the only possible failure here is a null
        // application.
        SetBiometricViewModel(application)
      }
      65 -> {
        val model = SetLocationViewModel()
        val handlerProvider = componentImpl.dalretiaHandlerHolderProvider.get() as DalretiaHandlerProvider
        // Two DalretiaHandlerProvider lookups feed two different use cases.
        // GetPostalCodeLocationUseCase takes only the handler provider, while SetLocationUseCase
        // also takes the HEMS repository.
        model.useCase = GetPostalCodeLocationUseCase(handlerProvider)
        // AddressSearcher is constructed directly with no arguments. It is the one dependency in
        // this branch that is not taken from a component.
        model.locationRepository = AddressSearcher()
        val selectHandlerProvider = componentImpl.dalretiaHandlerHolderProvider.get() as DalretiaHandlerProvider
        val repository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model.locationSelectUseCase = SetLocationUseCase(selectHandlerProvider, repository)
        model
      }
      66 -> {
        val handler = parentComponent.dalretiaHandlerProvider.get() as NDDalretiaHandler
        // This is the handler holder that id 65 reads through
        // componentImpl.dalretiaHandlerHolderProvider.
        DalretiaHandlerHolder(handler)
      }
      67 -> SharedDateViewModel()
      68 -> {
        val model = SignUpViewModel()
        // Assigns the locale string the same way as id 30, but SignUpViewModel has no constructor
        // arguments and needs no application.
        model.currentLocaleLang = componentImpl.singletonComponent.localeLangProvider.get() as String
        model
      }
      69 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = SigninEntryViewModel(application)
        // The property named signInAttrRepository receives the ContextHolder from
        // singletonComponent.contextHolderProvider. The cast requires that exact type.
        model.signInAttrRepository = componentImpl.singletonComponent.contextHolderProvider.get() as ContextHolder
        model
      }
      70 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = PellevioAirconControlMenuViewModel(application)
        // The Pellevio repository is assigned after construction. Ids 74 and 75 use the same
        // application-plus-property shape for the lighting and TV control menus.
        model.pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        model
      }
      71 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        val pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        // The HEMS repository from parentComponent and the Pellevio repository from componentImpl
        // go in as constructor arguments, in that order.
        PellevioControllerSettingsViewModel(repository, pellevioRepository)
      }
      72 -> {
        val pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        PellevioDeviceSettingsViewModel(pellevioRepository)
      }
      73 -> {
        val associationRepository =
            componentImpl.pellevioAssociationRepositoryProvider.get() as SmaliaAssociationRepository
        // The association repository goes in through the constructor. The use case from
        // componentImpl.deviceEntryUseCase() is then assigned to deviceEntryUseCase, so the model
        // is returned only with both set.
        val model = PellevioDeviceViewModel(associationRepository)
        model.deviceEntryUseCase = componentImpl.deviceEntryUseCase()
        model
      }
      74 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = PellevioLightingControlMenuViewModel(application)
        // Same shape as id 70. The application is passed to the constructor, then the Pellevio
        // repository is assigned before the model is returned.
        model.pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        model
      }
      75 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val model = PellevioTvControlMenuViewModel(application)
        // Completes the set of three Pellevio control menus (70, 74, 75), which differ only in the
        // view model class constructed.
        model.pellevioRepository = componentImpl.pellevioDeviceRepositoryProvider.get() as PellevioDeviceRepository
        model
      }
      76 -> {
        // Another no-argument detail view model whose HEMS repository is assigned through the
        // base-class property.
        val model: BaseDetailViewModel = SmartMeterDetailViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      77 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        SmartMeterSettingsViewModel(repository)
      }
      78 -> {
        val model: BaseDetailViewModel = SolarPowerViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      79 -> SplashViewModel()
      80 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // A settings view model with a single HEMS repository argument from parentComponent, like
        // ids 81, 82, 84 and 86 below.
        StaticIPViewModel(repository)
      }
      81 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        VelvaLinViewModel(repository)
      }
      82 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        TPMeterSettingsViewModel(repository)
      }
      83 -> {
        // The last detail view model in the list. The repository is set through the base-class
        // property from componentImpl.singletonComponent.
        val model: BaseDetailViewModel = ThermoDetailViewModel()
        model.hemsDeviceRepository = componentImpl.singletonComponent.hemsDeviceRepositoryProvider.get() as
            HemsDeviceRepository
        model
      }
      84 -> {
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        ThermoSettingsViewModel(repository)
      }
      85 -> {
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(parentComponent.applicationModule))
        Preconditions.checkNotNullFromProvides(application)
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        // The application and repository are both constructor arguments, in the same order as id
        // 62. The application is null-checked before the repository provider is queried.
        WiFiScanViewModel(application, repository)
      }
      86 -> {
        // The final valid id. Its view model needs only the HEMS repository from parentComponent,
        // and any larger id falls through to the AssertionError.
        val repository = parentComponent.hemsDeviceRepositoryProvider.get() as HemsDeviceRepository
        WiFiSettingCloudViewModel(repository)
      }
      else -> throw AssertionError(providerId)
    }
  }
}
