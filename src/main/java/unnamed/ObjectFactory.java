/*
 * Factory keyed on ObjectModel that builds an ObjectLoader from each PlaybackTask it receives; key
 * and primitive class are both ObjectModel.
 */
package unnamed;

import java.util.logging.Logger;

public final class ObjectFactory implements TypedFactory {
    public static final Logger logger = Logger.getLogger(ObjectFactory.class.getName());
    public static final ObjectFactory INSTANCE = new ObjectFactory();

    @Override // unnamed.TypedFactory
    public final Class getKeyClass() {
        return ObjectModel.class;
    }

    @Override // unnamed.TypedFactory
    public final Object create(PlaybackTask playbackTask) {
        // No caching: each call returns a fresh loader.
        return new ObjectLoader(playbackTask);
    }

    @Override // unnamed.TypedFactory
    public final Class getPrimitiveClass() {
        return ObjectModel.class;
    }
}
