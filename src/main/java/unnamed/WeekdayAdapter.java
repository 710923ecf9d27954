/*
 * A list adapter for a row of weekday headers, with one item per day of the week, starting from a
 * chosen first day. Day numbers follow Calendar's 1–7 DAY_OF_WEEK numbering (field 7). A shared
 * UTC Calendar is set to each day to look up its name. DAY_FORMAT_STYLE uses the narrow format (4)
 * on API 26 and later and the short format (1) otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    public static final int DAY_FORMAT_STYLE;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static {
        DAY_FORMAT_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public WeekdayAdapter() {
        Calendar instance = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        this.calendar = instance;
        // getMaximum on DAY_OF_WEEK gives the number of days in a week, 7 for the Gregorian
        // calendar.
        this.daysInWeek = instance.getMaximum(7);
        // Takes the first day of the week from the default locale.
        this.firstDayOfWeek = instance.getFirstDayOfWeek();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        int i2 = this.daysInWeek;
        // Positions at or past the day count return null.
        if (i >= i2) {
            return null;
        }
        // Wraps past the end of the week. For example, first day 2 (Monday) with 7 days at
        // position 6 gives 8, which wraps to 1 (Sunday).
        int i3 = i + this.firstDayOfWeek;
        return Integer.valueOf(i3 > i2 ? i3 - i2 : i3);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // Reuses the recycled view when one is given; otherwise a header view is inflated without
        // attaching it to the parent.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        // Uses the same wrap-around as getItem, so the view and the item agree on the day.
        int i2 = i + this.firstDayOfWeek;
        int i3 = this.daysInWeek;
        if (i2 > i3) {
            i2 -= i3;
        }
        Calendar calendar = this.calendar;
        // The visible text uses the view's configuration locale and the chosen style. The content
        // description uses the full name (style 2) in the default locale, inserted into the
        // column-header format string.
        calendar.set(7, i2);
        textView.setText(calendar.getDisplayName(7, DAY_FORMAT_STYLE, textView.getResources().getConfiguration().locale));
        String string = viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
        String displayName = calendar.getDisplayName(7, 2, Locale.getDefault());
        textView.setContentDescription(String.format(string, displayName));
        return textView;
    }

    /**
     * The caller supplies the first day. The wrap logic stays within 1–7 only when this value is
     * itself in 1–7.
     */
    public WeekdayAdapter(int i) {
        this.firstDayOfWeek = i;
        Calendar instance = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        this.calendar = instance;
        this.daysInWeek = instance.getMaximum(7);
    }
}
