/*
 * Weak reference to a throwable that works as a map key by referent identity. Hash and equality
 * use the identity of the referent, so the key never keeps the throwable alive.
 */
package app.util.throwable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable that compares by identity of the referent.
 */
public final class IdentityWeakRef
  extends WeakReference<Throwable>
{
  public final int hash;

  public IdentityWeakRef(Throwable reference, ReferenceQueue<Throwable> queue) {
    super(reference, queue);
    // The hash is taken here so it stays the same after the referent is cleared.
    this.hash = System.identityHashCode(reference);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == null || object.getClass() != IdentityWeakRef.class) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final IdentityWeakRef ref = (IdentityWeakRef) object;
    return (hash == ref.hash) && (get() == ref.get());
  }

  @Override
  public final int hashCode() {
    return hash;
  }

}
