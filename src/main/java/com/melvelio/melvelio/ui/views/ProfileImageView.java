/*
 * Shows a user's profile picture, loaded through Volley's NetworkImageView, cropped to a circle
 * inside the largest centered square. bindProfile chooses the fallback color, placeholder, image
 * URL and badge flags from the profile. When the current drawable is a loaded bitmap, onDraw
 * center-crops it through an offscreen circular mask. Otherwise it paints a fallback circle and
 * draws the drawable over it. Either way, a pro badge goes in the top-right corner and a moderator
 * pin in the bottom-right corner of the square.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.melvelio.melvelio.R;

import unnamed.CommonUtils;
import unnamed.TagMatcher;
import unnamed.Checks2;
import unnamed.ThemeColors;
import unnamed.TypeConverter;
import unnamed.UserProfile2;

public class ProfileImageView extends NetworkImageView {
    public boolean mPro;
    public boolean mModerator;
    public boolean mIsMine;

    public final RectF mProRect = new RectF();
    public final Paint mFallbackPaint = new Paint();

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFallbackPaint.setStyle(Paint.Style.FILL);
        // The color is picked here and picked again when bindProfile changes mIsMine.
        updateFallbackColor();
    }

    private void updateFallbackColor() {
        // Your own profile always gets the normal background. Others get the alternate background
        // when Checks2.useAlternateBackground() is true.
        mFallbackPaint.setColor(mIsMine ? ThemeColors.getBackgroundColor() : (Checks2.useAlternateBackground() ? ThemeColors.getAlternateBackgroundColor() : ThemeColors.getBackgroundColor()));
    }

    /**
     * Scales the drawable to fit the rect while keeping its aspect ratio, then centers it.
     * Example: 48x24 intrinsic in a 30x30 rect gives scale min(0.625, 1.25) = 0.625, so 30x15
     * drawn at top offset 7. With no intrinsic size it uses the rect's size, giving a scale of 1.
     */
    public static void drawFittedDrawable(Canvas canvas, Drawable drawable, RectF rect) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = (int) Math.floor(rect.width());
            h = (int) Math.floor(rect.height());
        }

        final double scaleRatio = Math.min((double) rect.width() / w, (double) rect.height() / h);
        w = (int) Math.round(w * scaleRatio);
        h = (int) Math.round(h * scaleRatio);

        final int left = Math.round(rect.left) + (((int) Math.floor(rect.width()) - w) / 2);
        final int top = Math.round(rect.top) + (((int) Math.floor(rect.height()) - h) / 2);
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }

    private void setPro(boolean pro) {
        if (mPro == pro)
            return;

        mPro = pro;
        invalidate();
    }

    /**
     * A null profile clears the image URL and turns off both badges. Each flag setter redraws only
     * when its value changes.
     */
    public final void bindProfile(UserProfile2 profile, boolean isMine) {
        mIsMine = isMine;
        updateFallbackColor();

        final Drawable drawable = getContext().getDrawable(R.drawable.my_profile_placeholder);
        drawable.setTint(ThemeColors.getOnHighlightColor());
        setDefaultImageDrawable(drawable);

        final String profilePicUrl = profile != null ? profile.profileImage : null;
        setImageUrl(profilePicUrl, TypeConverter.getMainCache().cacheLoader);
        setPro(profile != null && profile.pro);
        setModerator(profile != null && profile.moderator);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        // Example: a 100x80 view gives an 80-pixel square offset 10 from the left (espace) and 0
        // from the top (ecartementHeight).
        final int bounds = Math.min(getWidth(), getHeight());
        final int espace = (getWidth() - bounds) / 2;
        final int ecartementHeight = (getHeight() - bounds) / 2;

        if (drawable != null && getWidth() != 0 && getHeight() != 0) {
            Bitmap sourceBitmap;
            if (drawable instanceof BitmapDrawable && (sourceBitmap = ((BitmapDrawable) drawable).getBitmap()) != null) {
                final Bitmap bitmap = Bitmap.createBitmap(bounds, bounds, Bitmap.Config.ARGB_8888);
                final Canvas canvas2 = new Canvas(bitmap);
                final Paint filter = new Paint();

                final int sourceWidth = sourceBitmap.getWidth();
                final int sourceHeight = sourceBitmap.getHeight();

                final Rect source = new Rect(0, 0, sourceWidth, sourceHeight);
                // Center-crop: the shorter source side is scaled to the square, and the longer
                // side overflows evenly on both ends. Example: a 200x100 source in 80 gives 160x80
                // at x offset -40.
                final int drawedWidth = (sourceWidth > sourceHeight) ? sourceWidth * bounds / sourceHeight : bounds;
                final int drawedHeight = (sourceWidth > sourceHeight) ? bounds : sourceHeight * bounds / sourceWidth;
                final int ecartementWidth = (bounds - drawedWidth) / 2;
                final int ecartementDrawedHeight = (bounds - drawedHeight) / 2;
                final Rect destination = new Rect(ecartementWidth, ecartementDrawedHeight, ecartementWidth + drawedWidth, ecartementDrawedHeight + drawedHeight);

                filter.setAntiAlias(true);
                filter.setFilterBitmap(true);
                filter.setDither(true);

                canvas2.drawARGB(0, 0, 0, 0);
                // The opaque circle is the mask. SRC_IN below keeps bitmap pixels only where the
                // circle was drawn.
                canvas2.drawCircle(bounds / 2.0f, bounds / 2.0f, bounds / 2.0f, filter);

                filter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas2.drawBitmap(sourceBitmap, source, destination, filter);

                canvas.drawBitmap(bitmap, espace, ecartementHeight, null);
                // A new offscreen bitmap is created on every draw and recycled once copied onto
                // the view canvas.
                bitmap.recycle();
            } else { // not a bitmap, or no bitmap loaded
                canvas.drawCircle(espace + bounds / 2, ecartementHeight + bounds / 2, bounds / 2, mFallbackPaint);
                // The fallback drawable is stretched to the whole square, not fitted.
                drawable.setBounds(espace, ecartementHeight, espace + bounds, ecartementHeight + bounds);
                drawable.draw(canvas);
            }

            final Context context = getContext();
            float thickness;
            final RectF rect = mProRect;

            if (mPro) {
                // draw the badge
                thickness = bounds * 0.3f;
                // The pro badge occupies a square 30% of the side, flush with the top-right
                // corner.
                rect.set(espace + bounds - thickness, ecartementHeight, espace + bounds, ecartementHeight + thickness);
                final Drawable back = context.getDrawable(R.drawable.poweruserback);
                back.setTint(ThemeColors.getHighlightColor());
                drawFittedDrawable(canvas, back, rect);
                final Drawable front = context.getDrawable(R.drawable.poweruserfront);
                front.setTint(ThemeColors.getOnHighlightColor());
                drawFittedDrawable(canvas, front, rect);
            }

            if (mModerator) {
                // draw the badge
                thickness = bounds * 0.35f;
                // The moderator pin, 35% of the side, is shifted right by a tenth of its size, so
                // it may extend past the square's right edge.
                final float xOffset = thickness * 0.1f;
                rect.set(espace + bounds + xOffset - thickness, ecartementHeight + bounds - thickness, espace + bounds + xOffset, ecartementHeight + bounds);
                drawFittedDrawable(canvas, TagMatcher.createDefaultPinDrawable(), rect);
            }

        }
    }

    public void setModerator(boolean moderator) {
        if (mModerator == moderator)
            return;

        mModerator = moderator;
        invalidate();
    }
}
