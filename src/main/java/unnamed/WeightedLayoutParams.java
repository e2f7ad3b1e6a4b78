/*
 * Margin layout params extended with weight, fillParent, gravity and order. Every constructor only
 * calls the superclass, so the extra fields start at 0 or false. The copy constructors do not copy
 * the extras from a WeightedLayoutParams source either.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {

  public float weight;
  public boolean fillParent;
  public int gravity;
  public int order;

  public WeightedLayoutParams(int width, int height) {
    super(width, height);
  }

  public WeightedLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
  }

  public WeightedLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
    super(layoutParams);
  }
}
