/*
 * Renders one feedback entry as a list row: getView fills a recycled or freshly inflated row from
 * the public feedback field, and getViewType reports the spot-feedback type so the adapter
 * recycles only matching rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

/** Row of the spot feedback list: the company's feedback text, its date and accepted/declined mark. */
public final class FeedbackRow extends ListItem {
    public final int kind;
    /**
     * Must be set before getView runs, which reads its text, createdAt and accepted with no null
     * check.
     */
    public Feedback feedback;

    public FeedbackRow(int kind) {
        this.kind = kind;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_spot_feedback, parent, false);
        ((TextView) view.findViewById(R.id.feedback_text)).setText(feedback.text);
        TextView date = view.findViewById(R.id.feedback_date);
        // A null createdAt sets null text, which clears the date, so a recycled row shows no date
        // left from its previous entry.
        date.setText(feedback.createdAt != null
                ? android.text.format.DateFormat.getDateFormat(context).format(feedback.createdAt.toDate()) : null);
        ((ImageView) view.findViewById(R.id.feedback_status)).setImageResource(
                feedback.accepted ? R.drawable.ic_feedback_accepted : R.drawable.ic_feedback_declined);
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.SPOT_FEEDBACK.ordinal();
    }
}
