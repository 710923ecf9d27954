/*
 * Abstract base for code that lists menu items in an AdapterView. Subclasses implement the
 * abstract configuration hooks, while this class fixes three interface callbacks as no-ops, two of
 * them returning false. It measures adapter items to find a width and forwards item clicks to the
 * menu behind the adapter, passing 4 when the instance is an m40 and 0 otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class gd2 implements vk3, od2, AdapterView.OnItemClickListener {
    public Rect m;

    public abstract void n(View view);

    public abstract void o(boolean z);

    public abstract void p(int i);

    public abstract void q(int i);

    public abstract void l(yc2 yc2);

    public abstract void r(PopupWindow.OnDismissListener onDismissListener);

    public abstract void s(boolean z);

    public abstract void t(int i);

    @Override
    public final boolean b(bd2 bd2) {
        return false;
    }

    @Override
    public final void i(Context context, yc2 yc2) {
    }

    @Override
    public final boolean f(bd2 bd2) {
        return false;
    }

    // Returns the widest measured item view, capped at the given maximum width.
    public static int m(ListAdapter listAdapter, Context context, int i) {
        // Both specs use mode UNSPECIFIED with size 0, so each item reports its natural size with
        // no constraint.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int maxWidth = 0;
        int i2 = 0;
        FrameLayout parent = null;
        View view = null;
        for (int i3 = 0; i3 < count; i3++) {
            int itemViewType = listAdapter.getItemViewType(i3);
            // A convertView is reused only between consecutive items of the same view type; a type
            // change drops it so getView never receives a view of another type.
            if (itemViewType != i2) {
                view = null;
                i2 = itemViewType;
            }
            // One FrameLayout is created lazily and shared as parent for every getView call; an
            // empty adapter creates none and returns 0.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            view = listAdapter.getView(i3, view, parent);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            // Stops at the first item as wide as the cap: with a cap of 300 and widths 120 then
            // 310, the result is 300 and later items are not measured.
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Adapter adapter = (ListAdapter) adapterView.getAdapter();
        // A header-wrapped adapter is unwrapped so the cast reaches the vc2 menu adapter, while
        // the item itself is still fetched from the outer adapter by the clicked position.
        vc2 menuAdapter = adapter instanceof HeaderViewListAdapter ? (vc2) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (vc2) adapter;
        int i2 = 4;
        if (!(this instanceof m40)) {
            i2 = 0;
        }
        menuAdapter.m.q((MenuItem) adapter.getItem(i), this, i2);
    }
}
