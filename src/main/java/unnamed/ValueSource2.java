package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A mutable value whose kind tells what it holds. Kind 13: a smoothing value of MotionSensor (the
 * tilt low-pass factor, the movement threshold, or the last filtered rotation speed).
 * Kinds 8 and 9: error listeners of the main screen's startup requests (version config, more
 * apps); a failed request is dropped, the next start asks again. Kind 16: the onboarding page
 * transformer; pages fade with their distance from the centre.
 */
public final class ValueSource2 implements Response.ErrorListener, ViewPager2.PageTransformer {
    public final int kind;
    public double value;

    public ValueSource2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 8:
            case 9:
            default:
        }
    }

    @Override
    public final void transformPage(View page, float position) {
        switch (this.kind) {
            case 16:
                page.setAlpha(1f - Math.min(1f, Math.abs(position)));
                return;
            default:
        }
    }

}
