/*
 * A single animated particle. The constructor draws a value between 0 and 1 and uses the
 * WeightedEntry whose range contains it to pick the color, radius, spin angle and wobble. Burst
 * particles get a velocity pointing back toward the center that grows with distance. Other
 * particles move along a given or random direction at a randomly reduced speed. Position, fade and
 * effect fields start at defaults and are updated elsewhere.
 */
package unnamed;

import java.util.ArrayList;

public final class Particle {
  public final float originX;
  public final float originY;
  public final double lifeTime;
  public final boolean isInfinite;
  public final double duration;
  public final float angleRadians;
  public final boolean isSpiral;
  public final boolean isBurst;

  public float speed;
  public float velocityX;
  public float velocityY;

  /**
   * The direction of travel in radians. It is 0 for burst particles, whose direction comes from
   * their origin instead.
   */
  public float angleRadiansBase;

  public float posX = 0f;
  public float posY = 0f;

  public float radius;
  public float angle;
  /**
   * Stays white, and radius, angle and wobble stay 0, when no distribution range contains the
   * drawn value.
   */
  public int color = 0xFFFFFFFF;
  public float alpha = 1f;
  public float wobble;
  public boolean isSettled;
  public boolean flipY;

  public float scaleY = 1f;
  public boolean isLaunched;
  public float rotation;

  public boolean flipX;
  public float rotationSpeed;
  public float progress;
  public boolean isFinished;

  // Fade and effect state set by ParticleRenderer
  public float fadeTime;
  public boolean burstOnFade;
  public boolean sparkOnFade;
  public boolean twinkle;
  public float twinklePhase;

  // Finite lifetime
  public Particle(int[] colors, ArrayList<WeightedEntry> colorData, float baseRadius, float originX, float originY, float speed, Float directionDeg, double lifeTime) {
    this(colors, colorData, baseRadius, originX, originY, speed, directionDeg, lifeTime, false, 0, 0, false, false, false);
  }

  // Infinite, running for the given duration
  public Particle(int[] colors, ArrayList<WeightedEntry> colorData, float baseRadius, float originX, float originY, float speed, Float directionDeg, double duration, int compatibility) {
    this(colors, colorData, baseRadius, originX, originY, speed, directionDeg, 0, true, duration, 0, false, false, false);
  }

  // Infinite, running for the given duration, keeping the speed as given
  public Particle(int[] colors, ArrayList<WeightedEntry> colorData, float baseRadius, float originX, float originY, float speed, Float directionDeg, double duration, Object compatibility) {
    this(colors, colorData, baseRadius, originX, originY, speed, directionDeg, 0, true, duration, 0, false, false, true);
  }

  public Particle(int[] colors, ArrayList<WeightedEntry> colorDistribution, float baseRadius, float originX, float originY, float speed, Float angle, double lifeTime, boolean isInfinite, double duration, float rotationSpeed, boolean isSpiral, boolean isBurst, boolean spawnFixed) {
    this.originX = originX;
    this.originY = originY;
    this.lifeTime = lifeTime;
    this.isInfinite = isInfinite;
    this.duration = duration;
    // Converted from the rotationSpeed argument in degrees. The three shorter constructors all
    // pass 0.
    this.angleRadians = (float) Math.toRadians(rotationSpeed);
    this.isSpiral = isSpiral;
    this.isBurst = isBurst;

    float p = RandomUtil.randomRange(0, 1);
    for (WeightedEntry dist : colorDistribution) {
      // Ranges are checked in list order and the first match wins, so overlapping ranges favor the
      // earlier entry.
      if(p >= dist.rangeStart && p <= dist.rangeEnd) {
        this.color = colors[dist.index];

        // minRadS lies between scale/2 and scale times baseRadius, and the radius between half of
        // that and all of it. The radius therefore spans scale·baseRadius/4 up to
        // scale·baseRadius.
        float minRadS = RandomUtil.randomRange(dist.scale / 2f, dist.scale) * baseRadius;
        this.radius = RandomUtil.randomRange(minRadS / 2f, minRadS);
        this.angle = RandomUtil.randomRange(0, 360);
        this.wobble = RandomUtil.randomRange(-1, 1) * dist.wobble;
        break;
      }
    }

    if (isBurst) {
      // Velocity points back toward the center
      this.angleRadiansBase = 0f;
      float dist = (float) Math.hypot(originX, originY); // distance from center
      // The given speed is discarded. For example, an origin of (3, 4) gives a distance of 5, a
      // speed of 6.12 and a velocity of (−3.672, −4.896).
      speed = 0.12f + dist * 1.2f;
      this.speed = speed;
      // An origin at the center gives zero velocity instead of a division by zero, although the
      // speed is still 0.12.
      float norm = (dist > 0.0001f) ? (1f / dist) : 0f;
      velocityX = (-originX * norm) * speed;
      velocityY = (-originY * norm) * speed;
      return;
    }
    this.angleRadiansBase = (float) Math.toRadians(angle != null ? angle : RandomUtil.randomRange(0, 360));
    if(!spawnFixed){
      // Scales the speed to between 60% and 100% of the given value, unless spawnFixed keeps it as
      // passed.
      speed *= RandomUtil.randomRange(0.6f, 1f);
    }
    this.speed = speed;
    this.velocityX = (float) Math.cos(angleRadiansBase) * speed;
    this.velocityY = (float) Math.sin(angleRadiansBase) * speed;
  }
}
