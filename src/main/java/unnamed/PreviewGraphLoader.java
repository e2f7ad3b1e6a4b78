package unnamed;

import androidx.media3.common.PreviewingVideoGraph;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

import java.lang.reflect.Constructor;

public final class PreviewGraphLoader {
    public final VideoFrameProcessor.Factory owner;

    public PreviewGraphLoader(VideoFrameProcessor.Factory owner) {
        this.owner = owner;
    }

    /**
     * Finds the factory class by name at run time, passes owner to its constructor and returns
     * the factory.
     */
    public final PreviewingVideoGraph.Factory loadPreviewGraph() {
        try {
            try {
                Class<?> clazz = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory");
                Constructor<?> constructor = clazz.getConstructor(VideoFrameProcessor.Factory.class);
                Object instance = constructor.newInstance(owner);
                return (PreviewingVideoGraph.Factory) instance;
            } catch (Exception e) {
                // A VideoFrameProcessingException passes through unchanged. Any other exception,
                // including a missing class, is wrapped once in VideoFrameProcessingException.
                if (e instanceof VideoFrameProcessingException) {
                    throw (VideoFrameProcessingException) e;
                }
                throw new VideoFrameProcessingException(e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
