package main;

/**
 * Injector of MainActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface MainEntryPoint {
  void injectMainActivity(io.mirilin.dalretia.ui.main.MainActivity instance);
}
