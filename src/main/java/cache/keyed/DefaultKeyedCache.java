/*
 * Final subclass of KeyedCacheBase; all of its behavior is inherited.
 */
package cache.keyed;

import cache.core.KeyedCacheBase;

public final class DefaultKeyedCache extends KeyedCacheBase {
}
