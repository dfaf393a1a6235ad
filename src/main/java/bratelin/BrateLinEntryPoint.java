package bratelin;

/**
 * Injector of BrateLinActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface BrateLinEntryPoint {
  void injectBrateLinActivity(io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity instance);
}
