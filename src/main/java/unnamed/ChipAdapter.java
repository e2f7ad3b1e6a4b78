/*
 * Adapts a string array for a dropdown tied to a ChipWidget, and gives a highlight background only
 * to the row whose text matches the chip's current text. updateColors turns chip.k and chip.l into
 * two cached ColorStateLists, and getView reads them while styling each row. The lists therefore
 * reflect the chip only as of the last updateColors call; the constructor makes the first call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class ChipAdapter extends ArrayAdapter {
    public final ChipWidget chip;
    public ColorStateList backgroundColors;
    public ColorStateList rippleColors;

    public ChipAdapter(ChipWidget chip, Context context, int i, String[] options) {
        super(context, i, options);
        this.chip = chip;
        updateColors();
    }

    /**
     * Both lists are rebuilt from scratch. A null chip.l leaves both of them null, and a chip.k of
     * 0 leaves backgroundColors null even when ripples exist.
     */
    public void updateColors() {
        ColorStateList stateListRipples = null;
        ColorStateList stateList = null;
        if (chip.l != null) {
            var stateRipple1 = new int[]{android.R.attr.state_pressed};
            // The empty state set matches any state, and a ColorStateList uses the first entry
            // that matches, so the empty set must come last. Here pressed rows get chip.l's
            // pressed color and every other state gets 0.
            var stateRipple2 = new int[0];
            var color2 = 0;
            int[][] rippleStates = {stateRipple1, stateRipple2};
            var color1 = chip.l.getColorForState(rippleStates[0], color2);
            var rippleColors = new int[]{color1, color2};
            stateListRipples = new ColorStateList(rippleStates, rippleColors);
        }
        rippleColors = stateListRipples;
        if (chip.k != 0 && chip.l != null) {
            // Selected is listed before hovered, so a row that is both selected and hovered (and
            // not pressed) takes the selected color. Pressed rows fall through to the empty set
            // and get plain chip.k.
            var stateSelected = new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed};
            var stateHover = new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed};
            var stateS = new int[0];
            int[][] states = {stateSelected, stateHover, stateS};
            var colorSelected = chip.l.getColorForState(states[0], 0);
            var colorHover = chip.l.getColorForState(states[1], 0);
            int[] colors = {
                    z50.b(colorSelected, chip.k),
                    z50.b(colorHover, chip.k),
                    chip.k
            };
            stateList = new ColorStateList(states, colors);
        }
        backgroundColors = stateList;
    }

    public View getView(int i, View view, ViewGroup parent) {
        view = super.getView(i, view, parent);
        if (view != null && view instanceof TextView) {
            var textView = (TextView) view;
            // Views are reused, so every row that does not match the chip's text has its
            // background cleared explicitly. Otherwise a recycled view would keep another row's
            // highlight.
            var textEqual = chip.getText().toString().contentEquals(textView.getText());
            Drawable drawable = null;
            if (!textEqual || chip.k == 0) {
                textView.setBackground(null);
            } else {
                drawable = new ColorDrawable(chip.k);
                // rippleColors is non-null only when chip.l was non-null, and chip.k is nonzero in
                // this branch, so backgroundColors is non-null here too.
                if (rippleColors != null) {
                    drawable.setTintList(backgroundColors);
                    drawable = new RippleDrawable(rippleColors, drawable, null);
                    var focusRingDrawable = FocusRingDrawable.f(getContext(), drawable, null);
                    if (focusRingDrawable != null) {
                        var focusRingSettings = chip.g;
                        focusRingDrawable.o.x = focusRingSettings;
                        drawable = focusRingDrawable;
                    }
                }
                textView.setBackground(drawable);
            }
        }
        return view;
    }

}
