/*
 * Empty marker interface that extends ReflectDescriptor and adds no members.
 */
package app.reflect;

public interface ReflectDescriptorExt extends ReflectDescriptor {
}
