/*
 * Fragment-level Hilt component that implements a long list of fragment entry-point and injector
 * interfaces in one final class. Its only state is the ViewModelFactoryComponent passed to the
 * constructor. Its one method with a body forwards the view-model factory request to that parent,
 * so every fragment served here gets its factory from there. Each inject method takes one concrete
 * fragment type and sets nothing on it. Every @Override has to match a method of one listed
 * interface, so the interface list and the method list must change together.
 */
package app.hilt.component;

import app.devicesettings2.SmartMeterNetworkSettingFragmentInjector;
import app.devicesettings2.EcnNetworkSettingFragmentInjector;

import app.hilt.fragments.WiFiSettingEntryPoint;

import app.devicesetup.actions.InputPIDFragmentInjector;
import app.devicesetup.actions.SetupAttoCheckFragmentInjector;
import app.devicesetup.actions.StableConnectionFragmentInjector;

import app.smartmeter.ui.RealTimeFragmentInjector;

import app.device.entry.BackPressedListener;

import app.devicesetup3.DeviceSetupNameEntryPoint;
import app.devicesetup3.DeviceSetupEntryEntryPoint;

/**
 * The class is final and not abstract, so every abstract method that any listed interface adds
 * must be implemented below or the build fails. Several simple names such as FragmentEntryPoint
 * repeat across packages, so each needs its full qualifier. The injectors imported above are
 * listed by simple name, so removing one of those imports also breaks compilation.
 */
public final class ActivityComponentImpl implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
    apmode.FragmentEntryPoint,
    apmode.ChildFragmentEntryPoint,
    app.selretia.FragmentEntryPoint,
    settings.KpGwbpASettingsInjector,
    forms.FragmentEntryPoint,
    app.ui.callbacks2.PvLinkModeFragmentInjector,
    app.devicesettings.ethernet.EthernetModeFragmentInjector,
    staticip.ui.StaticIPFragment_GeneratedInjector,
    wizard.FragmentEntryPoint,
    app.settings2.BeepSettingsInjector,
    app.ui.observers2.FragmentEntryPoint,
    ui.settings.SettingEntryPoint,
    app.ui.settings2.GeneratedInjector,
    observers.FragmentEntryPoint,
    app.devicesettings.GeneralBleSettingComponent,
    app.settings.ControllerSettingsComponent,
    app.settings.DeviceSettingsComponent,
    pages.FragmentEntryPoint,
    velvalin.VelvaLinInjector,
    app.ui.click.FragmentEntryPoint,
    screens.FragmentEntryPoint,
    app.location.nav.DeviceLocationFragmentInjector,
    app.location.nav.SetLocationFragmentInjector,
    app.devicesettings2.FragmentEntryPoint,
    app.devicesettings2.ChildFragmentEntryPoint,
    EcnNetworkSettingFragmentInjector,
    app.devicesettings2.FragmentComponentEntryPoint,
    app.devicesettings2.PixiNetworkSettingFragmentEntryPoint,
    SmartMeterNetworkSettingFragmentInjector,
    ui.guiding.GuidingPageEntryPoint,
    app.bratelin.FragmentEntryPoint,
    app.bratelin.ChildFragmentEntryPoint,
    app.devicesetup.actions.FragmentEntryPoint,
    InputPIDFragmentInjector,
    SetupAttoCheckFragmentInjector,
    StableConnectionFragmentInjector,
    lordevio.FragmentEntryPoint,
    ui.brandlist.FragmentEntryPoint,
    app.ui.scan.GDPScanBleFragmentInjector,
    app.modellist.FragmentEntryPoint,
    gateway.dealer.FragmentEntryPoint,
    app.devicesetup2.ScanECNInjector,
    app.devicesetup3.DeviceSetupCheckEntryPoint,
    DeviceSetupEntryEntryPoint,
    app.devicesetup3.DeviceSetupFinishEntryPoint,
    app.devicesetup3.DeviceSetupGuideEntryPoint,
    DeviceSetupNameEntryPoint,
    app.devicesetup3.FragmentComponent,
    app.click.FragmentEntryPoint,
    app.click.ChildFragmentEntryPoint,
    app.modbus.FragmentEntryPoint,
    app.devicesetup.pwdpurpose.FragmentEntryPoint,
    app.devicesetup.pwdpurpose.ChildFragmentEntryPoint,
    app.devicelist.FragmentComponent,
    dalretia.brouteconfig.FragmentComponent,
    setupfragment.SetupTWSMCheckFragmentInjector,
    app.devicesetup.FragmentEntryPoint,
    app.devicesetup.ChildFragmentEntryPoint,
    app.hilt.fragments.FragmentEntryPoint,
    app.hilt.fragments.WiFiSettingEntryPoint,
    account.FragmentEntryPoint,
    app.biometrics.BiometricComponent,
    app.dealers.ui.FragmentEntryPoint,
    app.ui.accountentry.FragmentEntryPoint,
    app.ui.battery.FragmentEntryPoint,
    app.solvotec.FragmentEntryPoint,
    app.dashboard.device.FragmentEntryPoint,
    app.ui.callbacks.DarfonBatteryComponent,
    charts.FragmentEntryPoint,
    devicedetail.DetailFragmentComponent,
    app.selrero.DetailEntryPoint,
    ui.fuelcell.FuelCellNowDetailEntryPoint,
    ui.fuelcell.FuelCellTodayDetailEntryPoint,
    app.chart3.DetailFragmentInjector,
    ui.hvsm.FragmentEntryPoint,
    app.renbeno.FragmentEntryPoint,
    app.renbeno.ChildFragmentEntryPoint,
    app.irradiance.FragmentEntryPoint,
    app.lorderio.LordeRioComponent,
    widgets.FragmentEntryPoint,
    app.device.hilt.FragmentEntryPoint,
    app.device.hilt.ChildFragmentEntryPoint,
    app.smartmeter.ui.FragmentEntryPoint,
    app.smartmeter.ui.ChildFragmentEntryPoint,
    RealTimeFragmentInjector,
    app.thermo.detail.FragmentEntryPoint,
    BackPressedListener,
    app.home.FragmentEntryPoint,
    app.hilt.base.FragmentEntryPoint,
    ui.signin2.FragmentEntryPoint,
    app.ui.observers.FragmentEntryPoint,
    app.ui.observers.ChildFragmentEntryPoint,
    app.ui.observers.PageFragmentEntryPoint,
    app.signup.FragmentEntryPoint,
    app.signup.ChildFragmentEntryPoint,
    app.signup.PageFragmentEntryPoint,
    app.signup.SheetFragmentEntryPoint{
  // Set once in the constructor and never replaced, so the same parent serves every call to
  // getHiltInternalFactoryFactory on this instance. It is also the only route this class has to
  // the singleton providers, through its public singletonComponent field.
  public final ViewModelFactoryComponent viewModelFactoryComponent;

  // There is no null check: a null parent is accepted here and only surfaces as a
  // NullPointerException when getHiltInternalFactoryFactory runs.
  public ActivityComponentImpl(ViewModelFactoryComponent viewModelFactoryComponent) {
    this.viewModelFactoryComponent = viewModelFactoryComponent;
  }

  // ViewModelFactoryComponent.getHiltInternalFactoryFactory builds its 80-entry class-name map and
  // a new ViewModelCBuilder on each call. So every call here repeats that work and gets its own
  // factory rather than a cached one.
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactoryComponent.getHiltInternalFactoryFactory();
  }

  // None of these fragments has an @Inject field, so each injector has nothing to set.
  @Override
  public void injectAPModeGuideFragment(io.mirilin.dalretia.ui.devicesettings.apmode.APModeGuideFragment instance) {
  }

  // If this fragment gains an @Inject field, that field stays null until an assignment is written
  // in this body.
  @Override
  public void injectAPModePasswordFragment(io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment instance) {
  }

  @Override
  public void injectKpGwbpASettingsFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment instance) {
  }

  // The parameter only selects this overload; nothing is read from the fragment or stored.
  @Override
  public void injectGeneralSettingsFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsFragment instance) {
  }

  @Override
  public void injectPvLinkModeFragment(io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment instance) {
  }

  // With an empty body, a call cannot fail whatever the argument is, a null fragment included.
  @Override
  public void injectEthernetModeFragment(io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment instance) {
  }

  @Override
  public void injectGatewaySettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsFragment instance) {
  }

  // A singleton binding wanted here would have to be read as
  // viewModelFactoryComponent.singletonComponent.bindingN.get(), cast to its type, in the way
  // ServiceComponentImpl.injectFCMService does.
  @Override
  public void injectBeepSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsFragment instance) {
  }

  @Override
  public void injectCamSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsFragment instance) {
  }

  // Changing this signature, even only the package of the parameter type, breaks the @Override
  // unless the declaring interface changes with it.
  @Override
  public void injectModbusSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsFragment instance) {
  }

  @Override
  public void injectMotionSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsFragment instance) {
  }

  @Override
  public void injectGeneralBleSettingFragment(io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingFragment instance) {
  }

  @Override
  public void injectPellevioControllerSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsFragment instance) {
  }

  // The controller and device Pellevio settings fragments are separate types, so each needs its
  // own method even though both bodies are empty.
  @Override
  public void injectPellevioDeviceSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsFragment instance) {
  }

  @Override
  public void injectSmartMeterSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment instance) {
  }

  @Override
  public void injectVelvaLinFragment(io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinFragment instance) {
  }

  @Override
  public void injectCamLinkDeviceFragment(io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment instance) {
  }

  // DeviceLocationFragment and SetLocationFragment live in the same package but still need one
  // injector each, because the parameter type decides which method applies.
  @Override
  public void injectDeviceLocationFragment(io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationFragment instance) {
  }

  @Override
  public void injectSetLocationFragment(io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment instance) {
  }

  @Override
  public void injectAttoNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment instance) {
  }

  @Override
  public void injectCubeNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment instance) {
  }

  // The six network-setting fragments from here to SmartMeterNetworkSettingFragment all follow the
  // empty pattern. Adding a seventh means adding its interface to the list above as well as its
  // method here.
  @Override
  public void injectEcnNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.EcnNetworkSettingFragment instance) {
  }

  @Override
  public void injectEdgeNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment instance) {
  }

  @Override
  public void injectPixiNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.PixiNetworkSettingFragment instance) {
  }

  @Override
  public void injectSmartMeterNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.SmartMeterNetworkSettingFragment instance) {
  }

  @Override
  public void injectGuidingPageFragment(io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageFragment instance) {
  }

  @Override
  public void injectBarcodeCaptureFragment(io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment instance) {
  }

  // InputPIDFragmentInjector, SetupAttoCheckFragmentInjector and StableConnectionFragmentInjector
  // are named through imports in the implements list. Moving one of these atto fragments to
  // another package changes the parameter type here too.
  @Override
  public void injectInputPIDFragment(io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment instance) {
  }

  @Override
  public void injectSetupAttoCheckFragment(io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment instance) {
  }

  @Override
  public void injectStableConnectionFragment(io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment instance) {
  }

  @Override
  public void injectScanBleDeviceFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment instance) {
  }

  @Override
  public void injectBrandListFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment instance) {
  }

  // Overloaded by the modbus ModelListFragment injector further down. Java picks between the two
  // by the static type of the argument, so both parameter types must stay distinct.
  @Override
  public void injectModelListFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment instance) {
  }

  @Override
  public void injectGDPScanBleFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment instance) {
  }

  @Override
  public void injectScanECNFragment(io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment instance) {
  }

  // The five devicesetup.general fragments from here to DeviceSetupNameFragment each have their
  // own method. No state passes between them through this component.
  @Override
  public void injectDeviceSetupCheckFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment instance) {
  }

  @Override
  public void injectDeviceSetupEntryFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupEntryFragment instance) {
  }

  @Override
  public void injectDeviceSetupFinishFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment instance) {
  }

  @Override
  public void injectDeviceSetupGuideFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupGuideFragment instance) {
  }

  @Override
  public void injectDeviceSetupNameFragment(io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment instance) {
  }

  @Override
  public void injectScanDeviceFragment(io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment instance) {
  }

  // BranListFragment is a different class from the bledevice BrandListFragment above, so this is a
  // separate method, not an overload.
  @Override
  public void injectBranListFragment(io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment instance) {
  }

  // Same method name as the bledevice ModelListFragment injector; only the modbus package of the
  // parameter tells the two apart.
  @Override
  public void injectModelListFragment(io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment instance) {
  }

  @Override
  public void injectModbusParamsFragment(io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment instance) {
  }

  // Both pwdwhitelist fragments are injected separately and get nothing; the pwdpurpose entry
  // points in the implements list add no state to this class.
  @Override
  public void injectPwdPurposeFragment(io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment instance) {
  }

  @Override
  public void injectPwdWhiteListFragment(io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment instance) {
  }

  @Override
  public void injectPellevioDeviceFragment(io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment instance) {
  }

  @Override
  public void injectSetupTWSMCheckFragment(io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment instance) {
  }

  @Override
  public void injectOtherWiFiFragment(io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.OtherWiFiFragment instance) {
  }

  // The two wifiscan.ble fragments are handled one by one, so adding a field to one does not
  // affect the other.
  @Override
  public void injectWiFiSettingBleFragment(io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment instance) {
  }

  @Override
  public void injectEditProfileFragment(io.mirilin.dalretia.ui.main.account.EditProfileFragment instance) {
  }

  // The account fragments from EditProfileFragment to AccountEntryFragment share this empty form.
  // None of them receives the singleton's providers from this component.
  @Override
  public void injectSetBiometricFragment(io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment instance) {
  }

  @Override
  public void injectDealerListFragment(io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment instance) {
  }

  @Override
  public void injectAccountEntryFragment(io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment instance) {
  }

  // Overloaded by the intergrated_battery RenbeNoFragment injector below. The battery.fragment
  // package in this parameter is what separates the two.
  @Override
  public void injectRenbeNoFragment(io.mirilin.dalretia.ui.main.device.detail.battery.fragment.RenbeNoFragment instance) {
  }

  @Override
  public void injectSolvoTecFragment(io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment instance) {
  }

  @Override
  public void injectDarfonDetailFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment instance) {
  }

  // The four Darfon fragments sit in one detail package and its sub-packages, and each is still
  // its own type with its own method.
  @Override
  public void injectDarfonBatteryFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment instance) {
  }

  @Override
  public void injectDarfonPvFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment instance) {
  }

  @Override
  public void injectDarfonT2msFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment instance) {
  }

  @Override
  public void injectSelreRoDetailFragment(io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment instance) {
  }

  @Override
  public void injectFuelCellNowDetailFragment(io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellNowDetailFragment instance) {
  }

  @Override
  public void injectFuelCellTodayDetailFragment(io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment instance) {
  }

  @Override
  public void injectHVSMDemandDetailFragment(io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailFragment instance) {
  }

  @Override
  public void injectHVSMTodayDetailFragment(io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailFragment instance) {
  }

  // Shares its name with the battery.fragment overload above; a call with a reference typed as
  // this class resolves here.
  @Override
  public void injectRenbeNoFragment(io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment instance) {
  }

  @Override
  public void injectSmartMeterDetailFragment(io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment instance) {
  }

  @Override
  public void injectIrradianceDetailFragment(io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment instance) {
  }

  @Override
  public void injectLordeRioFragment(io.mirilin.dalretia.ui.main.device.detail.motion.fragment.LordeRioFragment instance) {
  }

  @Override
  public void injectThermoDetailFragment(io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment instance) {
  }

  @Override
  public void injectSolarPowerFragment(io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment instance) {
  }

  @Override
  public void injectPWDBoardDetailFragment(io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment instance) {
  }

  @Override
  public void injectPwdChannelDetailFragment(io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment instance) {
  }

  @Override
  public void injectPowerConsumptionFragment(io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment instance) {
  }

  // RealTimeFragmentInjector is imported at the top and listed by simple name, so this method must
  // keep matching that interface's signature.
  @Override
  public void injectRealTimeFragment(io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment instance) {
  }

  // Unlike the others, this method is named just inject. The name has to stay exactly as the
  // declaring interface spells it, or the @Override no longer compiles.
  @Override
  public void inject(io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment instance) {
  }

  @Override
  public void injectHomeEntryFragment(io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment instance) {
  }

  // PostSearchResultFragment gets nothing from here even though its view model, like the others,
  // is created through the factory from getHiltInternalFactoryFactory.
  @Override
  public void injectPostSearchResultFragment(io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment instance) {
  }

  // The four signup fragments from here down are separate types, each with its own empty method;
  // the signup entry points in the list give them nothing shared.
  @Override
  public void injectSignUpFragment(io.mirilin.dalretia.ui.signin.signup.SignUpFragment instance) {
  }

  @Override
  public void injectSignUpNameFragment(io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment instance) {
  }

  @Override
  public void injectSignUpPwdFragment(io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment instance) {
  }

  @Override
  public void injectSignUpVerifyFragment(io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment instance) {
  }
}
