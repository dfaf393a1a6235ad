package app.util.throwable;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressionRegistry
{
  public final ConcurrentHashMap map;
  public final ReferenceQueue queue;

  // Every type uses the same map and queue configuration.
  public SuppressionRegistry(int type) {
    // The type argument is ignored; capacity 16, load 0.75, concurrency hint 10.
    map = new ConcurrentHashMap(16, 0.75f, 10);
    queue = new ReferenceQueue();
  }

}
