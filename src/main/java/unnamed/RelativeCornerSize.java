/*
 * Gives a corner size as a fraction of the shorter side of the bounds, and bases equality, hashing
 * and text on that fraction alone.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize
{
  public final float percent;

  public RelativeCornerSize(float percent) {
    this.percent = percent;
  }

  @Override
  public final float getCornerSize(RectF bounds) {
    // For 200 by 100 bounds and percent 0.25, the corner is 100 × 0.25 = 25.
    return Math.min(bounds.width(), bounds.height()) * this.percent;
  }

  @Override
  public final boolean equals(Object o)
  {
    if(this == o) return true;
    if(!(o instanceof RelativeCornerSize)) return false;
    RelativeCornerSize relativeCornerSize = (RelativeCornerSize)o;
    return percent == relativeCornerSize.percent;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{ Float.valueOf(this.percent) });
  }

  @Override
  public final String toString()
  {
    StringBuilder sb = new StringBuilder();
    // The cast truncates, so 0.125 prints as 12%.
    return sb.append((int)(this.percent * 100.0f)).append("%").toString();
  }
}
