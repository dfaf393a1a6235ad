package app.smartmeter.ui;

/**
 * Injector of RealTimeFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface RealTimeFragmentInjector {
  void injectRealTimeFragment(io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment instance);
}
