/*
 * Filter for a cursor-backed list adapter. performFiltering runs the adapter's query on the
 * Filter's worker thread, and publishResults swaps the resulting cursor into the adapter. The
 * adapter field must be set before use, and performFiltering casts it to QueryCursorAdapter.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorListAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object result) {
        return this.adapter.convertToString(((Cursor) result));
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        QueryCursorAdapter queryAdapter = (QueryCursorAdapter) this.adapter;
        View anchor = queryAdapter.anchorView;
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // Queries only while the anchor view and its window are both VISIBLE (0); otherwise the
        // result is empty.
        if (anchor.getVisibility() == 0 && anchor.getWindowVisibility() == 0) {
            try {
                cursor = queryAdapter.runQuery(queryAdapter.queryConfig, query);
                if (cursor != null) {
                    // getCount can make the cursor load its rows here on the worker thread, so a
                    // RuntimeException thrown by the load lands in the catch and yields an empty
                    // result.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
            return results;
        }

        results.count = 0;
        results.values = null;
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        CursorListAdapter adapter = this.adapter;
        Object current = adapter.cursor;
        Object values = results.values;
        // A null result keeps the current cursor, and the same cursor object is not set again.
        if (values != null) {
            if (values != current) {
                adapter.changeCursor(((Cursor) values));
            }
        }
    }
}
