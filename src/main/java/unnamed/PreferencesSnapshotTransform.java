/*
 * Suspend step that merges stored preferences into a TimedCache snapshot. invoke copies its two
 * arguments into a fresh instance and runs invokeSuspend. That method reads every stored
 * preference, keeps those allowed by the holder's key set, skips names the snapshot already holds,
 * and adds the rest by type. The snapshot's own entries are never overwritten, and the work is
 * done on a copied map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PreferencesSnapshotTransform extends SuspendLambda implements cg1 {

    public PreferencesHolder prefsSource;
    public TimedCache snapshotState;

    public PreferencesSnapshotTransform(int initialCapacity, Continuation2 completion) {
        super(initialCapacity, completion);
    }

    @Override
    public final Object invoke(Object prefsSource, Object snapshotState, Object completion) {
        PreferencesHolder prefsHolder = (PreferencesHolder) prefsSource;
        TimedCache currentSnapshot = (TimedCache) snapshotState;
        // A new instance per call means the two arguments live in that instance's fields, so calls
        // do not overwrite each other's inputs.
        PreferencesSnapshotTransform tf = new PreferencesSnapshotTransform(3,
                (Continuation2) completion);
        tf.prefsSource = prefsHolder;
        tf.snapshotState = currentSnapshot;
        return tf.invokeSuspend(x24.a);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        WallpaperFileUtils.rethrowIfFailed(data);

        PreferencesHolder prefsHolder = this.prefsSource;
        TimedCache currentSnapshot = this.snapshotState;

        // Names of the keys already present in the current snapshot.
        Iterable snapshotKeys = currentSnapshot.asMap().keySet();
        ArrayList excludedKeys = new ArrayList<>(n50.Y(snapshotKeys, 10));
        for (CacheKey it : (Iterable<CacheKey>) snapshotKeys) {
            excludedKeys.add(it.name);
        }

        Map<String, ?> allPrefs = prefsHolder.preferences.getAll();
        LinkedHashMap filteredPrefs = new LinkedHashMap<>();
        for (Map.Entry<String, ?> it : allPrefs.entrySet()) {
            String key = it.getKey();
            Set keys = prefsHolder.keys;
            // A null key set means no filter, so every stored preference passes; with keys
            // {"speed"}, a stored "theme" is dropped here.
            boolean isIncluded = keys == null || keys.contains(key);
            if (isIncluded) {
                filteredPrefs.put(it.getKey(), it.getValue());
            }
        }

        LinkedHashMap convertedPrefs = new LinkedHashMap<>(t92.E(filteredPrefs.size()));
        for (Map.Entry prefEntry : (Set<Map.Entry>) filteredPrefs.entrySet()) {
            Object key = prefEntry.getKey();
            Object value = prefEntry.getValue();
            // Set values are converted by l50.y0 before the merge; other values pass through as
            // they are.
            if (value instanceof Set) {
                value = l50.y0((Iterable) value);
            }
            convertedPrefs.put(key, value);
        }

        // Filter the converted preferences to exclude keys that already exist in the current snapshot
        LinkedHashMap newPrefs = new LinkedHashMap<>();
        for (Map.Entry prefEntry : (Set<Map.Entry>) convertedPrefs.entrySet()) {
            String prefKey = (String) prefEntry.getKey();
            // Names already in the snapshot are skipped, so the snapshot's value wins: if both
            // hold "speed", the stored value is ignored.
            if (!excludedKeys.contains(prefKey)) {
                newPrefs.put(prefEntry.getKey(), prefEntry.getValue());
            }
        }

        Map prefsToAdd = newPrefs;

        TimedCache result = new TimedCache(new LinkedHashMap<>(currentSnapshot.asMap()), false);

        for (Map.Entry entry : (Set<Map.Entry>) prefsToAdd.entrySet()) {
            Object value = entry.getValue();

            // Each supported type is stored under a CacheKey built from its name; a value of any
            // other type is dropped.
            if (value instanceof Boolean) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, value);
            } else if (value instanceof Float) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, value);
            } else if (value instanceof Integer) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, value);
            } else if (value instanceof Long) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, value);
            } else if (value instanceof String) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, value);
            } else if (value instanceof Set) {
                CacheKey key = new CacheKey((String) entry.getKey());
                result.set(key, (Set) value);
            }
        }

        // The returned cache is another copy, built with the flag true where the working copy used
        // false.
        return new TimedCache(new LinkedHashMap<>(result.asMap()), true);
    }
}
