/*
 * Empty marker interface that extends ReflectElement and declares no members of its own.
 */
package app.reflect;

public interface ReflectDescriptor extends ReflectElement {
}
