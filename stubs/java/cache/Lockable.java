// Bridge: cache.Lockable stands for a library's weak-value cache interface whose real API is unidentified:
// a map guarded by a lock that callers may also take themselves (lock, putUnlocked, peek, unlock).
package cache;

import java.util.ArrayList;

public interface Lockable {
    void setCapacity(int capacity);

    boolean removeIfMatches(Object key, Object value);

    void putUnlocked(Object key, Object value);

    void clear();

    Object peek(Object key);

    void removeAll(ArrayList<?> keys);

    Object get(Object key);

    void lock();

    void put(Object key, Object value);

    void remove(Object key);

    void unlock();
}
