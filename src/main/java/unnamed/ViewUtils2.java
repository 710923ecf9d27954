/*
 * Static helpers for an Android app that map an image file name to a ProgressState and log errors
 * with flattened key/value details. They also convert units (dp to pixels, seconds to
 * milliseconds, byte counts to text), build pressed/normal drawables and color state lists, and
 * pad views for window insets and rounded screen corners. Others copy content from a Uri into a
 * file, draw a corner ribbon, restore a Location from JSON and turn a small markdown subset into
 * styled text. No state is kept between calls; dpToPx reads the display metrics of
 * TypeConverter.getApplication(), so every method that converts dp depends on that application
 * being available.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.fonts.Font;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.LongSparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields.
 */
public abstract class ViewUtils2 {
    /**
     * Looks up the part of imageSrc after its last '/' in a fixed map: five names give Normal,
     * "in_progress.png" gives InProgress, and null input or any other name gives None. For example
     * "icons/in_progress.png" yields InProgress, while "icons/In_Progress.png" yields None because
     * the lookup is exact and case-sensitive.
     */
    public static final ProgressState statusFromIcon(String imageSrc) {
         // The map is rebuilt on every call.
         Map statusByStandardImage = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair("standard.png", ProgressState.Normal),
            new kotlin.Pair("regional.png", ProgressState.Normal),
            new kotlin.Pair("reportable.png", ProgressState.Normal),
            new kotlin.Pair("not_valid_yet.png", ProgressState.Normal),
            new kotlin.Pair("streetpoints_only.png", ProgressState.Normal),
            new kotlin.Pair("in_progress.png", ProgressState.InProgress)
        );

        ProgressState fallback = ProgressState.None;
        ProgressState status;
        // Without any '/', substringAfterLast returns the whole string, so a bare "standard.png"
        // still matches.
        if (imageSrc != null) {
            // Only the file name part of the image source decides the status.
            status = (ProgressState) statusByStandardImage.get(kotlin.text.StringsKt.substringAfterLast(imageSrc, '/', imageSrc));
        } else {
            status = fallback;
        }
         // A name missing from the map makes get return null, which falls back to None.
         return status != null ? status : fallback;
    }

    /**
     * Logs a warning with a new Exception, so the log carries the stack trace of this call. Values
     * of userInfo must be Strings: a non-String key or value throws ClassCastException, and a null
     * value throws NullPointerException before anything is logged.
     */
    public static final void reportError(final String errorMessage, final Map userInfo) {
        Objects.toString(userInfo);
        if (userInfo != null) {
            final LinkedHashMap flattenValue = new LinkedHashMap<>();
            for (Map.Entry userInfoEntry : (Set<Map.Entry>) userInfo.entrySet()) {
                final String key = (String) userInfoEntry.getKey();
                // Escaping happens before the length check, so the limit counts the escaped form;
                // "a\nb" becomes four characters.
                final String replacedValue = ((String) userInfoEntry.getValue()).replace("\n", "\\n")
                     .replace("\t", "\\t");

                // Long values are cut into 900-character chunks under key_1, key_2 and so on. For
                // 2000 characters this gives key_1 and key_2 with 900 each and key_3 with 200; 901
                // characters give key_1 with 900 and key_2 with 1; exactly 900 stays under the
                // plain key.
                if (replacedValue.length() > 900) {
                    int i = 1;

                    var remainingString = replacedValue;
                     while (remainingString.length() > 900) {
                         final String firstPart = remainingString.substring(0, 900);
                        // String plus char plus int builds names like "info_2". If userInfo also
                        // has a key spelled like a generated one, whichever is put later replaces
                        // the other.
                        flattenValue.put(key + '_' + i, firstPart);
                        remainingString = remainingString.substring(900);
                        i++;
                    }
                    flattenValue.put(key + '_' + i, remainingString);
                } else {
                    flattenValue.put(key, replacedValue);
                }
            }
            flattenValue.toString();
            // Copying into a HashMap means the logged map no longer follows the chunk order of
            // flattenValue.
            HashMap userInfoMapFlatten = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) flattenValue.entrySet()) {
                userInfoMapFlatten.put((String)entry.getKey(), (String)entry.getValue());
            }
            Exception exception = new Exception(errorMessage);
            // The tag is "Melvelio" and the message is followed by the map's toString.
            android.util.Log.w("Melvelio", errorMessage + " " + userInfoMapFlatten, exception);
            /* STAYS OUT (Firebase Crashlytics is not served): the non-fatal was recorded here with the flattened keys
            AnalyticsManager analyticsWrapper = AnalyticsManager.getInstance();
            AnalyticsCore analytics = analyticsWrapper.core;
            ((TaskDispatcher)analytics.workers.common).post(new SwitchingRunnable(analytics, exception, userInfoMapFlatten, 2)); */
        } else {
            // Without details, only the message and the exception's stack trace are logged.
            Exception exception = new Exception(errorMessage);
            android.util.Log.w("Melvelio", errorMessage, exception);
            /* STAYS OUT (Firebase Crashlytics is not served): the non-fatal was recorded here
            AnalyticsManager analyticsWrapper = AnalyticsManager.getInstance();
            AnalyticsCore analytics = analyticsWrapper.core;
            ((TaskDispatcher)analytics.workers.common).post(new SwitchingRunnable(analytics, exception, Collections.EMPTY_MAP, 2)); */
        }
     }

    /**
     * Rounds to the nearest millisecond: 1.5 s gives 1500 and 0.0004 s gives 0. Per Math.round,
     * NaN gives 0 and values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static final long secondsToMillis(double seconds) {
        return Math.round(seconds * 1000.0);
    }

    /**
     * Bit 1 of value hides the top divider and bit 2 hides the bottom one: 0 shows both, 1 only
     * the bottom, 3 neither. Other bits are ignored.
     */
    public static StateListDrawable createCellBackground(int value) {
         var topDivider = value & 1;
         var bottomDivider = value & 2;
        StateListDrawable drawable = new StateListDrawable();
        // The entry for the listed state uses the result of Checks2.withAlpha with 0.2 on the cell
        // background. The wildcard entry must be added last, since StateListDrawable picks the
        // first entry that matches and the wildcard matches every state.
        drawable.addState(new int[] { 16842919 }, createDividerDrawable(Checks2.withAlpha(Checks2.getColor(R.color.cellBackground), 0.2f), topDivider == 0, bottomDivider == 0));
        drawable.addState(StateSet.WILD_CARD, createDividerDrawable(Checks2.getColor(R.color.cellBackground), topDivider == 0, bottomDivider == 0));
        return drawable;
    }
    /**
     * The builder is changed in place and nothing is returned.
     */
    public static void disableAuthentication(Notification.Action.Builder builderCompat) {
        builderCompat.setAuthenticationRequired(false);
    }

    /**
     * Uses one color for both the text and the compound drawable tint, so icons beside the text
     * match it.
     */
    public static final void applyTextColor(TextView receiver, int color) {
        receiver.setTextColor(color);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(receiver, ColorStateList.valueOf(color));
     }

/* STAYS OUT (ui1): Compose text font variation settings
    public static final String buildFontVariationSettings(TextLayoutInput input, Context context) {
         var overrideFontWeight = ConfigHelper.getThemeState(context);
         int fontWeightAdjustment = Build.VERSION.SDK_INT >= 31 && FontWeightHelper.getWeight(context.getResources().getConfiguration()) != Integer.MAX_VALUE
                ? FontWeightHelper.getWeight(context.getResources().getConfiguration()) : 0;

        if (fontWeightAdjustment == 0) {
             return JoinHelper.join(input.features, null, new DispatchFunction3(18, overrideFontWeight), 31);
        }

        var fontVariationSettings = "";
        if (input.features.size() > 0) {
            Fallback.handleUnsupported();
            return null;
        } else {
            // The weight is 400 plus the adjustment, clamped to 1..1000. An adjustment of 300
            // yields "'wght' 700.0".
            float clampedWeight = ApiUrls.clamp((float)(400 + fontWeightAdjustment), 1.0f, 1000.0f);

            if (!input.features.isEmpty()) {
                fontVariationSettings = fontVariationSettings + ',';
            }

            fontVariationSettings = fontVariationSettings + "'wght' " + clampedWeight;
        }

         return fontVariationSettings;
    }
*/

    public static void applyBottomInset(int minPaddingInDP,
                                        boolean applyAsMargin,
                                        boolean informLayout,
                                        View view,
                                        WindowInsets insets) {
        // Takes the bottom inset for type mask 139. The result is the largest of minPaddingInDP in
        // pixels, this inset and the corner radius; at 320 dpi a minimum of 8 dp (16 px), an inset
        // of 48 px and a radius of 60 px give 60 px.
        final var bottom = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(139).bottom;
        var radius = (int) ViewUtils2.dpToPx(20f);
        // Screen corners are queried only from API 31 on; below that, or when a corner is null,
        // the 20 dp default radius stands.
        if (Build.VERSION.SDK_INT >= 31) {
             final var bottomLeft = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
             var bottomLeftRadius = bottomLeft != null ? bottomLeft.getRadius() : radius;
             final var bottomRight = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
            radius = bottomRight != null ? bottomRight.getRadius() : radius;
            // The larger of the two bottom corners wins, so content clears whichever corner is
            // rounder.
            radius = Math.max(bottomLeftRadius, radius);
        }
        var paddingOrMargin = Math.max((int) ViewUtils2.dpToPx(minPaddingInDP), Math.max(bottom, radius));
        if (applyAsMargin) {
            // The view's layout params must be MarginLayoutParams, otherwise this cast throws
            // ClassCastException.
            final var marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Writing only on a change keeps repeated inset dispatches with the same values from
            // requesting layout again and again.
            if (marginLayoutParams.bottomMargin != paddingOrMargin) {
                marginLayoutParams.bottomMargin = paddingOrMargin;
                view.setLayoutParams(marginLayoutParams);

                // The extra layout request is made only when the caller asks for it.
                if (informLayout) {
                    view.requestLayout();
                }
            }
        } else {
            // The padding path keeps left, top and right padding and replaces only the bottom.
            if (view.getPaddingBottom() != paddingOrMargin) {
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    paddingOrMargin
                );

                if (informLayout) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * Sets the view's top padding to the larger of the top inset for mask 139 and the largest top
     * corner radius, with the same 20 dp default as applyBottomInset. Unlike that method, it
     * writes the padding on every call, even when it is unchanged.
     */
    public static void applyEdgeEffects(View view, WindowInsets insets) {
         final var top = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(139).top;
        var radius = (int) ViewUtils2.dpToPx(20f);
        if (Build.VERSION.SDK_INT >= 31) {
             final var topLeft = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
             var topLeftRadius = topLeft != null ? topLeft.getRadius() : radius;
             final var topRight = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
            radius = topRight != null ? topRight.getRadius() : radius;

            radius = Math.max(topLeftRadius, radius);
        }

        // The outer max with 0 keeps the padding from going negative.
        var paddingTop = Math.max(0, Math.max(top, radius));
        view.setPadding(
            view.getPaddingLeft(),
            paddingTop,
            view.getPaddingRight(),
            view.getPaddingBottom()
        );
    }

     /**
      * Stacks a divider-colored layer under a layer of color e. The upper layer is inset by one dp
      * at the top when z is true and at the bottom when z2 is true, so the divider shows through
      * those strips only. At 320 dpi the strip is round(2.0) = 2 px high.
      */
     public static final LayerDrawable createDividerDrawable(int e, boolean z, boolean z2) {
        // Index 1 is backgroundLayer, the second layer in the array and the one drawn on top.
        final int itemLayerIndex = 1;

         final var dividerHeight = Math.round(dpToPx(1.0F));

         final var dividerLayer = new ColorDrawable(Checks2.getColor(R.color.divider));
         final var backgroundLayer = new ColorDrawable(e);

         final var layerDrawable = new LayerDrawable(new ColorDrawable[] { dividerLayer, backgroundLayer });
        layerDrawable.setLayerInset(itemLayerIndex, 0, z ? dividerHeight : 0, 0, z2 ? dividerHeight : 0);

         return layerDrawable;
    }

    /**
     * Flags 7 include bit 1, so the amount would be forced to 0 even if it were not already 0.
     */
    public static final void applyEdgeInsets(View view) {
        setWindowInsetsListener(view, 0, 7);
    }

    /**
     * Only bit 1 of flags is read: flags 6 keeps dpAmount, while flags 7 sets it to 0. The new
     * listener replaces any insets listener already set on the view.
     */
    public static void setWindowInsetsListener(View view, int dpAmount, int flags) {
        if ((flags & 1) != 0) {
            dpAmount = 0;
        }

        view.setOnApplyWindowInsetsListener(new InsetsListener(dpAmount, false, false));
    }

    /**
     * Tries two copies in turn and returns true once the target file exists afterwards. The first
     * copy streams from the content resolver and the second reads a file path resolved by
     * CommonUtils.getFilePathFromUri. Exceptions inside both copies are printed, not thrown, and
     * success means only that the target exists.
     */
    public static final boolean copyUriToFile(BaseThemedActivity context,
                                              Uri srcUri,
                                              Uri target) {
        // A target Uri without a path throws NullPointerException here, outside any try, so it
        // reaches the caller.
        var outputFile = new File(java.util.Objects.requireNonNull(target.getPath()));
        srcUri.toString();
        target.toString();

        boolean fileExists = false;
        try {
            InputStream input = context.getContentResolver().openInputStream(srcUri);
            // openInputStream can return null; in that case the first copy is skipped and the file
            // path is tried instead.
            if (input != null){
                // try-with-resources closes both streams even when the copy fails;
                // FileOutputStream creates or truncates the target before any bytes arrive.
                try (InputStream source = input;
                FileOutputStream fout = new FileOutputStream(outputFile)) {
                    kotlin.io.ByteStreamsKt.copyTo(source, fout, 8192);
                }
                fileExists = outputFile.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path-based copy runs when the stream copy threw, got no stream or left no file.
        if (!fileExists) {
            srcUri.toString();
            target.toString();
            try {
                var srcFilePath = CommonUtils.getFilePathFromUri(context, srcUri);

                // If the resolved path is null, new File throws NullPointerException, which the
                // catch below absorbs so that the method returns false.
                final var sourceFile = new File(srcFilePath);

                try (InputStream input = new FileInputStream(sourceFile);
                     FileOutputStream output = new FileOutputStream(outputFile))
                {
                    kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
                }

                fileExists = outputFile.exists();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileExists;
    }

    /**
     * Any Throwable from the two-argument constructor, such as a missing constructor on older
     * platforms, falls back to the one-argument constructor.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable t) {
            return new EdgeEffect(context);
        }
    }

     /**
      * Makes two tinted copies of button: the color in state goes to the entry for the listed
      * state and c to every other state. The button must have a constant state, otherwise
      * getConstantState() returns null and the call throws NullPointerException.
      */
     public static final StateListDrawable createTintedSelector(Drawable button,
                                                               int c,
                                                               int state) {
        // mutate() gives each copy its own state, so the color filters touch neither the original
        // drawable nor each other.
        final var drawablea = button.getConstantState().newDrawable().mutate();
        drawablea.setColorFilter(new PorterDuffColorFilter(state, PorterDuff.Mode.SRC_IN));
        final var drawableb = button.getConstantState().newDrawable().mutate();
        drawableb.setColorFilter(new PorterDuffColorFilter(c, PorterDuff.Mode.SRC_IN));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { 16842919 }, drawablea);
        stateListDrawable.addState(StateSet.WILD_CARD, drawableb);

         return stateListDrawable;
    }

     /**
      * Entries are matched in order and the first match wins: the listed state gets state, then
      * (only when color is non-null) the negated state gets color, and the wildcard gets c for all
      * else.
      */
     public static final ColorStateList createColorStateList(int c,
                                                            int state,
                                                            Integer color) {
        if (color != null) {
            return new ColorStateList(new int[][]{new int[]{16842919}, new int[]{-16842910}, StateSet.WILD_CARD}, new int[]{state, color.intValue(), c});
        } else {
            return new ColorStateList(new int[][]{new int[]{16842919}, StateSet.WILD_CARD}, new int[]{state, c});
        }
    }

/* STAYS OUT (ui1): Compose/AndroidComposeView view translation internals
    public static void applyTranslationResponses(TranslationHost host, LongSparseArray validRequestIds) {
        int i = 0;
        for (int size = validRequestIds.size(); i < size; i++) {
            long requestId = validRequestIds.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) validRequestIds.get(requestId);
            if (response != null) {
                TranslationResponseValue translatedText = response.getValue("android:text");
                if (translatedText != null) {
                    CharSequence charSequenceText = translatedText.getText();
                    if (charSequenceText != null) {
                        // The response id is narrowed to int for the registry lookup. Each missing
                        // level simply skips this entry.
                        ViewEntry viewEntry = (ViewEntry) host.getViewRegistry().get((int) requestId);
                        if (viewEntry != null) {
                            TranslationEntry translationMetadata = viewEntry.translation;
                            if (translationMetadata != null) {
                                EntryData sessionState = translationMetadata.data;
                                DataKey TEXT_KEY = TranslationKeys.textKey;
                                Object objptr = sessionState.store.get(TEXT_KEY);
                                ComponentHolder setTranslationStateAction = (ComponentHolder) objptr;
                                if (setTranslationStateAction != null) {
                                    ValueMapper handler = (ValueMapper) setTranslationStateAction.mapper;
                                    if (handler != null) {
                                        handler.map(new TextValue(charSequenceText.toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
*/

    public static final float dpToPx(float amount) {
         // Scales by densityDpi / 160: at 480 dpi, 20 dp gives 3.0 × 20 = 60 px.
         final var display = TypeConverter.getApplication().getResources().getDisplayMetrics();

         final var resolution = display.densityDpi;
        return (float)resolution / 160.0f * amount;
    }

    /**
     * Draws an accent-colored band rotated 45 degrees across the top-right corner of the canvas,
     * with text centered along it. The text size is 6% of the shorter canvas side, so a 1000 × 800
     * canvas gives 48 px.
     */
    public static final void drawCornerRibbon(Canvas drawingContext, String text) {
        final var minSize = Math.min(
            drawingContext.getWidth(),
            drawingContext.getHeight()
        );

        // Text paint used to draw the text
        final var textPaint = new Paint();

        // Compute text color from accent color luminance
            final var brandBackgroundLuma = Checks2.luminance(ThemeColors.getAccentColor());

            // The text takes black or white, whichever has the larger luminance distance from the
            // accent color; on a tie it is white, because the comparison is strict.
            final var whiteLuma = Checks2.luminance(Checks2.getColor(R.color.white));
            final var whiteDistance = Math.abs(whiteLuma - brandBackgroundLuma);

            final var blackLuma = Checks2.luminance(Checks2.getColor(R.color.black));
            final var blackDistance = Math.abs(blackLuma - brandBackgroundLuma);

            final var color = blackDistance > whiteDistance ? Checks2.getColor(R.color.black) : Checks2.getColor(R.color.white);
            textPaint.setColor(color);

        // This affects text bounds, so set it before computing the bounds.
        textPaint.setTextAlign(Paint.Align.CENTER);

            final var textSizePixels = ((float)minSize) * 0.06f;
            textPaint.setTextSize(textSizePixels);

        // Paint used to draw the ribbon
        final var backgroundPaint = new Paint();
        backgroundPaint.setColor(ThemeColors.getAccentColor());
        backgroundPaint.setStyle(Paint.Style.FILL);

        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // textBounds.top is negative above the baseline, so its negation is the height of the text
        // above the baseline.
        int ascent = -textBounds.top;

        // The width becomes the measured advance rounded up, while the height is kept from the
        // glyph bounds.
        textBounds.set(0, 0, (int) ((float) Math.ceil(textPaint.measureText(text))), textBounds.height());

        // Padding is 30% of the text height: a 30 px high, 100 px wide text gives padding 9,
        // ribbon height 48 and ribbon length 2 × 48 + 118 = 214.
        var padding = (float) textBounds.height() * 0.3f;
        var doublePadding = padding * 2.0f;
        var ribbonHeight = (float) textBounds.height() + doublePadding;
        var ribbonLength = 2.0f * ribbonHeight + ((float) textBounds.width() + doublePadding);
        var ribbonBounds = new RectF(0f, 0f, ribbonLength, ribbonHeight);

        // save and the restore below keep the translate and rotate calls from affecting later
        // drawing on the same canvas.
        drawingContext.save();

        // The origin moves to the top-right corner and the axes turn 45 degrees. The band is then
        // shifted back by half its length and down by half its length less its height, so the band
        // lies across the corner.
        drawingContext.translate(drawingContext.getWidth(), .0f);
        drawingContext.rotate(45.0f);
        drawingContext.translate(-ribbonBounds.width() / 2.0f, ribbonBounds.width() / 2.0f - ribbonBounds.height());
        drawingContext.drawRect(ribbonBounds, backgroundPaint);
        // With CENTER alignment, x is the band's horizontal center. The baseline y adds the ascent
        // to the top margin left after centering the text height vertically, rounded up.
        drawingContext.drawText(
            text,
            ribbonBounds.centerX(),
            (float) Math.ceil((ribbonBounds.height() - textBounds.height()) / 2.0f + ascent),
            textPaint
        );

        drawingContext.restore();
     }
    /**
     * Passes every argument straight to Canvas.drawGlyphs.
     */
    public static void drawGlyphs(Canvas canvas, int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int glyphCount, Font font, Paint paint) {
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
    }

    /**
     * drawNinePatch and drawNinePatchF differ only in taking a Rect or a RectF as the destination.
     */
    public static void drawNinePatch(Canvas canvasWrapper,
                                     NinePatch patch,
                                     Rect dst,
                                     Paint paintWrapper) {
        canvasWrapper.drawPatch(patch, dst, paintWrapper);
    }

    public static void drawNinePatchF(Canvas canvasWrapper,
                                      NinePatch patch,
                                      RectF dst,
                                      Paint paintWrapper) {
        canvasWrapper.drawPatch(patch, dst, paintWrapper);
    }

    /**
     * Returns 0 when getDistance throws, for example where the platform lacks the method.
     */
    public static float getEdgeDistance(EdgeEffect wrap) {
        try {
            return wrap.getDistance();
        } catch (Throwable ignored) {
            return 0f;
        }
    }

/* STAYS OUT (ui1): Compose RoundedCorner info
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final var roundedCorner = display.getRoundedCorner(position);

            if (roundedCorner != null) {
                 int cornerPosition = roundedCorner.getPosition();
                 int compatPosition;
                switch (cornerPosition) {
                    case RoundedCorner.POSITION_TOP_LEFT:
                        compatPosition = 0;
                        break;
                    case RoundedCorner.POSITION_TOP_RIGHT:
                        compatPosition = 1;
                        break;
                    case RoundedCorner.POSITION_BOTTOM_RIGHT:
                        compatPosition = 2;
                        break;
                    case RoundedCorner.POSITION_BOTTOM_LEFT:
                        compatPosition = 3;
                        break;
                    default:
                        // Platform corner constants are mapped to 0..3. Null is returned below API
                        // S and when the display reports no corner.
                        Preconditions3.fail(MessageBuilder.build(cornerPosition, "Invalid position: "));
                        return null;
                }
                return new RoundedCornerInfo(
                        compatPosition,
                        roundedCorner.getRadius(),
                        roundedCorner.getCenter()
                );
            }
        }
        return null;
    }
*/

    public static final String humanReadableBytes(long bytes) {
         // Math.abs(Long.MIN_VALUE) would stay negative, so that one value is treated as
         // Long.MAX_VALUE. Anything below 1024 in magnitude keeps its sign and plain form, such as
         // "-512 B".
         final var absoluteValue = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absoluteValue < 1024) {
            return bytes + " B";
        }

         // The iterator walks the unit letters from K toward E; E is remembered so the walk stops
         // there.
         var characterIterator = new StringCharacterIterator("KMGTPE");
        char contentChar = characterIterator.last();
        characterIterator.first();

         var remainingBytes = absoluteValue;
         // Move up one unit while the value exceeds the rounding threshold of the current unit.
         for (var shiftAmount = 40;
              characterIterator.current() != contentChar && shiftAmount >= 0 && absoluteValue > 1152865209611504844L >> shiftAmount;
              shiftAmount -= 10) {
            remainingBytes >>= 10;
            characterIterator.next();
        }

        // The sign of the input is applied again only after the scaling, which ran on the absolute
        // value.
        remainingBytes *= Long.signum(bytes);

         Object[] objArr = {
             Double.valueOf(((double) remainingBytes) / 1024.0),
             Character.valueOf(characterIterator.current()),
            "B"
        };

        // One more division by 1024 is printed with one decimal in the default locale, so the
        // separator may be a comma. A non-breaking space keeps the number and the unit on one
        // line.
        return String.format(Locale.getDefault(), "%.1f\u00a0%c%s", Arrays.copyOf(objArr, 3));
    }

    /**
     * Converts elevation from dp with the system display metrics and truncates it, so 4 dp at
     * density 2.0 gives 8 px. The receiver's parent must be a View: a null parent leads to
     * NullPointerException and a non-View parent to ClassCastException.
     */
    public static final void elevateAncestors(final View receiver, final float elevation, final int levels) {
        // Convert the elevation from dp to pixels.
        final var px = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            elevation,
            Resources.getSystem().getDisplayMetrics()
        );

        final View topAncestor = (View) receiver.getParent();

        // The walk climbs levels - 1 steps past the parent and stops early at the first non-View
        // parent. Levels 3 reaches the great-grandparent, and levels of 1 or less stays at the
        // parent.
        final var currentAncestor = new kotlin.jvm.internal.Ref.ObjectRef();
        currentAncestor.element = topAncestor;
        for (var level = 1; level < levels; level++) {
             final var ancestor2 = ((View) currentAncestor.element).getParent();
            if (!(ancestor2 instanceof View)) {
                break;
            }

            currentAncestor.element = (View) ancestor2;
        }

        // Run the update from the outermost ancestor's message queue.
        ((View) currentAncestor.element).post(new TouchDelegateRunnable(receiver, currentAncestor, topAncestor, px));
     }

    /**
     * Delegates to Location.isMock with no fallback.
     */
    public static boolean isMockLocation(Location wrap) {
        return wrap.isMock();
    }

    /**
     * lat, lng and time are required, and alt and acc are applied only when present. A missing or
     * non-numeric required field prints the JSONException and returns null. For example
     * {"lat":1.5,"lng":2.5,"time":1000} gives a "Persisted" location without altitude or accuracy.
     */
    public static final Location locationFromJson(JSONObject json) {
        final var location = new Location("Persisted");
        try {
            location.setLatitude(json.getDouble("lat"));
            location.setLongitude(json.getDouble("lng"));
            if (json.has("alt")) {
                location.setAltitude(json.getDouble("alt"));
            }
            if (json.has("acc")) {
                // Accuracy is narrowed from double to float.
                location.setAccuracy((float) json.getDouble("acc"));
            }
            location.setTime(json.getLong("time"));
        } catch (JSONException error) {
            error.printStackTrace();
            return null;
        }

        return location;
    }

/* STAYS OUT (ui1): Compose font weight adjustment
    public static Typeface createVariableTypeface(Configuration configuration, Typeface typeface) {
         if (Build.VERSION.SDK_INT >= 31) {
             int weight = FontWeightHelper.getWeight(configuration);
             // Integer.MAX_VALUE and 0 are both treated as no adjustment, and a null result means
             // the typeface is left as is.
             if (weight == Integer.MAX_VALUE || weight == 0 || typeface == null) {
                 return null;
             }
             // The adjustment is added to the typeface's own weight and clamped. 400 + 300 gives
             // 700, and 400 + 700 is capped at 1000.
             return Typeface.create(typeface,
                     ExceptionUtils.clamp(typeface.getWeight() + FontWeightHelper.getWeight(configuration), 1, 1000),
                     typeface.isItalic());
         }
         return null;
    }
*/

/* STAYS OUT (ui1): Compose/AndroidComposeView view translation internals
    public static void buildTranslationRequests(TranslationHost host, long[] virtualIds, Consumer consumer) {
        for (long virtualId : virtualIds) {
            ViewEntry viewEntry = (ViewEntry) host.getViewRegistry().get((int) virtualId);
            if (viewEntry != null) {
                TranslationEntry translationMetadata = viewEntry.translation;
                if (translationMetadata != null) {
                        ViewTranslationRequest.Builder translationRequest = new ViewTranslationRequest.Builder(
                            host.view.getAutofillId(),
                            translationMetadata.id
                        );
                        // Views without text parts produce no request. The parts are sent as one
                        // value joined with newlines.
                        List textParts = (List) translationMetadata.data.store.get(RequestKeys.textKey);
                        if (textParts != null) {
                            translationRequest = translationRequest.setValue(
                                "android:text",
                                TranslationRequestValue.forText(
                                    new TextValue(
                                        JoinHelper.join(
                                            textParts,
                                            "\n",
                                            null,
                                            62
                                        )
                                    )
                                )
                            );

                            consumer.accept(translationRequest.build());
                        }
                }
            }
        }
    }
*/

    public static final void runOnMainThread(Runnable callback) {
        // On the main thread the callback runs before this method returns; from any other thread
        // it is queued on the main looper and runs later.
        Looper mainLooper = Looper.getMainLooper();
        if (CommonUtils.equalsNullSafe(Looper.myLooper(), mainLooper)) {
            callback.run();
            return;
        }
            new Handler(mainLooper).post(callback);
     }

    /**
     * onPullDistance returns the distance the effect consumed; if it throws, the older onPull
     * still shows the pull and 0 is reported as consumed.
     */
    public static float pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable throwable) {
            edgeEffect.onPull(deltaDistance, displacement);

            return 0f;
        }
    }

    /**
     * Escapes < and > first, so text cannot inject tags, then rewrites markers in a fixed order
     * before parsing the result as legacy HTML. Each marked span must start with a non-space and
     * hold at least two characters, so "*a*" is left as it is.
     */
    public static final Spanned formatMarkdown(String markdownText) {
        final var escaped = Pattern.compile("<").matcher(markdownText).replaceAll("&lt;");
        final var newEscaped = Pattern.compile(">").matcher(escaped).replaceAll("&gt;");
        // Double asterisks are handled before single ones so that their pairs are not taken as
        // single-asterisk spans. They become bold text in appRed, whose lower 24 bits are written
        // as six hex digits; a color of 0xFFE53935 gives "#E53935".
        final var newBold = Pattern.compile("\\*\\*([^\\s][^\\*]+)\\*\\*").matcher(newEscaped).replaceAll(String.format("<b><font color='#%06X'>$1</font></b>", Arrays.copyOf(new Object[]{Integer.valueOf(Checks2.getColor(R.color.appRed) & 0xffffff)}, 1)));
        // Single asterisks also produce bold, not italic; underscores in the next step produce
        // italic.
        final var italic = Pattern.compile("\\*([^\\s][^\\*]+)\\*").matcher(newBold).replaceAll("<b>$1</b>");
        final var strong = Pattern.compile("_([^\\s][^_]+)_").matcher(italic).replaceAll("<i>$1</i>");
        // Both "\r\n" and "\n" become <br>, while a lone "\r" is left in place.
        final var newStrong = Pattern.compile("\\r?\\n|\\n").matcher(strong).replaceAll("<br>");
        final var builderafter = androidx.core.text.HtmlCompat.fromHtml(newStrong, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);

        return builderafter;
    }



    /** Tint list of a button: pressed, disabled and normal colours. */
    public static android.content.res.ColorStateList tintList(int normal, int pressed, int disabled) {
        // The empty last set matches every state, and the first match wins, so a button that is
        // both pressed and disabled shows the pressed color.
        return new android.content.res.ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}},
                new int[] {pressed, disabled, normal});
    }

    /** Same as setWindowInsetsListener: pads the view by the bar insets (flags as there). (community) */
    public static void applyInsetsPadding(View view, int dpAmount, int flags) {
        // As in setWindowInsetsListener, bit 1 of flags discards dpAmount.
        setWindowInsetsListener(view, dpAmount, flags);
    }
}
