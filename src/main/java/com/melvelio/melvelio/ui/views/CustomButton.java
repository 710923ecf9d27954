/*
 * Gives a MaterialButton one of several looks, each derived from a single base colour.
 * Checks2.adjustBrightness makes the pressed and disabled shades, which go into ColorStateLists
 * for text and icon or into StateListDrawables for the background. Backgrounds are either plain
 * colour fills or 1 dp stroked rectangles, and the overlay look adds a black_overlay fill under
 * the stroke. The short named methods such as applyPrimaryStyle, applyToolStyle and setup only
 * delegate to these builders. Each call overwrites whatever text colour or background it sets.
 */
package com.melvelio.melvelio.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;

import com.google.android.material.button.MaterialButton;
import com.melvelio.melvelio.R;

import unnamed.Checks2;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

@SuppressLint("AppCompatCustomView")
public final class CustomButton extends MaterialButton
{
    public CustomButton(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, 0);
    } // CustomButton()

    public final void applyAccentStyle(int accentColor)
    {
        // The background is dropped here; applyThemeStyle installs the outline right after this
        // call.
        setBackground(null);

        int defaultColor = accentColor;
        int pressedColor = Checks2.adjustBrightness(defaultColor, ACCENT_BRIGHT_COLOR);
        int disabledColor = Checks2.adjustBrightness(defaultColor, ACCENT_DIM_COLOR);

        setTextAndIconColor(ViewUtils2.createColorStateList(defaultColor, pressedColor, Integer.valueOf(disabledColor)));
    } // applyAccentStyle()

    public final void applyColorStateColors(int colorValue)
    {
        // A StateListDrawable uses the first state that matches, so disabled is added before
        // pressed and the wildcard default comes last; a disabled button that is pressed shows the
        // disabled shade.
        StateListDrawable drawable = new StateListDrawable();
        int defaultColor = colorValue;
        int disabledColor = Checks2.adjustBrightness(defaultColor, COLOR_STATE_DISABLED);
        drawable.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(disabledColor));

        int pressedColor = Checks2.adjustBrightness(defaultColor, COLOR_STATE_DARK);
        drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressedColor));
        drawable.addState(StateSet.WILD_CARD, new ColorDrawable(defaultColor));

        // The tint list is cleared so that the button's background tint does not recolour the
        // state drawable.
        setBackgroundTintList(null);
        setBackground(drawable);

        // The text takes a colour that contrasts with the fill, and its ColorStateList follows the
        // same disabled, pressed, default order as the background.
        int baseTextColor  = Checks2.contrastColor(defaultColor);
        int textColorPressed = Checks2.adjustBrightness(baseTextColor, TEXT_COLOR_PRESSED_ADJ);

        int textColorDisabled = Checks2.adjustBrightness(baseTextColor, TEXT_COLOR_DISABLED_ADJ);

        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled},{ android.R.attr.state_pressed }, StateSet.WILD_CARD}, new int[]{textColorDisabled, textColorPressed, baseTextColor}));
    } // applyColorStateColors()

    public final void applyStateBackground(int colorValue)
    {
        StateListDrawable drawable = new StateListDrawable();
        // Uses the same state order as applyColorStateColors, but each state is an unfilled
        // outline in its own shade.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createOutlineDrawable(Checks2.adjustBrightness(colorValue, BRIGHTNESS_ADJUST_DISABLED)));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createOutlineDrawable(Checks2.adjustBrightness(colorValue, BRIGHTNESS_ADJUST_FACTOR)));
        drawable.addState(StateSet.WILD_CARD, createOutlineDrawable(colorValue));

        setBackgroundTintList(null);
        setBackground(drawable);
    } // applyStateBackground()

    public final void applyInverseStyle()
    {
        applyColorStateColors(Checks2.colorRes(R.color.white));
        // Runs after the white fill, so the inverse text colour replaces the contrast colour set
        // there.
        setTextAndIconColor(ThemeColors.inverseTextColor());
    } // applyInverseStyle()

    public final void applyThemePrimary()
    {
        applyColorStateColors(ThemeColors.primaryColor());
    } // applyThemePrimary()

    public final void applyDefaultTextColor()
    {
        setTextAndIconColor(ThemeColors.buttonTextColor());
    } // applyDefaultTextColor()

    public final void applyOverlayStyle()
    {
        setTextAndIconColor(ThemeColors.buttonTextColor());
        StateListDrawable drawable = new StateListDrawable();
        // There are only pressed and default states, so a disabled tool button looks like an
        // enabled one. The fill stays black_overlay in both states; only the border colour
        // changes.
        int pressedColor = Checks2.adjustBrightness(ThemeColors.buttonTextColor(), 0.3F);
        drawable.addState(new int[]{android.R.attr.state_pressed}, createFilledDrawable(pressedColor));
        int normalBg = ThemeColors.buttonTextColor();
        drawable.addState(StateSet.WILD_CARD, createFilledDrawable(normalBg));

        setBackgroundTintList(null);
        setBackground(drawable);
    } // applyOverlayStyle()

    public final void applyThemeStyle()
    {
        int accentColor = ThemeColors.primaryColor();
        applyAccentStyle(accentColor);
        applyStateBackground(accentColor);
    } // applyThemeStyle()

    /** Outline in the given colour (pressed/disabled shades), no fill. */
    public final void applySimpleStyle(int color)
    {
        applyStateBackground(color);
    } // applySimpleStyle()

    /** Text and icon in the given colour, keeping the background. */
    public final void applySimpleTextColor(int color)
    {
        // The background is left untouched; only the text and icon colours are replaced.
        setTextAndIconColor(ViewUtils2.createColorStateList(color, Checks2.adjustBrightness(color, ACCENT_BRIGHT_COLOR), Integer.valueOf(Checks2.adjustBrightness(color, ACCENT_DIM_COLOR))));
    } // applySimpleTextColor()

    /** Main action (filled with the theme primary colour). */
    public final void applyPrimaryStyle()
    {
        applyThemePrimary();
    } // applyPrimaryStyle()

    /** Secondary action next to a primary one (white fill). */
    public final void applySecondaryStyle()
    {
        applyInverseStyle();
    } // applySecondaryStyle()

    /** Tool button over media (dark overlay with a border). */
    public final void applyToolStyle()
    {
        applyOverlayStyle();
    } // applyToolStyle()

    /** Default look of a plain button (theme outline and text). */
    public final void setup()
    {
        applyThemeStyle();
    } // setup()

    private final void setTextAndIconColor(int b)
    {
        // This list has no disabled colour, only the default and a pressed shade.
        setTextAndIconColor(ViewUtils2.createColorStateList(b, Checks2.adjustBrightness(b, TEXT_COLOR_PRESSED_ADJ), null));
    } // setTextAndIconColor()

    private final void setTextAndIconColor(ColorStateList colorStateList)
    {
        setTextColor(colorStateList);
        // Icons share the text's list, so both change together with the button's state.
        setIconTint(colorStateList);
    } // setTextAndIconColor()

    public static GradientDrawable createFilledDrawable(int borderColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The fill is always black_overlay; the parameter only sets the border.
        drawable.setColor(Checks2.colorRes(R.color.black_overlay));
        // The 1 dp border is converted to pixels and rounded to a whole stroke width.
        drawable.setStroke(Math.round(ViewUtils2.dpToPx(BORDER_WIDTH_DP)), borderColor);
        return drawable;
    } // createFilledDrawable()

    public static GradientDrawable createOutlineDrawable(int borderColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(Math.round(ViewUtils2.dpToPx(BORDER_WIDTH_DP)), borderColor);
        return drawable;
    } // createOutlineDrawable()

    /**
     * These factors are passed to Checks2.adjustBrightness; several share a value but are kept
     * apart per use.
     */
    private final static float BRIGHTNESS_ADJUST_DISABLED = 0.4F;
    private final static float BRIGHTNESS_ADJUST_FACTOR   = 0.3F;
    private final static float ACCENT_BRIGHT_COLOR        = 0.3F;
    private final static float ACCENT_DIM_COLOR           = 0.4F;
    private final static float COLOR_STATE_DARK           = 0.5F;
    private final static float COLOR_STATE_DISABLED       = 0.4F;
    private final static float TEXT_COLOR_PRESSED_ADJ     = 0.3F;
    private final static float TEXT_COLOR_DISABLED_ADJ    = 0.4F;
    private final static float BORDER_WIDTH_DP            = 1.0F;
} // class CustomButton
