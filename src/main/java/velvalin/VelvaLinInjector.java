package velvalin;

/**
 * Injector of VelvaLinFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface VelvaLinInjector {
  void injectVelvaLinFragment(io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinFragment instance);
}
