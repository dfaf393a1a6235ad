/*
 * Empty marker interface that only extends ReflectDescriptorExt and adds no members.
 */
package app.reflect;

public interface ReflectDescriptorBase extends ReflectDescriptorExt {
}
