package app.random;

import java.util.Random;

public abstract class RandomSourceBase extends RandomProvider {

    @Override
    public final int nextRandomInt() {
        return this.getRandom().nextInt();
    }

    /** Implement this to provide the underlying java.util.Random. */
    public abstract Random getRandom();

    /**
     * Passes a dummy argument to the parent's int constructor.
     */
    public RandomSourceBase() {
        super(0);
    }
}
