package app.solvotec;

/**
 * Injector of SolvoTecFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectSolvoTecFragment(io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment instance);
}
