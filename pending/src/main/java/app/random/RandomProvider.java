package app.random;

import app.platform.PlatformVersion;
import app.platformrandom.PlatformRandomSource;

import kotlin.random.Random$Default;

public abstract class RandomProvider {
    public static final Random$Default DEFAULT_RANDOM = new Random$Default(0);
    public static final RandomSourceBase IMPLEMENTATION;

    static {
        Integer apiLevel = PlatformVersion.apiLevel;
        // Below API level 34 RandomSource is used; a null level or level 34 and up selects
        // PlatformRandomSource.
        IMPLEMENTATION = apiLevel != null && apiLevel.intValue() < 34 ? new RandomSource() : new PlatformRandomSource();
    }

    public RandomProvider() {}

    // Returns a value in [11, 25]; samples from the last incomplete block of 15 are rejected.
    public int nextBoundedInt() {
        int value;
        int rv;
        do {
            // The shift clears the sign bit, so value is in [0, 2^31-1] and rv is never negative.
            value = this.nextRandomInt() >>> 1;
            rv = value % 15;
        } while (value - rv + 14 < 0);
        return 11 + rv;
    }

    /** Implement this to provide a random integer. */
    public abstract int nextRandomInt();

    public RandomProvider(int unused) {}
}
