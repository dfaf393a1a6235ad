package ui.guiding;

/**
 * Injector of GuidingPageFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface GuidingPageEntryPoint {
  void injectGuidingPageFragment(io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageFragment instance);
}
