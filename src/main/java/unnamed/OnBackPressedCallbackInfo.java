/*
 * Pairs a back-press callback with an optional LifecycleOwner as a value object. Its equals,
 * hashCode and toString all cover both fields.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;
import java.util.Objects;

public final class OnBackPressedCallbackInfo {
    public final OnBackPressedCallback callback;
    public final LifecycleOwner owner;

    public OnBackPressedCallbackInfo(LifecycleOwner owner, OnBackPressedCallback callback) {
        // getClass() throws NullPointerException for a null callback. owner may be null.
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        OnBackPressedCallbackInfo other = (OnBackPressedCallbackInfo) object;

        if (!Objects.equals(this.callback, other.callback)) {
            return false;
        }
        if (!Objects.equals(this.owner, other.owner)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the callback's hash times 31, plus the owner's hash, or 0 for a
        // null owner. A callback hash of 2 with no owner gives 62.
        int hash = this.callback.hashCode() * 31;
        LifecycleOwner currentOwner = this.owner;
        return hash + (currentOwner == null ? 0 : currentOwner.hashCode());
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
