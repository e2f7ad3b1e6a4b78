/*
 * Keeps a tint list and a tint mode, each with a flag saying whether it was set, and reapplies
 * them to the wrapped view's drawable. It also reads a compound button's drawable and tint from
 * XML attributes. The two apply methods cast view differently, so each must only be called for the
 * matching view type. loadFromAttributes sets the tint directly on the button and does not fill
 * these fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

/**
 * Applies stored tint values to a CompoundButton's button drawable or a CheckedTextView's
 * check mark.
 */
public final class CompoundButtonTintHelper {
    public boolean isLoaded;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The flags are kept apart from the values, so a null tint list or mode can still be applied
     * on purpose to clear a tint.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public final TextView view;

    public CompoundButtonTintHelper(TextView view) {
        this.view = view;
    }

    public void applyButtonTint() {
        CompoundButton button = (CompoundButton) this.view;
        Drawable buttonDrawable = button.getButtonDrawable();
        // Without a drawable, or when neither flag is set, the drawable is left untouched.
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // mutate gives the drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasButtonTint) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            // A stateful tint list picks its color from the drawable state, so the view's current
            // state is copied over before the drawable is set back.
            if (mutate.isStateful()) {
                mutate.setState(button.getDrawableState());
            }
            button.setButtonDrawable(mutate);
        }
    }

    public void applyCheckMarkTint() {
        // Same steps as applyButtonTint, applied to the check mark of a CheckedTextView.
        CheckedTextView textView = (CheckedTextView) this.view;
        Drawable checkMarkDrawable = textView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasButtonTint) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(textView.getDrawableState());
            }
            textView.setCheckMarkDrawable(mutate);
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        CompoundButton button = (CompoundButton) this.view;
        Context context = button.getContext();
        int[] attrs = R.styleable.CompoundButton;
        // Values are resolved from the layout attributes and then from the defStyleAttr i, with no
        // default style resource.
        TintTypedArray themeAttrs = TintTypedArray.obtainStyledAttributes(context, attributeSet, attrs, i, 0);
        TypedArray typedArray = themeAttrs.getWrappedTypeArray();
        // Stores the resolved attributes on the view so tools can inspect where each value came
        // from.
        ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), attrs, attributeSet, themeAttrs.getWrappedTypeArray(), i, 0);
        try {
            drawableSet: {
                // Index 1 takes priority; index 0 is used when index 1 is absent, is 0, or names a
                // resource that cannot be found.
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        try {
                            button.setButtonDrawable(AppCompatResources.getDrawable(button.getContext(), resourceId));
                            break drawableSet;
                        } catch (Resources.NotFoundException unused) {
                            // fall back to the other drawable attribute
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId = typedArray.getResourceId(0, 0);
                    if (resourceId != 0) {
                        button.setButtonDrawable(AppCompatResources.getDrawable(button.getContext(), resourceId));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                button.setButtonTintList(themeAttrs.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // An unknown mode value, including the -1 default, parses to null.
                button.setButtonTintMode(DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycled in finally so the typed array is released even if setting a drawable
            // throws.
            themeAttrs.recycle();
        }
    }
}
