/*
 * Final KeyedCacheBase subclass with type parameters T and K and no members of its own.
 */
package cache.keyed;

import cache.core.KeyedCacheBase;

public final class KeyedCache<T, K> extends KeyedCacheBase {
}
