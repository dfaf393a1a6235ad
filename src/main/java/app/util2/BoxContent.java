package app.util2;

/**
 * What a ContainerBox holds.
 */
public interface BoxContent {
}
