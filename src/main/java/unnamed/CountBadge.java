package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.SubcomposeLayoutKt;

import kotlin.Unit;

/**
 * The count bubble of a HeaderView (ComposableProvider of its ComposeView): a round badge with
 * the text, in the badge colour (alternate colour when alternate is set).
 */
public final class CountBadge implements ComposableProvider {
    public final String text;
    public final boolean alternate;

    public CountBadge(String text, boolean alternate) {
        this.text = text;
        this.alternate = alternate;
    }

    @Override
    public void content(Composer composer, int changed) {
        int color = alternate ? ThemeColors.getBadgeColorAlternate() : ThemeColors.getBadgeColor();
        emit(composer, text, 12f, color, Checks2.textColorFor(color));
    }

    /**
     * Emits a layout node of the text's size (plus padding) that draws the text, on a round
     * background unless background is 0. Drawn on the node's canvas, as only Compose UI and
     * runtime are served (no foundation Text).
     */
    public static void emit(Composer composer, String text, float textSp, int background, int textColor) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        int[] measured = new int[2];
        Modifier drawn = DrawModifierKt.drawBehind(Modifier.Companion, scope -> {
            android.graphics.Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(scope.getDrawContext().getCanvas());
            if (background != 0) {
                paint.setColor(background);
                float radius = measured[1] / 2f;
                canvas.drawRoundRect(0f, 0f, measured[0], measured[1], radius, radius, paint);
            }
            paint.setColor(textColor);
            canvas.drawText(text, measured[0] / 2f, measured[1] / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            return Unit.INSTANCE;
        });
        SubcomposeLayoutKt.SubcomposeLayout(drawn, (scope, constraints) -> {
            paint.setTextSize(textSp * scope.getDensity() * scope.getFontScale());
            int pad = Math.round(6f * scope.getDensity());
            measured[1] = Math.round(paint.getFontSpacing()) + pad;
            measured[0] = Math.max(Math.round(paint.measureText(text)) + 2 * pad, measured[1]);
            return MeasureScope.DefaultImpls.layout(scope, measured[0], measured[1], java.util.Collections.emptyMap(), placement -> Unit.INSTANCE);
        }, composer, 0, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeInt(alternate ? 1 : 0);
    }

    public static final Parcelable.Creator<CountBadge> CREATOR = new Parcelable.Creator<CountBadge>() {
        @Override
        public CountBadge createFromParcel(Parcel in) {
            return new CountBadge(in.readString(), in.readInt() != 0);
        }

        @Override
        public CountBadge[] newArray(int size) {
            return new CountBadge[size];
        }
    };
}
