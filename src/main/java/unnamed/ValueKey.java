/*
 * Glide TransitionOptions subclass that can equal only another ValueKey. Its hash comes unchanged
 * from the superclass, so equal keys hash alike.
 */
package unnamed;

import com.bumptech.glide.TransitionOptions;

public final class ValueKey extends TransitionOptions<ValueKey, Object> {

    @Override
    public final boolean equals(Object other) {
        return other instanceof ValueKey && super.equals(other);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
