/*
 * Lets the user pick a map type from a string array resource. If the arguments hold a listener,
 * the chosen row is mapped to a GoogleMap type constant. That constant is saved under "map_type"
 * in the "melvelio-prefs" preferences and then passed to the listener. Without a listener, clicks
 * go to a ClickActionHandler built with 5 and this dialog. newInstance packs the listener into the
 * arguments before the dialog is shown.
 */
package com.melvelio.melvelio.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.melvelio.melvelio.R;

import java.io.Serializable;

public class MapTypeDialog extends DialogFragment {
    MapTypeListener listener;

    public static MapTypeDialog newInstance(MapTypeListener listener){
        final Bundle args = new Bundle();
        args.putSerializable("map_type_listener", listener);

        final MapTypeDialog dialog = new MapTypeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Runs after super, so the field mirrors the bundle and is null when the key is absent.
        listener = (MapTypeListener) args.getSerializable("map_type_listener");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Screens that open it without a listener take the choice as a fragment result (ClickActionHandler 5).
        builder.setItems(getResources().getStringArray(R.array.map_types), listener != null ? this::onMapTypeSelected : new unnamed.ClickActionHandler(5, this));

        return builder.create();
    }

    private void onMapTypeSelected(DialogInterface dialog, int which) {
        if(listener==null)
            return;

        // 0 is GoogleMap.MAP_TYPE_NONE and marks "no mapping". Rows are not the constants
        // themselves: row 1 gives MAP_TYPE_HYBRID, not 1, and any row past 2 leaves 0, so nothing
        // is saved or reported.
        int ntype = 0;
        switch (which) {
            case 0:
                ntype = GoogleMap.MAP_TYPE_NORMAL;
                break;
            case 1:
                ntype = GoogleMap.MAP_TYPE_HYBRID;
                break;
            case 2:
                ntype = GoogleMap.MAP_TYPE_SATELLITE;
                break;
        }

        if (ntype != 0) {
            SharedPreferences prefs = getActivity().getSharedPreferences("melvelio-prefs",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor mrPrefsEditor = prefs.edit();
            mrPrefsEditor.putInt("map_type", ntype);
            // apply() writes in the background, and the listener is called right away without
            // waiting for the write.
            mrPrefsEditor.apply();

            listener.onMapTypeChanged(ntype);
        }
    }

    public interface MapTypeListener extends Serializable{
        void onMapTypeChanged(int type);
    }
}
