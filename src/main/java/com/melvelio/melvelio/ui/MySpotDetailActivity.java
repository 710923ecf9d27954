/*
 * Shows the details of one of the user's spots. onCreate shows the loader and starts a details
 * fetch for the "spot_id" extra through the shared ApiClient. The request is kept so onDestroy can
 * cancel it. The menu offers only help, which opens a HelpDialogFragment for the current spot. A
 * successful result for request code 10 removes the selected item from the adapter.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import unnamed.ApiClient;
import unnamed.BaseThemedActivity;
import unnamed.HelpDialogFragment;
import unnamed.ItemAdapter;
import unnamed.GeoFenceConfig;
import unnamed.Spot;
import unnamed.StatusItem;
import unnamed.JsonTokenRequest;
import unnamed.TypeConverter;
import unnamed.TypeSwitchHolder;

public class MySpotDetailActivity extends BaseThemedActivity {

    public static final int NO_FLAGS = 0;
    public Spot spot;
    public ListView majorListView;
    public RelativeLayout buttonContainer;
    public CustomButton improveButton;
    public ItemAdapter adapter;
    public StatusItem selectedItem;
    /**
     * Kept only to cancel the details fetch in onDestroy if it is still pending.
     */
    public com.android.volley.Request loadRequest;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the selected item is removed only when both it and the adapter
        // exist, and the list is refreshed right after.
        if (requestCode == 10 && resultCode == -1 && selectedItem != null && adapter != null) {
            adapter.remove(selectedItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_spot_detail);

        LinearLayout loader = findViewById(R.id.loader);
        majorListView = findViewById(R.id.major_list_view);
        buttonContainer = findViewById(R.id.button_container);
        improveButton = findViewById(R.id.btn_improve_spot);
        improveButton.applyThemePrimary();
        // The loader stays visible until the fetch callback, built with this loader, handles the
        // response.
        loader.setVisibility(View.VISIBLE);

        // getExtras() must be non-null; a missing "spot_id" makes getLong return 0.
        final long spotId = getIntent().getExtras().getLong("spot_id");

        final ApiClient client = TypeConverter.getMainCache();
        loadRequest = client.fetchDetails(spotId, TypeConverter.getSpotFlow(spotId), new TypeSwitchHolder(this, 13, loader));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spot_menu, menu);

        MenuItem deleteItem = menu.findItem(R.id.action_cancel);
        // The cancel action from the shared spot menu never applies on this screen.
        deleteItem.setVisible(false);

        MenuItem helpItem = menu.findItem(R.id.action_help);
        // Help is offered only when the config reports rules.
        helpItem.setVisible(GeoFenceConfig.hasRules());

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final void onDestroy() {
        if (loadRequest != null) {
            // Cancelled before super.onDestroy so the response does not reach an activity that is
            // being destroyed.
            loadRequest.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            HelpDialogFragment helpFragment;
            if (spot != null) {
                // With a spot, the dialog also gets its formatted id tag; without one, both the
                // spot and the tag are passed as null.
                helpFragment = HelpDialogFragment.newInstance(spot, TypeConverter.formatIdTag(spot.id));
            } else {
                helpFragment = HelpDialogFragment.newInstance(spot, null);
            }
            helpFragment.showHelp(this);
        }

        return super.onOptionsItemSelected(item);
    }
}
