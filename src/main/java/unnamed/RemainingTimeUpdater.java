package unnamed;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.melvelio.melvelio.ui.SpotActivity;

/**
 * Writes the spot's remaining time. Once it has run out (the "expired" text) the text turns red
 * and the spot's buttons are updated (finish becomes cancel).
 */
public final class RemainingTimeUpdater implements DateTextListener {
    public final SpotActivity activity;
    public final TextView textView;
    public final int expiredColor;
    public final int color;
    public boolean expired;

    public RemainingTimeUpdater(SpotActivity activity, TextView textView, int expiredColor, int color) {
        this.activity = activity;
        this.textView = textView;
        this.expiredColor = expiredColor;
        this.color = color;
    }

    @Override
    public void onText(String text, Boolean isNow, long elapsed, long refresh) {
        boolean nowExpired = isNow != null && isNow.booleanValue();
        int textColor = nowExpired ? expiredColor : color;
        textView.setText(text);
        textView.setTextColor(textColor);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(textColor));
        if (nowExpired && !expired && activity.finishButton != null) {
            activity.updateActionButtons();
        }
        expired = nowExpired;
    }
}
