/*
 * Stateless dealer setting state shared through INSTANCE; every InitialState equals every other,
 * the hash is a fixed constant to match, and it prints as Initial.
 */
package app.dealers.ui;

public final class InitialState extends DealerSettingState {
    public static final InitialState INSTANCE = new InitialState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitialState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1915594607;
    }

    @Override
    public final String toString() {
        return "Initial";
    }
}
