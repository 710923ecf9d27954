package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * A list fragment whose rows (ListItems in an ItemAdapter) come from one API request. TypedHolder's
 * default kind is that request's callback: it clears pendingRequest, hands over the items, updates
 * the empty view and hides the progress view. (finish)
 */
public class ItemListFragment extends androidx.fragment.app.Fragment {
    public com.android.volley.Request<?> pendingRequest;
    public ArrayList items = new ArrayList();
    public ItemAdapter adapter;
    public View progressView;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new ItemAdapter(requireContext(), this.items);
    }

    @Override
    public void onDestroy() {
        // A request still running would call back into a fragment that is gone.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }
        super.onDestroy();
    }

    /** The empty view shows only while there are no items. */
    public void updateEmptyView() {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.items == null || this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
