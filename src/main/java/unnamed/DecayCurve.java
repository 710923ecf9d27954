package unnamed;

public final class DecayCurve {
    public float gain;
    public float decay;

    public DecayCurve(float initialGain, float decayFactor) {
        this.gain = initialGain;
        this.decay = decayFactor;
    }

    /**
     * When 0.35 * |input| equals gain * decay, logDelta is 0, which gives power gain * decay and
     * 1000 ms. The long cast truncates the duration toward zero.
     */
    /* STAYS OUT (Compose): fling decay sample of Compose's FlingCalculator (DecaySample/CurveConstants/SampleTable not served); the app uses DecayCurve only as a (width, height)/(x, y) pair
    public DecaySample sample(float inputValue) {
        double logDelta = this.logDelta(inputValue);
        double base = CurveConstants.base;
        double baseMinusOne = base - 1.0;
        double gainedDecay = (double) (this.gain * this.decay);

        float outputPower = (float)(gainedDecay * Math.exp((base / baseMinusOne) * logDelta));
        long durationMillis = (long)(Math.exp(logDelta / baseMinusOne) * (double)1000L);

        return new DecaySample(inputValue, outputPower, durationMillis);
    }

    public double logDelta(float input) {
        float[] table = SampleTable.table;
        float relativeMagnitude = 0.35F * Math.abs(input);
        float scaledDecay = this.gain * this.decay;
        return Math.log((double) relativeMagnitude / scaledDecay);
    }
    */

    public DecayCurve() {
    }

    public DecayCurve(int ignored) {
    }
}
