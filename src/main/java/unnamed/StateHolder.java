/*
 * Holds one AppState in a StateRef and updates it with a compare-and-set loop, so an update that
 * races another retries against the fresh value.
 */
package unnamed;

public final class StateHolder {
    public final StateRef stateRef;

    public StateHolder() {
        this.stateRef = TextureUploader.createState(StateDefaults.IDLE);
    }

    public StateHolder(int size) {
        this.stateRef = TextureUploader.createState(new int[size]);
    }

    public final AppState getState() {
        return (AppState) this.stateRef.getValue();
    }

    public final void updateState(AppState state) {
        StateRef ref;
        Object expect;
        AppState update;

        do {
            ref = this.stateRef;
            expect = ref.getValue();
            update = (AppState) expect;
            // Replaceable and idle states always take the new state; pinned states stay,
            // prioritized states give way only to a higher priority.
            if (!(update instanceof ReplaceableState) && !LiveWallpaperUtils.areEqual(update, StateDefaults.IDLE)) {
                if (!(update instanceof PrioritizedState)) {
                    if (update instanceof PinnedState) {
                        // continue jumps to the loop test with update still equal to expect. A
                        // successful compareAndSet then leaves the current state in place and ends
                        // the loop; if the state changed meanwhile, the loop retries.
                        continue;
                    }
                    Preconditions2.fail();
                    return;
                }
                // Ties keep the current state: a current priority of 5 is not replaced by a new
                // priority of 5.
                if (state.priority <= update.priority) {
                    continue;
                }
            }
            update = state;
        } while (!ref.compareAndSet(expect, update));
    }
}
