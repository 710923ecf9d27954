package unnamed;

import androidx.core.math.MathUtils;

public final class PulseFade {

  public long startTime;

  public long endTime;

  public float startAlpha;

  public float endAlpha;

  public int fadeInDuration;

  public long pulseStartTime;

  public float pulseLevel;

  public int pulseDuration;

  public int repeatCount;

  /**
   * Returns the alpha at the given time: 0 before the start time, a fade-in up to half strength
   * afterwards, and once the pulse has started a fade from {@code 1 - pulseLevel} up to 1.
   *
   * @param currentTime The time to compute the alpha for.
   * @return The alpha at that time
   */
  public float alphaAt(long currentTime) {
    if (currentTime < this.startTime) {
      // anim not started yet
      return 0f;
    } else if ((this.pulseStartTime >= 0) && (currentTime >= this.pulseStartTime)) {
      final float fadeFraction =
          MathUtils.clamp((float) (currentTime - this.pulseStartTime) / this.pulseDuration, 0f, 1f);
      // With pulseLevel 0.4, alpha rises from 0.6 to 1.0, and halfway through the pulse it is 0.8.
      return (this.pulseLevel * fadeFraction) + (1f - this.pulseLevel);
    } else {
      final float alpha = MathUtils.clamp((float) (currentTime - this.startTime) / this.fadeInDuration, 0f, 1f);
      // A k42.b result of 0.5 gives alpha 0.25.
      return alpha * 0.5f;
    }
  }
}
