/*
 * Estimates velocity on one axis from up to 20 recent samples kept in a ring buffer. The estimate
 * either fits least squares or sums impulse energy, chosen by the axis type's ordinal; in
 * differential mode each sample is a change rather than a position. addMovement writes at the
 * advancing index and computeVelocity walks back from it, so index must name the newest sample. A
 * second constructor reuses the same fields as a display rotation helper, and getDisplayRotation
 * reads the Context kept in events.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Either a velocity tracker for one axis or, when built from a Context, a display rotation helper.
 * In the rotation form {@code axis} holds a main-thread Handler, {@code events} the Context,
 * {@code positions} the holder, {@code times} the rotation listener and {@code solverScratch} its callback.
 */
@SuppressWarnings("ALL")
public final class VelocityTracker2 {
    public boolean differential;
    public final Object axis;
    public int minSampleCount;
    public final Object events;
    /**
     * Slot of the newest sample. It starts at 0 in tracker form, so the first addMovement writes
     * slot 1.
     */
    public int index;
    public final Object positions;
    public final Object times;
    public final Object solverScratch;

    //constructor
    public VelocityTracker2(boolean differential, AxisType axis) {
        this.differential = differential;
        this.axis = axis;
        // Differential axes accept only Impulse. If fail returns, throw null raises a
        // NullPointerException, so construction never completes here.
        if (differential && axis.equals(AxisType.Lsq2)) {
            Preconditions2.fail("Lsq2 not (yet) supported for differential axes");
            throw null;
        } else {
            // Impulse needs at least 2 samples and Lsq2 at least 3 before computeVelocity can
            // return anything but 0.
            switch (axis) {
                case Impulse:
                    minSampleCount = 2;
                    break;
                case Lsq2:
                    minSampleCount = 3;
                    break;
                default:
                    Checks.unexpectedBranch();
                    throw null;
            }
        }
        // All buffers use the ring size of 20. positions and times are scratch arrays that
        // computeVelocity refills on each call, newest first.
        events = new MovementSample[20];
        positions = new float[20];
        times = new float[20];
        solverScratch = new float[3];
    }

    public void addMovement(long ts, float pos) {
        // The index advances before writing, so it always names the newest sample; 19 wraps to 0.
        index = (index + 1) % 20;
        MovementSample[] samples = (MovementSample[]) events;
        MovementSample s = samples[index];
        // Slots are reused in place, and a MovementSample is created only the first time a slot is
        // filled.
        if (s != null) {
            s.time = ts;
            s.value = pos;
        } else {
            MovementSample created = new MovementSample();
            created.time = ts;
            created.value = pos;
            samples[index] = created;
        }
    }

    public float computeVelocity(float maximumVelocity) {
        // Rejects zero, negative and NaN maxima, since !(x > 0) is also true for NaN.
        if (!(maximumVelocity > 0)) {
            Assertions.fail("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }

        boolean isDifferential = differential;
        AxisType strategy = (AxisType) axis;
        float[] values = (float[]) positions;
        float[] ages = (float[]) times;
        int current = index;
        MovementSample[] samples = (MovementSample[]) events;
        MovementSample newest = samples[current];

        // walk back through the ring buffer, collecting samples until they are too old or too far apart
        float result;
        if (newest != null) {
            int count = 0;
            MovementSample previous = newest;
            do {
                MovementSample sample = samples[current];
                if (sample == null) {
                    break;
                }
                long newestTime = newest.time;
                long sampleTime = sample.time;
                // The walk stops at the first sample more than 100 older than the newest, or more
                // than 40 away from the previous one.
                float age = newestTime - sampleTime;
                float gap = Math.abs(sampleTime - previous.time);
                // For a non-differential Impulse axis, previous stays the newest sample, so the
                // gap equals the age. Only Lsq2 or differential walks compare neighbours.
                previous = strategy != AxisType.Lsq2 && !isDifferential ? newest : sample;
                if (age > 100.0F || gap > 40.0F) {
                    break;
                }
                values[count] = sample.value;
                // Ages are stored negated: the newest sample has time 0 and older samples have
                // negative times.
                ages[count] = -age;
                // Stepping back from slot 0 wraps to slot 19.
                if (current == 0) {
                    current = 20;
                }
                current--;
            } while (++count < 20);
            // With fewer samples than minSampleCount the result is 0.
            if (count >= minSampleCount) {
                int ordinal = strategy.ordinal();
                float velocity;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Checks.unexpectedBranch();
                        return 0.0F;
                    }
                    // impulse strategy: accumulate kinetic energy between consecutive samples
                    int last = count - 1;
                    float laterTime = ages[last];
                    int j = last;
                    float work = 0.0F;
                    // Pairs are visited from the oldest sample toward the newest. Index j-1 is the
                    // newer sample, so both differences are old minus new.
                    while (j > 0) {
                        int earlier = j - 1;
                        float earlierTime = ages[earlier];
                        // Pairs with equal times are skipped, which avoids dividing by zero.
                        if (laterTime != earlierTime) {
                            float rate = (isDifferential ? -values[earlier] : values[j] - values[earlier]) / (laterTime - earlierTime);
                            float delta = rate - Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2.0F);
                            work += Math.abs(rate) * delta;
                            if (j == last) {
                                work *= 0.5F;
                            }
                        }
                        j--;
                        laterTime = earlierTime;
                    }
                    // Example: values 0 then 5, ten apart in time, give rate 0.5 and work 0.25,
                    // halved to 0.125. The square root of 0.25 gives 0.5, and the result is 500.
                    velocity = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2.0F);
                } else {
                    velocity = 0.0F;
                    try {
                        float[] coefficients = (float[]) solverScratch;
                        // An IllegalArgumentException from the fit is swallowed and leaves
                        // velocity at 0.
                        DelayedStates.leastSquaresFit(ages, values, count, coefficients);
                        velocity = coefficients[1];
                    } catch (IllegalArgumentException e) {}
                }
                result = velocity * 1000.0F;
            } else {
                result = 0.0F;
            }
        } else {
            result = 0.0F;
        }

        // Zero and NaN both return 0. Other results are clamped to plus or minus maximumVelocity,
        // so 500 with a maximum of 300 becomes 300.
        if (result != 0.0f && !Float.isNaN(result)) {
            if (result > 0) {
                if (result > maximumVelocity) {
                    result = maximumVelocity;
                }
            } else {
                if (result < -maximumVelocity) {
                    result = -maximumVelocity;
                }
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Maps display rotations 1, 2 and 3 to 90, 180 and 270 degrees, and anything else to 0. Only
     * the Context-built form works here; on a tracker, casting events to Context fails.
     */
    public int getDisplayRotation() {
        Context context = (Context) this.events;
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Rotation form: minSampleCount and index are set to -1, and no sample buffers are allocated.
     */
    public VelocityTracker2(Context context, ManagerHolder holder) {
        axis = new Handler(Looper.getMainLooper());
        minSampleCount = -1;
        index = -1;
        this.events = context;
        this.positions = holder;
        times = new RotationListener(this, context.getApplicationContext());
        solverScratch = new RotationCallback(this);
    }

    /**
     * Default tracker: non-differential Lsq2.
     */
    public VelocityTracker2() {
        this(false, AxisType.Lsq2);
    }

    /**
     * The kind argument is ignored; the result is always a differential Impulse tracker.
     */
    public VelocityTracker2(int kind) {
        this(true, AxisType.Impulse);
    }
}
