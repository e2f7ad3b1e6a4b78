package unnamed;

import java.lang.reflect.Constructor;

public final class PreviewGraphLoader {
    public final PreviewOwner owner;

    public PreviewGraphLoader(PreviewOwner owner) {
        this.owner = owner;
    }

    /**
     * Finds the factory class by name at run time and passes owner to its constructor.
     */
    public final void loadPreviewGraph() {
        try {
            try {
                Class<?> clazz = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory");
                Constructor<?> constructor = clazz.getConstructor(PreviewOwner.class);
                Object instance = constructor.newInstance(owner);
                PreviewGraphLoader loader = (PreviewGraphLoader) instance;
                loader.loadPreviewGraph();
            } catch (Exception e) {
                // A GraphException passes through unchanged. Any other exception, including a
                // missing class, is wrapped once in GraphException.
                if (e instanceof GraphException) {
                    throw (GraphException) e;
                }
                throw new GraphException(e);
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
