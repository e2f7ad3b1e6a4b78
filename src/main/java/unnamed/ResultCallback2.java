package unnamed;

public interface ResultCallback2 {
    /**
     * Called with the LoadError that describes how a load ended.
     */
    void onResult(LoadError loadError);
}
