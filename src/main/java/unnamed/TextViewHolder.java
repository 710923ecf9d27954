/*
 * A RecyclerView holder that keeps its item view, a TextView, in a typed field.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder
    extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public final TextView textView;

    public TextViewHolder(final TextView view)
    {
        super(view);

        textView = view;
    }
}
