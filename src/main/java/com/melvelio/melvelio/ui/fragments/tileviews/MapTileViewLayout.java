/*
 * Keeps a rounded-corner layout at an image's aspect ratio. Once imageWidth and imageHeight are
 * both positive, the height is derived from the measured width and forced as EXACTLY, and portrait
 * images are cut to 0.618 of that height.
 */
package com.melvelio.melvelio.ui.fragments.tileviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapTileViewLayout extends RoundCornerLinearLayout {

    public int imageWidth = 0;
    public int imageHeight = 0;

    public MapTileViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // get image measurement
        if (imageWidth > 0 && imageHeight > 0) {

            // calculate height adapted to width
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1000 with a 1600x1200 image gives 1000*1200/1600 = 750; a 1200x1600
            // image gives 1333, which is cut to 823 below.
            int h = w * imageHeight / imageWidth;

            // cut off some of the height for portrait images
            if (imageHeight > imageWidth) {
                h = (int) (h * 0.618);
            }

            // let super class measure view
            super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.getMode(widthMeasureSpec)),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)

            );
        }
        else {

            // With either dimension still at its default 0, the incoming specs are used unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
