package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Function whose behaviour is chosen by kind; what first, second and third hold depends on kind.
 */
public final class ScrollOrGalleryTask implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind 1 variant from zg0, fy1 and te3.
     */
/* STAYS OUT (Compose foundation scrolling): no app code builds kind 1
    public ScrollOrGalleryTask(zg0 first, x64 x, fy1 second, te3 third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }
*/

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
/* STAYS OUT (Compose animation bounds and foundation scroll steps, kinds 0 and 1; not served): no app code builds them
            case 0:
                ve0 ve0 = (ve0) this.first;
                de deVar = (de) this.second;
                n53 n53 = (n53) this.third;
                be beVar = (be) obj;
                de d = (de) ve0.a;
                sb2.G(beVar, d);
                ur2 ur2 = beVar.e;
                Object key = ur2.getValue();
                g13 key2 = mj2.c;
                pj key4 = (pj) ve0.h;
                pj key3 = (pj) ve0.g;
                // Clamp the value into the bounds when bounds are set.
                if (!vw1.b(key3, (pj) ve0.e) || !vw1.b(key4, (pj) ve0.f)) {
                    // Components outside the bounds are replaced through wp2.l. z records whether
                    // any changed, so the value is rebuilt only in that case.
                    pj t = (pj) ((so3) key2.o).i(key);
                    boolean z = false;
                    for (int i = 0; i < t.i(); i++) {
                        if (t.g(i) < key3.g(i) || t.g(i) > key4.g(i)) {
                            t.s(i, wp2.l(t.g(i), key3.g(i), key4.g(i)));
                            z = true;
                        }
                    }
                    if (z) {
                        key = ((so3) key2.n).i(t);
                    }
                }
                // State is written and n53.m set only when the resulting value differs from the
                // current one.
                if (!vw1.b(key, ur2.getValue())) {
                    d.n.setValue(key);
                    deVar.n.setValue(key);
                    beVar.i.setValue(Boolean.FALSE);
                    beVar.d.a();
                    n53.m = true;
                }
                return unit;
            case 1:
                zg0 zg0 = (zg0) this.first;
                fy1 fy1 = (fy1) this.second;
                te3 te3 = (te3) this.third;
                float floatValue = ((Float) obj).floatValue();
                // The direction flips when zg0.C is false: 10 becomes -10.
                float f = zg0.C ? 1.0f : -1.0f;
                float scrollConsumed = f * floatValue;
                ve3 ve3 = zg0.B;
                long e = ve3.e(ve3.h(scrollConsumed));
                ve3 a1 = te3.a;
                float g = ve3.g(ve3.e(a1.c(a1.k, e, 1))) * f;
                // A scroll that is only partly consumed cancels fy1. For example, 6 consumed out
                // of 10 requested cancels it.
                if (Math.abs(g) < Math.abs(floatValue)) {
                    CancellationException cancellation = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + g + " < " + floatValue + ')');
                    // initCause may be called only once, so this fixes the cause as null.
                    cancellation.initCause(null);
                    fy1.a(cancellation);
                }
                return unit;
*/
            case 2:
                SpotsTileViewHolder holder = (SpotsTileViewHolder) this.first;
                ViewGroup spotItemsContainer = (ViewGroup) this.second;
                SpotClickListener spotClickListener = (SpotClickListener) this.third;
                // The new list replaces any pending state, and the progress view is set to GONE.
                List list = holder.spots = (List) obj;
                holder.pendingState = null;
                int size = list.size();
                holder.progressView.setVisibility(8);
                holder.setSpotCount(Integer.valueOf(size));
                Context context = spotItemsContainer.getContext();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                // Up to five spots are shown; beyond that four are shown plus a tile for the rest.
                int i = size;
                if (size > 5) {
                    i = 4;
                }
                // z2 is true only when spots are cut off. For example, with 7 spots, 4 tiles are
                // shown and z2 is true.
                boolean z2 = size > i;
                EnumSet styles = SpotTile.styles(false);
                int count = 0;
                for (SurveyOffer surveyOffer : (List<SurveyOffer>) holder.spots) {
                    // The last shown tile gets the final style only when no overflow tile follows
                    // it.
                    boolean last = ++count >= i;
                    if (last && !z2) {
                        styles = SpotTile.styles(true);
                    }
                    View render = new SpotTile(surveyOffer, styles).render(context, layoutInflater, null, spotItemsContainer);
                    spotItemsContainer.addView(render);
                    render.setOnClickListener(new ClickDispatcher2(10, surveyOffer));
                    if (last) {
                        break;
                    }
                }
                // An empty list still gets a tile showing 0, but that tile gets no click listener.
                if (size != 0 && !z2) {
                    return unit;
                }
                // The count is the number of spots not shown: with 7 spots it is 3.
                View render2 = new SpotTile(size == 0 ? 0 : size - i).render(context, layoutInflater, null, spotItemsContainer);
                spotItemsContainer.addView(render2);
                if (size > 0) {
                    render2.setOnClickListener(new ClickListener(holder, 10, spotClickListener));
                }
                return unit;
/* STAYS OUT (Compose internals, default kind; not served): no app code builds it
            default:
                b74 dashboardStats = (b74) this.first;
                b74 take = (b74) this.second;
                kh1 user = (kh1) this.third;
                m04 it = (m04) obj;
                dashboardStats.a(new z64(it, take, user));
                return unit;
*/
            default:
                return unit;
        }
    }

    public ScrollOrGalleryTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
