package app.util3;

public final class Unit {
    public static final Unit instance = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
