package app.box;

/**
 * A typed box; each implementation answers its own fixed type code.
 */
public interface Box {
    int getType();
}
