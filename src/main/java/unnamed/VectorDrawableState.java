/*
 * Each of the three newDrawable variants passes its arguments on to the wrapped state. The result
 * is stored as the delegate of a fresh CompatVectorDrawable, so callers never share a wrapper.
 * Theme support and changing configurations are taken from the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

// Constant state that wraps each new platform VectorDrawable in a compat drawable
public final class VectorDrawableState extends Drawable.ConstantState {

    public final Drawable.ConstantState wrapped;

    public VectorDrawableState(Drawable.ConstantState state) {
        wrapped = state;
    }

    @Override
    public final Drawable newDrawable() {
        final VectorDrawableBase wrapper = new CompatVectorDrawable();
        // The cast throws ClassCastException unless the wrapped state produces a VectorDrawable.
        wrapper.delegate = (VectorDrawable) wrapped.newDrawable();
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        final VectorDrawableBase wrapper = new CompatVectorDrawable();
        wrapper.delegate = (VectorDrawable) wrapped.newDrawable(res);
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        final VectorDrawableBase wrapper = new CompatVectorDrawable();
        // The themed variant passes both the resources and the theme, so the delegate is built
        // with that theme.
        wrapper.delegate = (VectorDrawable) wrapped.newDrawable(res, theme);
        return wrapper;
    }

    @Override
    public final boolean canApplyTheme() {
        return wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }
}
