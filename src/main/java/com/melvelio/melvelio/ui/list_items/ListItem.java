package com.melvelio.melvelio.ui.list_items;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * The abstract base class of abstractions for all list items
 * that are populated to a backing list and get bound to the <code>AdapterView</code>.
 */
public abstract class ListItem {
    /**
     * Gets the overridden view of the <code>ListItem</code>.
     *
     * @param context     the current <code>Context</code> object
     * @param layout      the Android SDK <code>LayoutInflater</code>
     * @param convertView the convertView supplied by the <code>AdapterView</code>
     * @param parent      the parent <code>ViewGroup</code>
     * @return the overridden view to bind
     */
    public abstract View getView(Context context, LayoutInflater layout, View convertView, ViewGroup parent);

    /**
     * Gets the type of the <code>ListItem</code>.
     *
     * @return the type integer
     */
    public abstract int getViewType();

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public enum ItemTypes {
        HEADER,
        CHANNELS,
        NEWS_FILTER,
        NEWS,
        NEWS_DETAIL,
        NEWS_COMMENT,
        MAIN,
        MAIN_SINGLE,
        SPOT_ITEM,
        SPOT_STATUS_ITEM,
        SPOT_FEEDBACK,
        FRIEND,
        BADGE,
        MESSAGE_THREAD,
        MESSAGE,
        MESSAGE_OWN,
        ONLY_TEXT,
        INVOICE,
        FEED,
        WEB_VIEW_ITEM,
        NOTIFICATION_FENCE,
        MY_TAB_HEADER,
        COMMUNITY_TAB_HEADER,
        SPOT_PROTOCOL_ITEM,
        SPOT_DETAILS_ITEM,
        STREETSCORE_HEADER,
        STREETSCORE_ITEM,
        SPOT_SUMMARY;
    }

    public static Spannable highlightText(String text, String filter){
        if(text==null)
            return null;

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        if(!TextUtils.isEmpty(filter)) {
            Context context = MelvelioApplication.instance;
            int COLOR = ContextCompat.getColor(context, R.color.search_text_highlight);

            int fromIndex = 0;
            int len = text.length();
            int filterLen = filter.length();
            int locID;
            while (fromIndex < len && (locID = StringUtils.indexOfIgnoreCase(text, filter, fromIndex)) >= 0) {
                spannable.setSpan(new BackgroundColorSpan(COLOR), locID, locID + filterLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                fromIndex = locID + filterLen;
            }
        }

        return spannable;
    }
}
