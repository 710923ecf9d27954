/*
 * Holds direct references to the views of the barcode task layout, so callers reach them as fields
 * instead of looking each one up by id. The constructor only stores what it is given, and getRoot
 * hands back the top-level RelativeLayout that the ViewBinding contract asks for.
 */
package com.melvelio.melvelio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.melvelio.melvelio.ui.views.CustomButton;

/** Views of layout activity_barcode_task (view binding). */
public final class ActivityBarcodeTaskBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView barcodeTextValue;
    public final CustomButton btnScanBarcode;
    public final TextView checkedMessage;
    public final RelativeLayout checkedMessageContainer;
    public final ImageView iconChecked;
    public final AppCompatImageButton trashButton;

    /**
     * No argument is checked, so a null passed here is stored as is and shows up only when that
     * field is first used.
     */
    public ActivityBarcodeTaskBinding(RelativeLayout rootView, TextView barcodeTextValue, CustomButton btnScanBarcode,
            TextView checkedMessage, RelativeLayout checkedMessageContainer, ImageView iconChecked,
            AppCompatImageButton trashButton) {
        this.rootView = rootView;
        this.barcodeTextValue = barcodeTextValue;
        this.btnScanBarcode = btnScanBarcode;
        this.checkedMessage = checkedMessage;
        this.checkedMessageContainer = checkedMessageContainer;
        this.iconChecked = iconChecked;
        this.trashButton = trashButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
