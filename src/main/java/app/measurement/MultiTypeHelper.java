/*
 * Specializes a BoundedCache in one of two modes, fixed by which constructor runs, with target
 * holding the object that mode works on. In mode 0, create fills a missing value from a
 * RemoteConfigStore: it loads the key's config into the store, then returns the store's eesManager
 * entry for that key. In mode 1, sizeOf weighs each CacheEntry by its own size, and onEntryRemoved
 * passes the old entry to the owner's SecondaryCache. In mode 1, create falls back to
 * BoundedCache, and so does sizeOf in mode 0; onEntryRemoved does nothing in mode 0.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.LinkedHashMap;

import cache.BoundedCache;
import checks.Checks;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.rushiya_2;
import memory.CacheEntry;
import memory.CacheKey;
import memory.SecondaryCache;
import store.CacheOwner;

public final class MultiTypeHelper extends BoundedCache
{
    public final Object target;
    /**
     * 0 for the RemoteConfigStore constructor and 1 for the CacheOwner constructor; every override
     * switches on it.
     */
    public final int mode;

    @Override
    public Object create(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Checks.checkNotEmpty(str);
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.target;
                remoteConfigStore.checkInitialized();
                Checks.checkNotEmpty(str);
                // hasConfig becomes true only for a non-empty key whose stored config is non-null
                // with a non-zero misuzu(); in every other case create returns null without
                // touching eesManager.
                boolean hasConfig = false;
                if (!TextUtils.isEmpty(str)) {
                    O_2 config = (O_2) remoteConfigStore.configs.getOrDefault(str, null);
                    if (config != null && config.misuzu() != 0) {
                        hasConfig = true;
                    }
                }
                rushiya_2 result = null;
                if (hasConfig) {
                    if (remoteConfigStore.configs.containsKey(str) && remoteConfigStore.configs.getOrDefault(str, null) != null) {
                        remoteConfigStore.loadEesProgram(str, (O_2) remoteConfigStore.configs.getOrDefault(str, null));
                    } else {
                        remoteConfigStore.realize(str);
                    }
                    // After loading, the result is whatever eesManager holds for the key at that
                    // moment, and that may still be null.
                    BoundedCache cache = remoteConfigStore.eesManager;
                    LinkedHashMap map;
                    // Copy the entries under the cache's lock before reading from them.
                    synchronized (cache) {
                        map = new LinkedHashMap<>(cache.entries);
                    }
                    // The lookup reads the copy, so it runs after the lock on the cache has been
                    // released.
                    result = (rushiya_2) map.get(str);
                }
                return result;
            default:
                return super.create(obj);
        }
    }

    @Override
    public int sizeOf(Object obj, Object obj2) {
        switch (this.mode) {
            case 1:
                CacheKey key = (CacheKey) obj;
                // The key is cast but not used; the weight comes only from the entry's recorded
                // size.
                return ((CacheEntry) obj2).size;
            default:
                return super.sizeOf(obj, obj2);
        }
    }

    @Override
    public void onEntryRemoved(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 1:
                // The old entry's value, metadata and size go to the owner's secondary cache under
                // the same key; newEntry is not used.
                CacheKey key = (CacheKey) obj;
                CacheEntry oldEntry = (CacheEntry) obj2;
                CacheEntry newEntry = (CacheEntry) obj3;
                ((SecondaryCache) ((CacheOwner) this.target).secondaryCache)
                        .set(key, oldEntry.value, oldEntry.metadata, oldEntry.size);
                return;
            default:
                return;
        }
    }

    public MultiTypeHelper(RemoteConfigStore remoteConfigStore) {
        // Mode 0 always uses a capacity of 20.
        super(20);
        this.mode = 0;
        this.target = remoteConfigStore;
    }

    public MultiTypeHelper(int i, CacheOwner owner) {
        // Mode 1 takes its capacity from the caller.
        super(i);
        this.mode = 1;
        this.target = owner;
    }
}
