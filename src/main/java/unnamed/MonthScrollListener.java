/*
 * Keeps a calendar picker's current month and header label in step with scrolling of its month
 * list. On each scroll it takes a position from the layout manager and uses it as a month offset
 * from the constraints' base month. It stores the result, shows its formatted text and passes the
 * new month to the host.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class MonthScrollListener extends ScrollListener {

    public final CalendarPicker host;
    public final com.google.android.material.datepicker.d dateSelector;

    public MonthScrollListener(CalendarPicker host, com.google.android.material.datepicker.d dateSelector) {
        this.host = host;
        this.dateSelector = dateSelector;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        com.google.android.material.datepicker.d dateSelector = this.dateSelector;
        g00 calendarConstraints = dateSelector.d;
        CalendarPicker host = this.host;
        // The scroll direction picks which layout-manager getter gives the position: a negative dx
        // uses S0, anything else uses T0.
        int m1 = dx < 0 ? ((LinearLayoutManager) host.monthsList.getLayoutManager()).S0() : ((LinearLayoutManager) host.monthsList.getLayoutManager()).T0();

        Calendar c = DateUtils.copy(calendarConstraints.m.m);
        // Field 2 is Calendar.MONTH, so position 3 from a January base gives April.
        c.add(2, m1);
        host.currentMonth = new pf2(c);

        TextView textView = host.monthLabel;
        Calendar c2 = DateUtils.copy(calendarConstraints.m.m);
        c2.add(2, m1);
        // Field 5 is DAY_OF_MONTH, so the label is formatted from the first day of that month.
        c2.set(5, 1);
        Calendar c3 = DateUtils.copy(c2);
        c3.get(2);
        c3.get(1);
        c3.getMaximum(7);
        c3.getActualMaximum(5);
        c3.getTimeInMillis();
        textView.setText(DateText.format(c3.getTimeInMillis()));

        host.onMonthChanged(calendarConstraints.m.e(host.currentMonth));
    }
}
