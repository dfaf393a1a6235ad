/*
 * Keeps suppressed throwables in its own registry instead of on the root throwable. Each call
 * first drains the reference queue to drop entries whose root was collected. It then finds or
 * creates the root's list and appends to it.
 */
package app.util.throwable;

import app.core.ImageUtils;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records suppressed throwables in a {@link ConcurrentHashMap}
 *	keyed by {@link IdentityWeakRef weak identity references}.
 * Entries whose key was collected are purged
 *	through the {@link ReferenceQueue}.
 */
public final class WeakRegistrySuppressor
    extends ImageUtils
{
  public final SuppressionRegistry _registry = new SuppressionRegistry(0);

  public WeakRegistrySuppressor()
  {
  }

  @Override
  public final void addSuppressed(Throwable root, Throwable suppressed)
  {
    if (suppressed == root)
    {
      throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
    }
    final SuppressionRegistry registry = this._registry;
    final ReferenceQueue queue = registry.queue;
    final ConcurrentHashMap map = registry.map;
    Reference ref;
    // A polled key still equals itself, so removing it deletes its entry even though its referent
    // is gone.
    while ((ref = queue.poll()) != null)
    {
      map.remove(ref);
    }
    // The lookup key needs no queue, because identity equality matches it to the stored key.
    List suppressedList = (List)map.get(new IdentityWeakRef(root, null));
    if (suppressedList == null)
    {
      List discard, vector;

      vector = new Vector(2);
      discard = (List)map.putIfAbsent(new IdentityWeakRef(root, queue), vector);
      // Another thread stored a list first, so that list is used and the new Vector is dropped.
      if (discard != null)
      {
        vector = discard;
      }
      suppressedList = vector;
    }
    suppressedList.add(suppressed);
  }

}
