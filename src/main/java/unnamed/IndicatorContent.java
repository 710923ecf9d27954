/*
 * A composable end-of-row indicator that can also be parceled. content emits a CountBadge whose
 * size and colors depend on showIcon, and writeToParcel and CREATOR carry the text and the flag in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;

/**
 * Indicator at the end of a main-list row (MainListItemView): a count in a round badge
 * (showIcon), or a plain fallback text, drawn as CountBadge draws.
 */
public final class IndicatorContent implements ComposableProvider {
    public final String text;
    public final boolean showIcon;

    public IndicatorContent(String text, boolean showIcon) {
        this.text = text;
        this.showIcon = showIcon;
    }

    @Override
    public void content(Composer composer, int changed) {
        if (showIcon) {
            // Badge mode uses 12f with the theme badge color as background, and the text color is
            // derived from that color through Checks2.
            int color = ThemeColors.getBadgeColor();
            CountBadge.emit(composer, text, 12f, color, Checks2.textColorFor(color));
        } else {
            // Plain mode uses the larger 14f, passes 0 as the color argument and uses the
            // description color for the text.
            CountBadge.emit(composer, text, 14f, 0, ThemeColors.getDescriptionColor());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        // The flag is written as an int, and CREATOR reads any nonzero value as true; text must
        // stay first to match that read order.
        out.writeInt(showIcon ? 1 : 0);
    }

    public static final Parcelable.Creator<IndicatorContent> CREATOR = new Parcelable.Creator<IndicatorContent>() {
        @Override
        public IndicatorContent createFromParcel(Parcel in) {
            return new IndicatorContent(in.readString(), in.readInt() != 0);
        }

        @Override
        public IndicatorContent[] newArray(int size) {
            return new IndicatorContent[size];
        }
    };
}
