/*
 * Re-runs emoji processing on a TextView's text, but only while a given input filter is still
 * installed on that view. postUpdate queues the work on the view's handler. run then confirms the
 * filter is still in the view's filter list, processes the whole text, and replaces it while
 * keeping the selection. Both the view and the filter are held weakly, so if either has been
 * collected the update does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class InputFilterUpdater extends ViewFilterTask implements Runnable
{
    /**
     * Weak references keep a pending update from holding the view or its filter in memory.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;


    public InputFilterUpdater(TextView view, FilterHolder filterHolder)
    {
        viewRef   = new WeakReference(view);
        filterRef = new WeakReference(filterHolder);
    }

    @Override
    public final void postUpdate()
    {
        TextView textView = (TextView) viewRef.get();

        if (textView != null)
        {
            Handler handler = textView.getHandler();
            // Without a handler there is nowhere to post, so the update is dropped rather than
            // queued.
            if (handler != null)
            {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run()
    {
        TextView textView = (TextView) viewRef.get();
        InputFilter inputFilter = (InputFilter) filterRef.get();
        // Either reference having been cleared ends the update with no change.
        if (inputFilter == null || textView == null)
        {
            return;
        }

        InputFilter[] inputFilters = textView.getFilters();
        if (inputFilters != null)
        {
            for (int i = 0; i < inputFilters.length; ++i)
            {
                // Identity match: the update applies only if this exact filter object is still
                // installed. A filter that was removed or replaced leaves the text alone.
                if (inputFilters[i] == inputFilter)
                {
                    // A detached view is skipped, but the loop still stops at the match.
                    if (textView.isAttachedToWindow())
                    {
                        CharSequence originalText = textView.getText();
                        EmojiCompatHelper emojiCompatHelper = EmojiCompatHelper.getInstance();

                        // The end bound covers the full text; null text is processed with end 0.
                        int start;
                        if (originalText == null)
                        {
                            start = 0;
                        }
                        else
                        {
                            emojiCompatHelper.getClass();
                            start = originalText.length();
                        }

                        CharSequence filteredText = emojiCompatHelper.process(0, start, 0, originalText);

                        // Identity check: process returning the same object means nothing changed,
                        // so setText and its effect on the selection are skipped.
                        if (originalText != filteredText)
                        {
                            // The selection is read from the processed text before setText and
                            // reapplied after it, so the cursor position survives the replacement.
                            int selectionStart = Selection.getSelectionStart(filteredText);
                            int selectionEnd   = Selection.getSelectionEnd(filteredText);
                            textView.setText(filteredText);

                            if (filteredText instanceof Spannable)
                            {
                                Spannable spannable = (Spannable) filteredText;

                                // A negative index means that end of the selection is unset. Both
                                // ends present restore a range; one end alone places a cursor
                                // there.
                                if (selectionStart >= 0 && selectionEnd >= 0)
                                {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                }
                                else if (selectionStart >= 0)
                                {
                                    Selection.setSelection(spannable, selectionStart);
                                }
                                else if (selectionEnd >= 0)
                                {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }
                    }
                    // Stops after the first match; later entries are not checked.
                    break;
                }
            }
        }
    }

}
