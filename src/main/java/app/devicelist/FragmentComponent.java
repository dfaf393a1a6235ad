package app.devicelist;

/**
 * Injector of PellevioDeviceFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentComponent {
  void injectPellevioDeviceFragment(io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment instance);
}
