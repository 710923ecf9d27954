/*
 * Two-argument callback taking a composer nd0 and an Integer flag word, whose behaviour depends on
 * mode. Mode 0 hands the owner's view and content to ua.a. Any other mode first looks for a Set
 * tag on the view or its parent, registers the composer there, and stores two xf4 callbacks in
 * composer slots. It then nests a mode-0 instance as inner content. Both branches call
 * composer.Q() instead of doing their work when composer.N rejects the flags.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.melvelio.melvelio.R;

import java.util.Set;

public final class InspectionSlotLambda extends a02 implements ih1 {
    /**
     * Selects the branch: 0 runs the inner rendering, and any other value runs the outer setup.
     */
    public final int mode;
    public final zf4 owner;
    public final ih1 content;

    public InspectionSlotLambda(final zf4 o, final ih1 f, final int mode) {
        super(2);
        this.mode = mode;
        owner = o;
        content = (f);
    }

    @Override
    public Object g(final Object p1, final Object p2) {
        final int mode = this.mode;
        final zf4 owner = this.owner;
        final ih1 content = this.content;
        switch (mode) {
            default: {
                final nd0 composer = (nd0) p1;
                final int intValue = ((Number) p2).intValue();
                // Bit 0 of p2 is passed through unchanged. The second argument to N is false only
                // when the low two bits are exactly 2 (for example 6 & 3 = 2), and true for 0, 1
                // or 3.
                if (composer.N(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    final View view = owner.m;
                    final Object tag = view.getTag(R.id.inspection_slot_table_set);
                    Set set;
                    // A tag is accepted only when it is a Set and is either not an lz1 or is also
                    // a pz1.
                    if ((tag instanceof Set) && (!(tag instanceof lz1) || (tag instanceof pz1))) {
                        set = (Set) tag;
                    } else {
                        set = null;
                    }
                    // When the view has no usable tag, this falls back to the same tag on its
                    // direct parent. A parent that is not a View leaves set null.
                    if (set == null) {
                        final ViewParent parent = view.getParent();
                        View parentView = null;
                        if (parent instanceof View) {
                            parentView = (View) parent;
                        }
                        Object parentTag = null;
                        if (parentView != null) {
                            parentTag = parentView.getTag(R.id.inspection_slot_table_set);
                        }
                        if ((parentTag instanceof Set) && (!(parentTag instanceof lz1) || (parentTag instanceof pz1))) {
                            set = (Set) parentTag;
                        } else {
                            set = null;
                        }
                    }
                    // Registration of composer.v() and the composer state changes that follow
                    // happen only when a Set was found. Without one, all of these steps are
                    // skipped.
                    if (set != null) {
                        set.add(composer.v());
                        composer.p = true;
                        composer.B = true;
                        composer.c.d();
                        composer.G.d();
                        final im3 slots = composer.H;
                        final fm3 table = slots.a;
                        slots.e = table.v;
                        slots.f = table.w;
                    }
                    // A new xf4 is stored only when owner changed or the slot still holds the
                    // empty marker hd0.a. Otherwise recomposition reuses the earlier instance.
                    final boolean changed = composer.g(owner);
                    Object first = composer.K();
                    final qs1 empty = hd0.a;
                    if (changed || first == empty) {
                        first = new xf4(owner, null, 0);
                        composer.e0(first);
                    }
                    lj4.b(composer, (ih1) first, view);
                    // The same pattern stores a second xf4, built with 1 instead of 0, and it is
                    // also passed to lj4.b with the view.
                    final boolean changedAgain = composer.g(owner);
                    Object second = composer.K();
                    if (changedAgain || second == empty) {
                        second = new xf4(owner, null, 1);
                        composer.e0(second);
                    }
                    lj4.b(composer, (ih1) second, view);
                    // The nested instance is built with mode 0 under key -280240369, so the inner
                    // call takes the ua.a branch with the same owner and content.
                    vt0.a(xu1.a.a(set), by4.B(-280240369, new InspectionSlotLambda(owner, content, 0), composer), composer, 56);
                } else {
                    composer.Q();
                }
                return a64.a;
            }
            case 0: {
                final nd0 nd2 = (nd0) p1;
                final int intValue2 = ((Number) p2).intValue();
                if (nd2.N(intValue2 & 0x1, (intValue2 & 0x3) != 0x2)) {
                    // Mode 0 is the inner call created above. It hands the owner's view and the
                    // content to ua.a.
                    ua.a(owner.m, content, nd2, 0);
                } else {
                    nd2.Q();
                }
                return a64.a;
            }
        }
    }
}
