/*
 * Holds a shared placeholder LoadPath in which every type is Object and whose single DecodePath
 * has an empty decoder list and a UnitTranscoder. Each instance also has its own ArrayMap and
 * AtomicReference for cached values.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {

    public static final LoadPath DEFAULT_INFO = new LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodePath(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.EMPTY_LIST,
                            new UnitTranscoder(),
                            null)),
            null);

    /**
     * Created with capacity 0, so storage is only allocated on the first insert.
     */
    public final ArrayMap cache = new ArrayMap(0);
    public final AtomicReference cachedValue = new AtomicReference();
}
