package app.hilt.component;

import app.location.nav.DialogTypeSwitchMap;

import app.devicesettings2.DensityUtil;
import app.devicesettings2.DialogRequest;

import app.hilt.fragments.WiFiSettingEntryPoint;

import app.devicesetup.actions.ControlMenuCallback;
import app.devicesetup.actions.DialogTimer;
import app.devicesetup.actions.ClickListener2;

import app.smartmeter.ui.DismissListener;

import app.device.entry.BackPressedListener;

import app.devicesetup2.ClickListener;

import app.devicesetup3.DeviceSetupNameEntryPoint;
import app.devicesetup3.DeviceSetupEntryEntryPoint;

/**
 * Fragment-level component; everything it provides is reached through the view-model factory
 * component passed in.
 */
public final class ActivityComponentImpl implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
    apmode.FragmentEntryPoint,
    apmode.ChildFragmentEntryPoint,
    app.selretia.FragmentEntryPoint,
    app.ui.settings.FragmentEntryPoint,
    forms.FragmentEntryPoint,
    app.ui.callbacks2.FragmentEntryPoint,
    app.devicesettings.ethernet.FragmentEntryPoint,
    staticip.ui.FragmentEntryPoint,
    wizard.FragmentEntryPoint,
    app.settings2.FragmentEntryPoint,
    app.ui.observers2.FragmentEntryPoint,
    ui.settings.SettingEntryPoint,
    app.ui.settings2.FragmentEntryPoint,
    observers.FragmentEntryPoint,
    app.devicesettings.FragmentEntryPoint,
    app.settings.FragmentEntryPoint,
    app.settings.ChildFragmentEntryPoint,
    pages.FragmentEntryPoint,
    sheets.FragmentEntryPoint,
    app.ui.click.FragmentEntryPoint,
    screens.FragmentEntryPoint,
    app.location.nav.FragmentEntryPoint,
    DialogTypeSwitchMap,
    app.devicesettings2.FragmentEntryPoint,
    app.devicesettings2.ChildFragmentEntryPoint,
    DialogRequest,
    app.devicesettings2.PageFragmentEntryPoint,
    app.devicesettings2.SheetFragmentEntryPoint,
    DensityUtil,
    ui.guiding.FragmentEntryPoint,
    app.bratelin.FragmentEntryPoint,
    app.bratelin.ChildFragmentEntryPoint,
    app.devicesetup.actions.FragmentEntryPoint,
    ControlMenuCallback,
    DialogTimer,
    ClickListener2,
    lordevio.FragmentEntryPoint,
    ui.brandlist.FragmentEntryPoint,
    app.ui.scan.FragmentEntryPoint,
    app.modellist.FragmentEntryPoint,
    gateway.dealer.FragmentEntryPoint,
    ClickListener,
    app.devicesetup3.DeviceSetupCheckEntryPoint,
    DeviceSetupEntryEntryPoint,
    app.devicesetup3.DeviceSetupFinishEntryPoint,
    app.devicesetup3.DeviceSetupGuideEntryPoint,
    DeviceSetupNameEntryPoint,
    app.devicesetup3.FragmentEntryPoint,
    app.click.FragmentEntryPoint,
    app.click.ChildFragmentEntryPoint,
    app.modbus.FragmentEntryPoint,
    app.devicesetup.pwdpurpose.FragmentEntryPoint,
    app.devicesetup.pwdpurpose.ChildFragmentEntryPoint,
    app.devicelist.FragmentComponent,
    app.brouteconfig.FragmentEntryPoint,
    setupfragment.FragmentEntryPoint,
    app.devicesetup.FragmentEntryPoint,
    app.devicesetup.ChildFragmentEntryPoint,
    app.hilt.fragments.FragmentEntryPoint,
    WiFiSettingEntryPoint,
    account.FragmentEntryPoint,
    app.biometrics.BiometricComponent,
    app.dealers.ui.FragmentEntryPoint,
    app.ui.accountentry.FragmentEntryPoint,
    app.ui.battery.FragmentEntryPoint,
    app.solvotec.FragmentEntryPoint,
    app.dashboard.device.FragmentEntryPoint,
    app.ui.callbacks.DarfonBatteryComponent,
    charts.FragmentEntryPoint,
    gauges.FragmentEntryPoint,
    app.selrero.DetailEntryPoint,
    ui.fuelcell.FragmentEntryPoint,
    ui.fuelcell.ChildFragmentEntryPoint,
    reports.FragmentEntryPoint,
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
    DismissListener,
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
  // Its only state; it gives access to the singleton and activity-retained components through that
  // component's public fields.
  public final ViewModelFactoryComponent viewModelFactoryComponent;

  // Stores the parent as given; no null check is made here.
  public ActivityComponentImpl(ViewModelFactoryComponent viewModelFactoryComponent) {
    this.viewModelFactoryComponent = viewModelFactoryComponent;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactoryComponent.getHiltInternalFactoryFactory();
  }
}
