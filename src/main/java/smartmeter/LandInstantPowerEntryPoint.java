package smartmeter;

/**
 * Injector on the activity component for a class whose Hilt base is not in the tree; it declares
 * no inject method until that class is known.
 */
public interface LandInstantPowerEntryPoint {
}
