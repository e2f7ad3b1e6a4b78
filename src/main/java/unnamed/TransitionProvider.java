package unnamed;

public interface TransitionProvider {
    Transition createTransition(TransitionParams transitionParams, long time);

    /**
     * Does nothing by default. Implementers override it only when they need to act at finish.
     */
    default void onFinish() {
    }
}
