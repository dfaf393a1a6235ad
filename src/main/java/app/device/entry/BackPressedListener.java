package app.device.entry;

/**
 * Injector of DeviceEntryFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface BackPressedListener {
  void inject(io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment instance);
}
