package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.StateSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds shared font state, style constants and unrelated static helpers; the four shared font
 * fields are reset together by clearStaticFields.
 */
public abstract class TypefaceHelper {
    /** Owner of the media list shown by PresentMediaActivity; told when an item is deleted there. */
    public static MediaListener mediaListener;
    // Static hand-over slots of the media screens (PresentMediaActivity callbacks), reset by clearStaticFields.
    public static Object sharedFontLoader;
    public static ImageSource sharedFontProvider;
    public static ContinuationSource sharedFontCache;
    public static FontRequestCache sharedFontRequestCache;
/* STAYS OUT (ui1): Compose Material3 token values + coroutine symbol (androidx.compose / kotlinx internals, not served)
    public static final KeyedLambda content;
    public static final DelayedState noOwner;
    public static final ColorRole disabledContentColor;
    public static final float disabledContentAlpha;
    public static final ColorRole disabledContainerColor;
    public static final float disabledContainerAlpha;
    public static final ShapeRole fullCornerShape;
    public static final float heightSmall;
    public static final float iconSize;
    public static final ColorRole contentColor;
    public static final float containerSize;
    public static final float containerSizeSmall;
    public static final float outlineWidth;
    public static final ShapeRole containerShape;
    public static final float rowHeightLarge;
    public static final float padding;
    public static final ColorRole containerColor;

    static {
        IndexedLambda body = new IndexedLambda(4);
        content = new KeyedLambda(1455138188, false, body);
        noOwner = new DelayedState("NO_OWNER", 1);
        disabledContentColor = ColorRole.OnSurface;
        disabledContentAlpha = 0.38F;
        disabledContainerColor = ColorRole.SurfaceContainerHighest;
        disabledContainerAlpha = 0.38F;
        fullCornerShape = ShapeRole.CornerFull;
        heightSmall = 28.0F;
        iconSize = 24.0F;
        contentColor = ColorRole.OnPrimaryContainer;
        containerSize = 40.0F;
        containerSizeSmall = 32.0F;
        outlineWidth = 2.0F;
        containerShape = fullCornerShape;
        rowHeightLarge = 52.0F;
        padding = 16.0F;
        containerColor = disabledContainerColor;
    }
*/

    public TypefaceHelper() {
        new ConcurrentHashMap<>();
    }

/* STAYS OUT (ui1): androidx.core TypefaceCompatBaseImpl font loading (FontFamilyEntry/FontFileInfo internals)
    /**
     * Subclasses for API 29 and above must override this; the base version always throws.
     * /
    public Typeface createFromFontInfoFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style);

    public abstract Typeface createFromFontFiles(Context context, FontFileInfo[] fonts, int style);

    /**
     * Copies the resource into a temp file and loads the typeface from that path. Returns null if
     * there is no temp file, the copy fails or loading throws a RuntimeException.
     * /
    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
        File file = TypefaceFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceFiles.copyResource(file, resources, id)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on every path, including success, so no temp font file is left behind.
            file.delete();
        }
    }
*/

/* STAYS OUT (ui1): kotlinx atomicfu flag
    public static aj2 createFlag() {
        return new aj2(false);
    }
*/

    /**
     * Each long holds two floats: the high 32 bits are the first and the low 32 bits the second.
     * Taking the smaller ratio makes both fit, e.g. available (200, 100) over minimum (100, 100)
     * gives min(2, 1) = 1. A zero minimum component gives Infinity or NaN.
     */
    public static final float minScaleFactor(long minSize, long availableSize) {
        return Math.min(Float.intBitsToFloat((int) (availableSize >> 32)) / Float.intBitsToFloat((int) (minSize >> 32)),
                Float.intBitsToFloat((int) (availableSize & 4294967295L)) / Float.intBitsToFloat((int) (minSize & 4294967295L)));
    }

/* STAYS OUT (ui1): Compose layout node invalidation
    /**
     * Only attached nodes are invalidated; otherwise this does nothing.
     * /
    public static final void flushPendingUpdate(LayoutAwareNode node) {
        if (((MarkerOptionsBase) node).node.attached) {
            NodeUtils.require(node, 1).invalidate();
        }
    }
*/

    public static void walkToRootParent(InputConnection connection, EditorInfo info, TextView view) {
        if (connection != null) {
            if (info.hintText == null) {
                // Walks up the parent chain without inspecting it.
                ViewParent parent = view.getParent();
                while (parent instanceof View) {
                    parent = parent.getParent();
                }
            }
        }
    }

    /**
     * Wraps the value in double quotes and percent-escapes newline, carriage return and the quote
     * itself, so a"b becomes "a%22b". Every other character, '%' included, is appended unchanged.
     */
    public static void appendEscapedQuoted(String value, StringBuilder builder) {
        builder.append('"');

        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            switch (c) {
                case '\n':
                    builder.append("%0A");
                    break;
                case '\r':
                    builder.append("%0D");
                    break;
                case '"':
                    builder.append("%22");
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        builder.append('"');
    }

/* STAYS OUT (ui1): reflection helpers of a library (ReflectionCache), no app caller
    /**
     * Once TypefaceHelper is in ReflectionCache.failedClasses, this and the three helpers below
     * return null without trying. A plain lookup miss returns null without being recorded; any
     * other throwable goes to recordFailure.
     * /
    public static final Class loadClassSafely(String fqn) {
        if (ReflectionCache.failedClasses.contains(TypefaceHelper.class)) {
            return null;
        } else {
            try {
                return Class.forName(fqn);
            } catch (ClassNotFoundException exception) {
                return null;
            } catch (Throwable throwable) {
                ReflectionCache.recordFailure(TypefaceHelper.class, throwable);
                return null;
            }
        }
    }

    /**
     * getDeclaredMethod finds methods of any visibility, but only those declared on this class,
     * not inherited ones.
     * /
    public static final Method getDeclaredMethodSafely(Class clazz, String fqns, Class... parameterTypes) {
        if (ReflectionCache.failedClasses.contains(TypefaceHelper.class)) {
            return null;
        } else {
            try {
                return clazz.getDeclaredMethod(fqns, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException exception) {
                return null;
            } catch (Throwable throwable) {
                ReflectionCache.recordFailure(TypefaceHelper.class, throwable);
                return null;
            }
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included.
     * /
    public static final Method getPublicMethodSafely(Class clazz, String fqn, Class... parameterTypes) {
        if (ReflectionCache.failedClasses.contains(TypefaceHelper.class)) {
            return null;
        } else {
            try {
                return clazz.getMethod(fqn, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException exception) {
                return null;
            } catch (Throwable throwable) {
                ReflectionCache.recordFailure(TypefaceHelper.class, throwable);
                return null;
            }
        }
    }

    public static final Object invokeMethodSafely(Class payload, Method method, Object receiver, Object... args) {
        if (ReflectionCache.failedClasses.contains(TypefaceHelper.class)) {
            return null;
        } else {
            try {
                // A receiver of the wrong type throws ClassCastException here and is recorded by
                // the outer catch. A null receiver passes through unchanged, as static methods
                // need.
                Object target = receiver != null ? payload.cast(receiver) : receiver;

                try {
                    return method.invoke(target, Arrays.copyOf(args, args.length));
                } catch (IllegalAccessException accessException) {
                    return null;
                } catch (InvocationTargetException targetException) {
                    return null;
                }
            } catch (Throwable throwable) {
                ReflectionCache.recordFailure(TypefaceHelper.class, throwable);
                return null;
            }
        }
    }
*/

    /**
     * Returns ByApp when the lowercased scheme is "melvelio" or starts with the part of
     * R.string.url_scheme before the first '-'. Any other URL, or any exception, gives Internal.
     */
    public static UrlTarget resolveUrlTarget(String url) {
        UrlTarget result = UrlTarget.Internal;

        try {
            Uri parsedUri = Uri.parse(url);
            String scheme = parsedUri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase(Locale.ROOT);
            }
            String urlScheme = TypeConverter.getApplication().getString(R.string.url_scheme);
            String appScheme = urlScheme.split("-")[0].toLowerCase(Locale.ROOT);
            if (scheme != null && (scheme.equals("melvelio") || scheme.startsWith(appScheme))) {
                return UrlTarget.ByApp;
            }

            parsedUri.getHost();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

/* STAYS OUT (ui1): Compose font synthesis and coroutines CancellableContinuation internals
    /**
     * Non-Typeface values pass through. Key bit 1 allows synthetic bold, but only when the
     * requested weight is at or above boldThreshold and the font's own weight is below it. Key bit
     * 2 allows synthetic italic for a non-zero style.
     * /
    public static final Object synthesizeTypeface(int key, Object typeface, FontStyleRequest resourceGroup, FontWeightSpec weight, int style) {
        if (!(typeface instanceof Typeface)) {
            return typeface;
        }
        int typefaceStyle = 0;
        boolean requestedHandle;
        if ((key & 1) != 0 && !CommonUtils.equalsNullSafe(resourceGroup.weight, weight)) {
            FontWeightSpec threshold = FontWeightSpec.boldThreshold;
            requestedHandle = weight.compareTo(threshold) >= 0 && CommonUtils.compareInts(resourceGroup.weight.value, threshold.value) < 0;
        } else {
            requestedHandle = false;
        }
        boolean primaryHandle = (key & 2) != 0 && style != 0;
        if (!primaryHandle && !requestedHandle) {
            return typeface;
        }
        // Before API 28 only the style constants exist: 3 is bold italic, 1 bold, 2 italic. Italic
        // needs style exactly 1.
        if (Build.VERSION.SDK_INT < 28) {
            boolean italic = primaryHandle && style == 1;
            if (italic && requestedHandle) {
                typefaceStyle = 3;
            } else if (requestedHandle) {
                typefaceStyle = 1;
            } else if (italic) {
                typefaceStyle = 2;
            }
            return Typeface.create((Typeface) typeface, typefaceStyle);
        }
        // When not bolding, the font keeps its own weight and only the italic flag changes.
        int targetWeight = requestedHandle ? weight.value : resourceGroup.weight.value;
        if (primaryHandle && style == 1) {
            typefaceStyle = 1;
        }
        return TypefaceApi28.create((Typeface) typeface, targetWeight, typefaceStyle != 0);
    }

    // Reuses the result cached on a reusable continuation when it can be claimed, else creates a new one.
    public static final CancellableResult obtainCancellableResult(Processor jobProcessor) {
        if (!(jobProcessor instanceof ReusableContinuation)) {
            return new CancellableResult(1, jobProcessor);
        }
        ReusableContinuation continuation = (ReusableContinuation) jobProcessor;
        DelayedState claimed = ContinuationSymbols.claimed;
        AtomicReferenceFieldUpdater delegate = ReusableContinuation.reusableStateUpdater;
        CancellableResult reusable;
        CancellableResult claimedResult;

        claimLoop:
        while (true) {
            Object previousState = delegate.get(continuation);
            reusable = null;
            // Nothing is cached, so the slot is marked claimed and a fresh result is built below.
            if (previousState == null) {
                delegate.set(continuation, claimed);
                claimedResult = null;
                break;
            }

            if (previousState instanceof CancellableResult) {
                // The CAS is retried while the state is still unchanged. If another thread changed
                // it, the outer loop reads the state again.
                do {
                    if (delegate.compareAndSet(continuation, previousState, claimed)) {
                        claimedResult = (CancellableResult) previousState;
                        break claimLoop;
                    }
                } while (delegate.get(continuation) == previousState);
                continue;
            }

            // A claimed or Throwable state keeps the loop spinning; any other value is an
            // inconsistent state.
            if (previousState != claimed && !(previousState instanceof Throwable)) {
                Checks.failWithValue(previousState, "Inconsistent state ");
                return null;
            }
        }

        if (claimedResult != null) {
            AtomicReferenceFieldUpdater statefulResult = CancellableResult.stateUpdater;
            Object state = statefulResult.get(claimedResult);
            // A result already completed with a resume token is detached and not reused. Any other
            // result has its decision and state reset to active before reuse.
            if (state instanceof CompletedResult && ((CompletedResult) state).resumeToken != null) {
                claimedResult.detach();
            } else {
                CancellableResult.decisionUpdater.set(claimedResult, 536870911);
                statefulResult.set(claimedResult, ActiveState.instance);
                reusable = claimedResult;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableResult(2, jobProcessor);
    }
*/

    public static final void clearStaticFields() {
        sharedFontCache = null;
        sharedFontLoader = null;
        sharedFontProvider = null;
        sharedFontRequestCache = null;
    }

    /**
     * Holds zero, one or many elements without allocating a list for one. Null returns the element
     * alone, and an ArrayList is extended in place. A single element that is itself an ArrayList
     * cannot be told apart from the list form.
     */
    public static final Object appendToList(Object some, Object element) {
        if (some == null) {
            return element;
        } else if (some instanceof ArrayList) {
            ((ArrayList) some).add(element);
            return some;
        } else {
            ArrayList result = new ArrayList(4);
            result.add(some);
            result.add(element);
            return result;
        }
    }

/* STAYS OUT (ui1): kotlinx.coroutines limitedParallelism check
    /**
     * Parallelism must be 1 or more; zero and negative levels fail.
     * /
    public static final void checkParallelism(int level) {
        if (level < 1) {
            Preconditions3.fail(StringConcat.concat(level, "Expected positive parallelism level, but got "));
        }
    }
*/

    /**
     * Text for parse error messages. 127 is the invalid token, and any code not listed, such as 0
     * or 3, reads as "valid token".
     */
    public static final String describeJsonToken(byte token) {
        return token == 1 ? "quotation mark '\"'" : (token == 2 ? "string escape sequence '\\'" : (token == 4 ? "comma ','" : (token == 5 ? "colon ':'" : (token == 6 ? "start of the object '{'" : (token == 7 ? "end of the object '}'" : (token == 8 ? "start of the array '['" : (token == 9 ? "end of the array ']'" : (token == 10 ? "end of the input" : (token == 127 ? "invalid token" : "valid token")))))))));
    }

    /**
     * cellBorder true marks the right cell, rounded on its right side; false rounds the left side.
     * Unselected text and tint use the accent color at 50% alpha.
     */
    public static final void styleSegmentedCell(CheckedTextView segmentCell, boolean selected, boolean cellBorder) {
        segmentCell.setChecked(selected);

        segmentCell.setTextAppearance(selected ? R.style.SegmentedControlCheckedStyle : R.style.SegmentedControlNormalStyle);
        int segmentCellTextDark = ThemeColors.accent();
        int segmentCellText = Checks2.withAlpha(segmentCellTextDark, 0.5F);
        segmentCell.setTextColor(selected ? segmentCellTextDark : segmentCellText);
        androidx.core.widget.CheckedTextViewCompat.setCheckMarkTintList(segmentCell, ColorStateList.valueOf(selected ? segmentCellTextDark : segmentCellText));
        TypeConverter.getApplication();
        int controlBorder = Checks2.withAlpha(Checks2.color(R.color.appGray), 0.3F);
        int cellBackground = Checks2.color(R.color.cellBackground);
        int controlCheckedShadow = Checks2.withAlpha(Checks2.color(R.color.black), 0.04F);
        float cornerOuter = ViewUtils2.dpToPx(8.0F);
        boolean isRightCell = cellBorder;
        float cornerLeft = isRightCell ? 0.0F : cornerOuter;
        float cornerRight = isRightCell ? cornerOuter : 0.0F;
        float cornerInner = ViewUtils2.dpToPx(5.0F);
        int paddingOuter = Math.round(ViewUtils2.dpToPx(1.0F));
        int paddingInner = Math.round(ViewUtils2.dpToPx(2.0F));
        int paddingControl = Math.round(ViewUtils2.dpToPx(3.0F));

        GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        background.setCornerRadii(new float[]{cornerLeft, cornerLeft, cornerRight, cornerRight, cornerRight, cornerRight, cornerLeft, cornerLeft});
        background.setColor(controlBorder);

        GradientDrawable selectedBackground = new GradientDrawable();
        selectedBackground.setShape(0);
        selectedBackground.setCornerRadii(new float[]{cornerLeft, cornerLeft, cornerRight, cornerRight, cornerRight, cornerRight, cornerLeft, cornerLeft});
        selectedBackground.setColor(controlBorder);

        GradientDrawable selectedShadowBackground = new GradientDrawable();
        selectedShadowBackground.setShape(0);
        selectedShadowBackground.setCornerRadii(new float[]{cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner});
        selectedShadowBackground.setColor(controlCheckedShadow);

        GradientDrawable selectedCellBackground = new GradientDrawable();
        selectedCellBackground.setShape(0);
        selectedCellBackground.setCornerRadii(new float[]{cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner, cornerInner});
        selectedCellBackground.setColor(cellBackground);

        LayerDrawable selectedLayerDrawable = new LayerDrawable(new GradientDrawable[]{
                selectedBackground
                ,selectedShadowBackground, selectedCellBackground});
        // The shadow is inset 2dp at the sides and 1dp at the bottom, against 3dp for the cell. So
        // it shows 1dp at each side and 2dp below the cell, with both tops level.
        selectedLayerDrawable.setLayerInset(1, paddingInner, paddingControl, paddingInner, paddingOuter);
        selectedLayerDrawable.setLayerInset(2, paddingControl, paddingControl, paddingControl, paddingControl);

        StateListDrawable cellDrawable = new StateListDrawable();
        // The checked state must be added before the wildcard, since the first matching state wins
        // and the wildcard matches everything.
        cellDrawable.addState(new int[]{android.R.attr.state_checked}, selectedLayerDrawable);
        cellDrawable.addState(StateSet.WILD_CARD, background);

        segmentCell.setBackground(cellDrawable);
    }

/* STAYS OUT (ui1): androidx.core font matching
    // Lower score wins: weight distance counts double, an italic mismatch adds one.
    public static FontFileInfo findClosestFont(FontFileInfo[] fonts, int style) {
        // Example: for style 1 the target is weight 700. A 400 upright font scores 600 and a 700
        // italic scores 1, so the italic wins. Ties keep the earlier font, and an empty array
        // returns null.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        FontFileInfo bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        FontFileInfo[] candidates = fonts;
        int count = fonts.length;

        for (int index = 0; index < count; ++index) {
            FontFileInfo font = candidates[index];
            int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == targetItalic ? 0 : 1);
            if (bestMatch == null || bestScore > score) {
                bestMatch = font;
                bestScore = score;
            }
        }

        return bestMatch;
    }
*/

    /**
     * Maps 0, 1, 2, 3 to 0, -1, 1, -2.
     */
    public static int zigzagDecode(int n) {
        return n >>> 1 ^ -(n & 1);
    }

/* STAYS OUT (ui1): ExifInterface stream reader and kotlinx.serialization char table
    /**
     * Reads numBytes bytes into an int; bytes 01 02 give 513 little-endian and 258 big-endian.
     * More than 4 bytes does not fit in an int. End of stream fails with "no more bytes", and IO
     * errors are rethrown unchecked.
     * /
    public static final int readIntFromStream(InputStream stream, int numBytes, boolean littleEndian) {
        try {
            int value = 0;

            for (int i = 0; i < numBytes; ++i) {
                int nextByte = stream.read();
                if (nextByte == -1) {
                    Checks.fail("no more bytes");
                    return 0;
                }

                value = littleEndian ? value | (nextByte & 255) << i * 8 : value << 8 | (nextByte & 255);
            }

            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final byte lookupCharClass(char c) {
        // Only chars below '~' are looked up; '~' and above map to 0.
        return c < '~' ? CharTokens.charToToken[c] : (byte) 0;
    }
*/

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
