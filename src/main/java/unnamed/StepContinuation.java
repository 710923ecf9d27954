/*
 * A tg1 whose a() runs one of twelve unrelated actions chosen by kind: cases 0 to 10, plus a
 * default that takes every other value. target and extra are stored untyped and cast inside the
 * chosen case, so pairing a kind with objects of other types fails with ClassCastException. Cases
 * that act only for their side effect return the shared unit a64.a, while cases 0, 2, 8 and 9
 * return a computed value. All three fields are final, so one instance always repeats the same
 * action on the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

public final class StepContinuation extends a02 implements tg1 {
    /**
     * Selects the case in a(); any value outside 0 to 10 falls to the default case.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public StepContinuation(Object target, int kind, Object extra) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object a() {
        a64 unit = a64.a;
        Object value;
        switch (kind) {
            case 0: {
                z9 presenter = (z9) target;
                value = z9.d(presenter, (KeyEvent) extra);
                return value;
            }
            case 1: {
                fa owner = (fa) extra;
                yd3 record = (yd3) target;
                ld3 xState = record.q;
                ld3 yState = record.r;
                Float lastX = record.o;
                Float lastY = record.p;
                // Movement since the last run is each state's current value minus the stored last
                // value, or 0 when either is missing. Example: lastX 10 and current x 14 give dx
                // 4. On the first run lastX is null, so dx is 0 and nothing is refreshed.
                float dx = (xState != null && lastX != null)
                    ? ((Number) xState.a.a()).floatValue() - lastX
                    : 0f;
                float dy = (yState != null && lastY != null)
                    ? ((Number) yState.a.a()).floatValue() - lastY
                    : 0f;
                if (dx != 0f || dy != 0f) {
                    int index = owner.A(record.m);
                    vf3 handle1 = (vf3) owner.s().b(owner.x);
                    if (handle1 != null) {
                        // An IllegalStateException from one refresh is dropped, so the second
                        // handle and the rest of the update still run.
                        try {
                            z4 bitmapDescriptor = owner.z;
                            if (bitmapDescriptor != null) {
                                bitmapDescriptor.k(owner.k(handle1));
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    vf3 handle2 = (vf3) owner.s().b(owner.y);
                    if (handle2 != null) {
                        try {
                            z4 bitmapDescriptor = owner.A;
                            if (bitmapDescriptor != null) {
                                bitmapDescriptor.k(owner.k(handle2));
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    owner.p.invalidate();
                    vf3 handle = (vf3) owner.s().b(index);
                    if (handle != null) {
                        tf3 bsmMarker = handle.a;
                        if (bsmMarker != null) {
                            t02 node = bsmMarker.c;
                            if (node != null) {
                                // Each axis state is registered under index only when present, and
                                // owner.w(node) runs only when the handle has a marker with a
                                // node.
                                if (xState != null) owner.C.g(index, xState);
                                if (yState != null) owner.D.g(index, yState);
                                owner.w(node);
                            }
                        }
                    }
                }
                // Stored after any refresh so the next run measures movement from this point; this
                // happens even when nothing moved.
                if (xState != null) {
                    record.o = (Float) xState.a.a();
                }
                if (yState != null) {
                    record.p = (Float) yState.a.a();
                }
                return unit;
            }
            case 2: {
                tg1 factory = (tg1) target;
                // A non-null c43 from the optional factory wins; the fallback is built only when
                // it is absent.
                if (factory != null) {
                    c43 cached = (c43) factory.a();
                    if (cached != null) {
                        return cached;
                    }
                }
                nl2 holder = (nl2) extra;
                // The holder is used only when u0().z is true; otherwise this case returns null.
                nl2 attached = holder.u0().z ? holder : null;
                if (attached != null) {
                    value = r44.b(0, ic2.M(attached.o));
                } else {
                    value = null;
                }
                return value;
            }
            case 3: {
                wz clipboardManager = (wz) target;
                xz onClipEntryChangedListener = (xz) extra;
                // Passes the listener to C.i and returns unit.
                clipboardManager.C.i(onClipEntryChangedListener);
                return unit;
            }
            case 4: {
                r53 holder = (r53) target;
                oc1 scope = (oc1) extra;
                // Overwrites holder.m with the scope's current i0() value.
                holder.m = scope.i0();
                return unit;
            }
            case 5: {
                en1 focusProperties = (en1) target;
                hf2 values = (hf2) extra;
                focusProperties.d(values);
                return unit;
            }
            case 6: {
                t02 node = (t02) target;
                pq nodes = com.melvelio.melvelio.R;
                r53 result = (r53) extra;
                // Bit 8 must be set in the p mask of nodes.g, otherwise the whole walk is skipped
                // and unit is returned.
                if ((((hf2) nodes.g).p & 8) != 0) {
                    hf2 current = (gw3) nodes.f;
                    // Walks the sibling chain through q, and for each node whose o mask has bit 8,
                    // processes it and its delegates with a worklist.
                    while (current != null) {
                        if ((current.o & 8) != 0) {
                            hf2 child = current;
                            pi2 buffer = null;
                            while (child != null) {
                                if (child instanceof rf3) {
                                    rf3 focusTarget = (rf3) child;
                                    // When J() is true, result.m is replaced by a fresh of3 marked
                                    // p. K() then marks whatever result.m holds with o, and H
                                    // receives it in every case.
                                    if (focusTarget.J()) {
                                        of3 node2 = new of3();
                                        result.m = node2;
                                        node2.p = true;
                                    }
                                    if (focusTarget.K()) {
                                        ((of3) result.m).o = true;
                                    }
                                    focusTarget.H((bg3) result.m);
                                } else if ((child.o & 8) != 0 && child instanceof ns0) {
                                    ns0 wrapper = (ns0) child;
                                    hf2 delegate = wrapper.B;
                                    int delegateCount = 0;
                                    // Counts delegates with bit 8 along the r chain. The first
                                    // becomes the next child; from the second on, that first one
                                    // and every later match go into a 16-slot buffer.
                                    while (delegate != null) {
                                        if ((delegate.o & 8) != 0) {
                                            delegateCount++;
                                            if (delegateCount == 1) {
                                                child = delegate;
                                            } else {
                                                if (buffer == null) {
                                                    buffer = new pi2(new hf2[16]);
                                                }
                                                if (child != null) {
                                                    buffer.c(child);
                                                    child = null;
                                                }
                                                buffer.c(delegate);
                                            }
                                        }
                                        delegate = delegate.r;
                                    }
                                    // With exactly one match, the loop continues on it directly
                                    // without touching the buffer.
                                    if (delegateCount == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next child comes from the buffer through nj.e, and
                                // the inner walk ends once that is null.
                                child = nj.e(buffer);
                            }
                        }
                        current = current.q;
                    }
                }
                return unit;
            }
            case 7: {
                eh1 block = (eh1) target;
                b93 result = nl2.Y;
                // block fills the shared nl2.Y result before its fields are compared with root.
                block.i(result);
                nl2 root = (nl2) extra;
                boolean heightChanged = root.P != result.v;
                boolean pinnedChanged = root.Q != result.w;
                // Example: when P differs from v while Q equals w and w is false, P is updated but
                // no layout is requested; a changed Q always qualifies for a request.
                if (heightChanged || pinnedChanged) {
                    root.P = result.v;
                    root.Q = result.w;
                    if (com.melvelio.melvelio.R) {
                        boolean requestLayout = pinnedChanged || (result.w && heightChanged);
                        if (requestLayout) {
                            root.A.B();
                        }
                    }
                }
                com.melvelio.melvelio.R = true;
                // result.B is recomputed from v with x, z and y on every run, whether or not
                // anything changed.
                result.B = result.v.a(
                    result.x,
                    result.z,
                    result.y
                );
                return unit;
            }
            case 8: {
                Context context = (Context) target;
                fx2 values = (fx2) extra;
                // Appends the suffix to the name in values.a; for example "settings" becomes
                // "settings.preferences_pb".
                value = dh5.k(context, values.a.concat(".preferences_pb"));
                return value;
            }
            case 9: {
                Context ctx = (Context) target;
                String name = (String) extra;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = ctx.getSharedPreferences(name, 0);
                // getClass() throws NullPointerException if no preferences object was returned, so
                // null never leaves this case.
                preferences.getClass();
                return preferences;
            }
            case 10: {
                j0 view = (j0) target;
                ze1 listener = (ze1) extra;
                // Detaches the listener from the view and returns unit.
                view.removeOnAttachStateChangeListener(listener);
                return unit;
            }
            default: {
                y12 registry = (y12) target;
                ic3 event = (ic3) extra;
                // Default: forwards the event to registry.f.
                registry.f(event);
                return unit;
            }
        }
    }
}
