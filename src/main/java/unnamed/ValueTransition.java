/*
 * Holds the shared settings of a timed transition between two points (duration, interpolator and
 * running flag), while subclasses decide how an offset or a progress value is applied.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public abstract class ValueTransition
{
  public int duration;
  public Interpolator interpolator;
  public boolean running;
  public PointF startValue, endValue;

  public abstract void applyOffset(float f);
  public abstract void applyProgress(float f);
}
