/*
 * Declares one yes-or-no test of whether an extension is visible, given a dispatch receiver
 * classifier and a receiver.
 */
package descriptor.filters;

import members.DescriptorAnnotated;

import descriptors.ClassifierDescriptor;

public interface ExtensionVisibilityChecker {
   boolean isExtensionVisible(ClassifierDescriptor dispatchReceiver, DescriptorAnnotated receiver);
}
