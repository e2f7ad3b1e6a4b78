package unnamed;

/**
 * Transition between two points. Subclasses apply the offset and progress values.
 */
public abstract class ValueTransition
{
  public int duration;
  public Interpolator interpolator;
  public boolean running;
  public Point2D startValue, endValue;

  public abstract void applyOffset(float f);
  public abstract void applyProgress(float f);
}
