/*
 * One function object whose behaviour is fixed by the integer given at construction. i() switches
 * on caseId to pick one of many unrelated conversions. These include pulling a field out of a JSON
 * response body, cycling flash modes, notifying a shared listener list and rebuilding values from
 * saved lists. Each instance keeps its id, so it always runs the same branch. All branches run
 * inside one try block whose catch passes any Throwable through sneakyThrow unchanged, so
 * IOException and JSON errors reach callers without being declared.
 */
package unnamed;

import android.content.Context;

import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public final class DispatchFunction3 implements eh1 {
    /**
     * Selects the branch of i(). Values 0 to 28 have their own case, and any other value,
     * including a negative one, takes the default branch.
     */
    public final int caseId;

    public DispatchFunction3(final int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Object i(final Object p0) {
        try {
            switch (caseId) {
                // Reads the body s of the response as text and returns its "path" member. A
                // missing body or null text throws IOException, and a missing key makes
                // JSONObject.get throw.
                case 0: {
                    final n83 response = (n83) p0;
                    // Calling getClass() on a null reference throws NullPointerException, so calls
                    // like this one act as non-null checks throughout the switch.
                    response.getClass();
                    final p83 body = response.s;
                    if (body != null) {
                        final String text = body.g();
                        if (text != null) {
                            final Object value = new JSONObject(text).get("path");
                            value.getClass();
                            return (String) value;
                        }
                    }
                    throw new IOException();
                }
                case 1: {
                    ((n83) p0).getClass();
                    return a64.a;
                }
                case 2: {
                    final n83 response = (n83) p0;
                    response.getClass();
                    final p83 body = response.s;
                    if (body != null) {
                        final String text = body.g();
                        if (text != null) {
                            // Same steps as case 0, but the returned member is "presigned_url".
                            final Object value = new JSONObject(text).get("presigned_url");
                            value.getClass();
                            return (String) value;
                        }
                    }
                    throw new IOException();
                }
                case 3: {
                    ((m04) p0).getClass();
                    // sk.d(null) runs only while sk.f is still 0.
                    if (sk.f == 0) {
                        sk.d(null);
                    }
                    return a64.a;
                }
                case 4: {
                    ((v02) p0).a();
                    return a64.a;
                }
                case 5: {
                    final yd0 source = (yd0) p0;
                    final ks3 contextKey = ua.b;
                    final it2 scope = (it2) source;
                    scope.getClass();
                    yx result;
                    // Returns cy.b when the Context stored under ua.b reports the leanback system
                    // feature (Android TV devices). Otherwise it returns zx.c.
                    if (!((Context) dg1.z(scope, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        ay.a.getClass();
                        result = zx.c;
                    } else {
                        result = cy.b;
                    }
                    return result;
                }
                case 6: {
                    final la1 mode = (la1) p0;
                    final int zeroCode = CameraActivityCameraView.ZERO_CODE;
                    mode.getClass();
                    final int ordinal = mode.ordinal();
                    // Maps by ordinal: ordinal 0 gives ON, ordinal 1 gives AUTO, and any other
                    // ordinal gives OFF.
                    return ordinal != 0 ? ordinal != 1 ? la1.OFF : la1.AUTO : la1.ON;
                }
                case 7: {
                    final la1 mode = (la1) p0;
                    final int zeroCode = CameraActivityCameraView.ZERO_CODE;
                    mode.getClass();
                    la1 nextMode;
                    // The switch map translates the mode's ordinal. Only the entry mapped to 1
                    // yields TORCH, and every other mode yields OFF.
                    switch (a20.$SwitchMap$unnamed$la1[mode.ordinal()]) {
                        case 1: {
                            nextMode = la1.TORCH;
                            break;
                        }
                        default: {
                            nextMode = la1.OFF;
                            break;
                        }
                    }
                    return nextMode;
                }
                case 8: {
                    final mi0 element = (mi0) p0;
                    // Narrows the element to qi0, or returns null when it is some other mi0.
                    return element instanceof qi0 ? (qi0) element : null;
                }
                case 9: {
                    ((cj0) p0).getClass();
                    return um1.p;
                }
                case 10: {
                    // Passes the argument to every listener in en3.i while holding en3.c, so the
                    // loop is serialized with other code that synchronizes on that lock. The size
                    // is read once before the loop starts.
                    synchronized (en3.c) {
                        final List listeners = en3.i;
                        final int size = listeners.size();
                        for (int index = 0; index < size; index++) {
                            ((eh1) listeners.get(index)).i(p0);
                        }
                    }
                    return a64.a;
                }
                case 11: {
                    final bg3 receiver = (bg3) p0;
                    final qz1[] properties = zf3.a;
                    receiver.c(xf3.a, dt4.t(""));
                    zf3.a(receiver, 5);
                    return a64.a;
                }
                case 12: {
                    final lu2 scope = (lu2) p0;
                    // Does nothing with the scope and only returns a64.a.
                    return a64.a;
                }
                case 13: {
                    ((cj0) p0).getClass();
                    s53.a(dy1.class).a();
                    android.os.Process.myPid();
                    return new ci2(true);
                }
                case 14: {
                    ((Long) p0).getClass();
                    return a64.a;
                }
                case 15: {
                    final jr2 range = (jr2) p0;
                    // Builds "[", then range.b, then ", ", and hands that builder to li0.t
                    // together with range.c and a closing ')'.
                    return li0.t(new StringBuilder("[").append(range.b).append(", "), range.c, ')');
                }
                case 16: {
                    final f71 handle = ((yk2) p0).a;
                    // Calls a() only when the yk2 actually holds a handle.
                    if (handle != null) {
                        handle.a();
                    }
                    return a64.a;
                }
                case 17: {
                    final yd0 source = (yd0) p0;
                    final int ignored = xb.a;
                    final ks3 contextKey = ua.b;
                    final it2 scope = (it2) source;
                    scope.getClass();
                    // Looks up three values in the scope: a Context under ua.b, a bt0 under de0.h
                    // and an oq2 under pq2.a. If no oq2 is stored, the result is null. Otherwise
                    // hb is built from the other two values and the config's a and b.
                    final Context context = (Context) dg1.z(scope, contextKey);
                    final ks3 secondKey = de0.h;
                    final bt0 secondValue = (bt0) dg1.z(scope, secondKey);
                    final oq2 config = (oq2) dg1.z(scope, pq2.a);
                    Object result = null;
                    if (config != null) {
                        result = new hb(context, secondValue, config.a, config.b);
                    }
                    return result;
                }
                case 18: {
                    // This case always throws the exception built by li0.o from the argument.
                    throw li0.o(p0);
                }
                case 19: {
                    // Identity: the argument is returned unchanged.
                    return p0;
                }
                case 20: {
                    p0.getClass();
                    final List list = (List) p0;
                    // Restores four ko3 values from list items 0 to 3 through the function in
                    // sc3.h. An item that is null, or that vw1.b matches against Boolean.FALSE,
                    // becomes null instead of being restored. The list needs at least four
                    // elements, or get throws.
                    final Object firstItem = list.get(0);
                    final eh1 restore = (eh1) sc3.h.n;
                    final Boolean no = Boolean.FALSE;
                    final ko3 first = vw1.b(firstItem, no) || firstItem == null ? null : (ko3) restore.i(firstItem);
                    final Object secondItem = list.get(1);
                    final ko3 second = vw1.b(secondItem, no) || secondItem == null ? null : (ko3) restore.i(secondItem);
                    final Object thirdItem = list.get(2);
                    final ko3 third = vw1.b(thirdItem, no) || thirdItem == null ? null : (ko3) restore.i(thirdItem);
                    final Object fourthItem = list.get(3);
                    final ko3 fourth = vw1.b(fourthItem, no) || fourthItem == null ? null : (ko3) restore.i(fourthItem);
                    return new ey3(first, second, third, fourth);
                }
                case 21: {
                    p0.getClass();
                    final List list = (List) p0;
                    final Object secondItem = list.get(1);
                    final g13 listSaver = sc3.a;
                    // Item 1 is restored to a List through sc3.a unless it is null or matches
                    // Boolean.FALSE. Item 0 must be a non-null String, which the getClass call
                    // below enforces.
                    final List items = vw1.b(secondItem, Boolean.FALSE) || secondItem == null ? null : (List) ((eh1) listSaver.n).i(secondItem);
                    final Object firstItem = list.get(0);
                    final String text = firstItem != null ? (String) firstItem : null;
                    text.getClass();
                    return new ne(items, text);
                }
                case 22: {
                    p0.getClass();
                    // Unboxes the Integer argument. A null argument has already failed at the
                    // getClass check.
                    final int value = (Integer) p0;
                    return new ix3(value);
                }
                case 23: {
                    p0.getClass();
                    final List list = (List) p0;
                    // Items 0 and 1 may be any Number subtype, and both are read as floats.
                    final float first = ((Number) list.get(0)).floatValue();
                    final float second = ((Number) list.get(1)).floatValue();
                    return new qx3(first, second);
                }
                case 24: {
                    p0.getClass();
                    final List list = (List) p0;
                    final Object rangeDefault = rx3.c;
                    final Object firstItem = list.get(0);
                    final ty3[] units = sy3.b;
                    final eh1 restore = sc3.v.n;
                    final Boolean no = Boolean.FALSE;
                    // The result of vw1.b is discarded here, so only a null item is rejected, and
                    // that happens at start.getClass(). Both the start and the end are restored
                    // through sc3.v.
                    vw1.b(firstItem, no);
                    final sy3 start = firstItem != null ? (sy3) restore.i(firstItem) : null;
                    start.getClass();
                    final long startValue = start.a;
                    final Object secondItem = list.get(1);
                    vw1.b(secondItem, no);
                    final sy3 end = secondItem != null ? (sy3) restore.i(secondItem) : null;
                    end.getClass();
                    final long endValue = end.a;
                    return new rx3(startValue, endValue);
                }
                case 25: {
                    final Object companion = xd1.n;
                    p0.getClass();
                    final int value = (Integer) p0;
                    return new xd1(value);
                }
                case 26: {
                    p0.getClass();
                    final float value = (Float) p0;
                    return new zu(value);
                }
                case 27: {
                    p0.getClass();
                    final List list = (List) p0;
                    final Object firstItem = list.get(0);
                    final Integer first = firstItem != null ? (Integer) firstItem : null;
                    first.getClass();
                    final int firstValue = first.intValue();
                    final Object secondItem = list.get(1);
                    final Integer second = secondItem != null ? (Integer) secondItem : null;
                    second.getClass();
                    // Both Integers must be present. ql4.e combines them into the single long that
                    // hy3 stores.
                    final long packed = ql4.e(firstValue, second.intValue());
                    return new hy3(packed);
                }
                case 28: {
                    p0.getClass();
                    final List list = (List) p0;
                    final Object defaultValue = dj3.d;
                    final Object firstItem = list.get(0);
                    final int unspecified = u90.g;
                    final Boolean no = Boolean.FALSE;
                    // As in case 24, this vw1.b result is unused. The check that matters is the
                    // one inside the null test below.
                    vw1.b(firstItem, no);
                    u90 first;
                    if (firstItem != null) {
                        // An item matching Boolean.FALSE becomes u90.f. Any other non-null item is
                        // treated as an Integer and converted by dh5.b, and a null item fails at
                        // first.getClass().
                        if (vw1.b(firstItem, Boolean.FALSE)) {
                            first = new u90(u90.f);
                        } else {
                            first = new u90(dh5.b((Integer) firstItem));
                        }
                    } else {
                        first = null;
                    }
                    first.getClass();
                    final long firstValue = first.a;
                    final Object secondItem = list.get(1);
                    final rc3 secondSaver = sc3.x;
                    vw1.b(secondItem, no);
                    // Item 1 is restored to a dn2 through sc3.x, and item 2 must be a Float. All
                    // three items are required.
                    final dn2 second = secondItem != null ? (dn2) secondSaver.n.i(secondItem) : null;
                    second.getClass();
                    final long secondValue = second.a;
                    final Object thirdItem = list.get(2);
                    final Float third = thirdItem != null ? (Float) thirdItem : null;
                    third.getClass();
                    return new dj3(firstValue, secondValue, third.floatValue());
                }
                default: {
                    p0.getClass();
                    final int value = (Integer) p0;
                    // Any caseId without its own case wraps the Integer argument in cx3.
                    return new cx3(value);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable instead of wrapping it, so callers see the same
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The second argument is ignored, and only caseId is stored.
     */
    public DispatchFunction3(final int caseId, final Object ignored) {
        this.caseId = caseId;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is and
        // this method never actually returns.
        throw (T) thrown;
    }
}
