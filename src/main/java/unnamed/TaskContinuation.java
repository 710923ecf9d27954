/*
 * An eh1 whose i(value) runs one of eleven actions chosen by kind: cases 0 to 9 plus a default.
 * Each case casts the stored target and extra, and the incoming value, to the types it needs.
 * Several cases undo or finish something: removing a frame callback or a pending step, completing
 * a task from a job's outcome, or failing every queued update in a channel. Cases 0 and 1 register
 * component callbacks and return a qa, and case 2 returns a new kc; every other case returns the
 * unit a64.a.
 */
package unnamed;

import android.content.Context;
import android.view.Choreographer;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class TaskContinuation extends a02 implements eh1 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaskContinuation(Object target, int kind, Object extra) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Removes step from coroutine.s while holding the coroutine.q lock, so this cannot interleave
     * with other code that locks q; the cause is not used.
     */
    private final Object removeCallback(Object cause) {
        Throwable caught = (Throwable) cause;
        zc coroutine = (zc) target;
        ad step = (ad) extra;
        synchronized (coroutine.q) {
            coroutine.s.remove(step);
        }
        return a64.a;
    }

    @Override
    public final Object i(Object value) {
        a64 unit = a64.a;
        switch (kind) {
            case 0: {
                lv0 scope0 = (lv0) value;
                Context context = (Context) target;
                Context app = context.getApplicationContext();
                sa token = (sa) extra;
                // Registered on the application context, not the given one; the incoming scope is
                // not used. The returned qa keeps the context, the token and a tag of 0.
                app.registerComponentCallbacks(token);
                return new qa(context, token, 0);
            }
            case 1: {
                lv0 scope1 = (lv0) value;
                Context context = (Context) target;
                Context app = context.getApplicationContext();
                ta token = (ta) extra;
                app.registerComponentCallbacks(token);
                // Same as case 0, with a ta token and tag 1.
                return new qa(context, token, 1);
            }
            case 2: {
                lv0 scope2 = (lv0) value;
                hw2 view = (hw2) target;
                e54 provider = (e54) extra;
                view.setPositionProvider(provider);
                view.m();
                return new kc();
            }
            case 3: {
                return removeCallback(value);
            }
            case 4: {
                Throwable error = (Throwable) value;
                // The Choreographer is read from target's n field; the error value itself is not
                // used.
                Choreographer choreographer = (Choreographer) ((bd) target).n;
                ad callback = (ad) extra;
                choreographer.removeFrameCallback(callback);
                return unit;
            }
            case 5: {
                lu2 wrapper = (lu2) value;
                mu2 realInstance = (mu2) target;
                iw batchingStrategy = (iw) extra;
                // Same call as case 9, except the iw argument comes from extra's A field.
                lu2.l(wrapper, realInstance, batchingStrategy.A);
                return unit;
            }
            case 6: {
                Throwable throwable = (Throwable) value;
                m00 task = (m00) target;
                boolean cleared;
                // Completion handler: a CancellationException cancels s.n, any other throwable
                // fails it through j, and null means success with a value read from the job state.
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        task.d = true;
                        o00 s = task.b;
                        if (s != null) {
                            // When s.n accepts the outcome, a, b and c are cleared. d is set first
                            // in every case, and s.n is not touched when b is already null.
                            cleared = s.n.cancel(true);
                            if (cleared) {
                                task.a = null;
                                task.b = null;
                                task.c = null;
                            }
                        }
                    } else {
                        task.d = true;
                        o00 s = task.b;
                        if (s != null) {
                            cleared = s.n.j(throwable);
                            if (cleared) {
                                task.a = null;
                                task.b = null;
                                task.c = null;
                            }
                        }
                    }
                } else {
                    fs0 pendingId = (fs0) extra;
                    // Job state lookup: a ws1 state reports "This job has not completed yet" and
                    // resolves to null, an nb0 state rethrows its stored cause unchecked, and any
                    // other state is unwrapped by ck0.C.
                    Object state = py1.m.get(pendingId);
                    Object resolved;
                    if (state instanceof ws1) {
                        a43.k("This job has not completed yet");
                        resolved = null;
                    } else if (state instanceof nb0) {
                        throw sneakyThrow(((nb0) state).a);
                    } else {
                        resolved = ck0.C(state);
                    }
                    task.d = true;
                    o00 s = task.b;
                    if (s != null) {
                        cleared = s.n.i(resolved);
                        if (cleared) {
                            task.a = null;
                            task.b = null;
                            task.c = null;
                        }
                    }
                }
                return unit;
            }
            case 7: {
                // Acts only when the incoming name matches the target file's name according to
                // vw1.b.
                if (vw1.b((String) value, ((File) target).getName())) {
                    pz2 consumer = (pz2) extra;
                    Object sent = consumer.p.q(unit);
                    // When q returns a v50, a y collector is run through ua0.B with u11.m instead.
                    if (!(sent instanceof v50)) {
                        a64 delivered = (a64) sent;
                    } else {
                        y collector = new y(consumer, null, 6);
                        Object delivered = ((w50) ua0.B(u11.m, collector)).a;
                    }
                }
                return unit;
            }
            case 8: {
                a64 complete = unit;
                Throwable throwable = (Throwable) value;
                ((k8) target).i(throwable);
                ry channel = (ry) ((hh3) extra).p;
                // k8.i and channel.f both receive the throwable before the drain starts.
                channel.f(throwable, false);
                // Drains the channel: each packet's job is failed with an nb0, and the loop
                // returns at the first p() result that is null or a v50. Example: with two queued
                // packets, both jobs fail and the third p() call ends the loop.
                do {
                    Object receiver = channel.p();
                    if (receiver instanceof v50) {
                        receiver = null;
                    }
                    sd2 packet = (sd2) receiver;
                    if (packet != null) {
                        py1 job = packet.b;
                        Throwable localCause = throwable;
                        // A null throwable still fails the jobs, using a CancellationException
                        // that says the scope was cancelled.
                        if (throwable == null) {
                            localCause = new CancellationException("DataStore scope was cancelled before updateData could complete");
                        }
                        nb0 failure = new nb0(localCause, false);
                        job.T(failure);
                        complete = unit;
                    } else {
                        complete = null;
                    }
                    if (complete == null) {
                        return unit;
                    }
                } while (true);
            }
            case 9: {
                lu2 min = (lu2) value;
                mu2 max = (mu2) target;
                // Same as case 5, but the iw comes from extra's K field.
                iw d = ((gl3) extra).K;
                lu2.l(min, max, d);
                return unit;
            }
            default: {
                p9 config = (p9) value;
                ih1 properties = (ih1) extra;
                zf4 view = (zf4) target;
                // Nothing happens once view.o is true; on every other call the properties are
                // stored in view.q.
                if (!view.o) {
                    y12 lifecycle = config.a.k();
                    view.q = properties;
                    // First call: view.p is null, so the lifecycle is stored and the view is
                    // registered with it. Content is set only on later calls, and only when the
                    // lifecycle state is CREATED or later.
                    if (view.p != null) {
                        if (lifecycle.c.compareTo(q12.CREATED) >= 0) {
                            yf4 lambda = new yf4(view, properties, 1);
                            xd0 composition = view.n;
                            nc0 content = new nc0(1330788943, true, lambda);
                            int pendingActivation = 0;
                            // Under the composition.p lock, a G of 1 is reset to 0 and recorded as
                            // pendingActivation, so only one caller claims the activation.
                            synchronized (composition.p) {
                                boolean activated = composition.G == 1;
                                if (activated) {
                                    composition.G = 0;
                                    pendingActivation = 1;
                                }
                            }
                            // After the lock, a non-zero G is reported through qw2.b with a
                            // message chosen by its value: 1, 2 and 3 each have their own text,
                            // and any other value gives an empty string.
                            int i = composition.G;
                            if (i != 0) {
                                String message = (i != 1)
                                        ? (i != 2) ? (i != 3) ? "" : "The composition is disposed"
                                        : "A previous pausable composition for this composition was cancelled. This composition must be disposed."
                                        : "The composition should be activated before setting content.";
                                qw2.b(message);
                            }
                            if (pendingActivation != 0) {
                                // With a claimed activation, composer.y is 0 and x is true only
                                // while content is set. Afterwards, E or a non-zero y is reported
                                // through qw2.a, then y returns to -1 and x to false.
                                nd0 composer = composition.F;
                                composer.y = 0;
                                composer.x = true;
                                composition.m.a(composition, content);
                                if (composer.E || composer.y != 0) {
                                    qw2.a("Cannot disable reuse from root if it was caused by other groups");
                                }
                                composer.y = -1;
                                composer.x = false;
                            } else {
                                // Without an activation claim, the content is set directly, with
                                // no changes to the composer flags.
                                composition.m.a(composition, content);
                            }
                        }
                    } else {
                        view.p = lifecycle;
                        lifecycle.a(view);
                    }
                }
                return unit;
            }
        }
    }

    // Rethrows a throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x), as
        // the nb0 branch above does.
        throw (T) thrown;
    }
}
