/*
 * Builds its layout in code and keeps it in step with one spot's upload. onCreate picks up or
 * starts the upload, then listens for the SPOT_FINISH_STATUS_CHANGED local broadcast, and each
 * broadcast makes refresh read the state again. close chooses whether feedback opens before
 * finishing, and onDestroy removes the receiver.
 */
package com.melvelio.melvelio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.BroadcastManager;

import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.Spot;
import unnamed.SpotUploadManager;
import unnamed.UploadState;
import unnamed.ViewUtils2;

/**
 * Finishing a spot (SpotActivity.finishSpot, SpotGroup for a spot whose upload is queued): queues
 * the spot's upload with the location passed in extra "location" (unless one is queued already)
 * and shows its state until it is done. Extras: "spot" (Spot), "location" (Location, optional),
 * "spot_id". After a successful upload without feedback yet, the feedback screen is offered.
 */
public final class SpotFinishActivity extends BaseActivity {
    public Spot spot;
    public UploadState upload;
    public ProgressBar progressBar;
    public TextView statusText;
    public Button doneButton;

    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        spot = extras != null ? BundleCompat.getSerializable(extras, "spot", Spot.class) : null;
        // Without a spot nothing can be looked up, so the screen closes before any view or
        // receiver is set up and refresh never runs with a null spot.
        if (spot == null) {
            finish();
            return;
        }
        Location location = IntentCompat.getParcelableExtra(getIntent(), "location", Location.class);
        upload = SpotUploadManager.findUpload(spot.id);
        // An upload already queued for this spot wins, so reopening the screen does not submit
        // twice. Without a location nothing is submitted, upload stays null and refresh shows
        // state 0.
        if (upload == null && location != null) {
            upload = SpotUploadManager.submitSpot(this, spot, location);
        }

        int padding = (int) ViewUtils2.dpToPx(24.0f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(this);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, padding, 0, padding);
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> close());
        root.addView(progressBar);
        root.addView(statusText);
        root.addView(doneButton);
        setContentView(root);

        // Registered only after the views exist, because the receiver calls refresh, which writes
        // to progressBar and statusText. The closing refresh call fills in the status without
        // waiting for a first broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,
                new IntentFilter(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name()));
        refresh();
    }

    /** Shows the upload state: 1/2 submitting, 3 (or no longer queued) done, 4 failed, 5 cancelled. */
    public final void refresh() {
        UploadState current = SpotUploadManager.findUpload(spot.id);
        if (current != null) upload = current;
        // Example: the last known upload had state 2 and findUpload now returns null, so the
        // upload has left the queue and counts as 3, done. A stored state of 4 or 5 is kept even
        // after the upload leaves the queue.
        int state = upload == null ? 0 : (current == null && upload.state < 3 ? 3 : upload.state);
        boolean running = state == 1 || state == 2;
        progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
        if (state == 0) {
            statusText.setText(R.string.spot_finish_no_upload);
        } else if (running) {
            statusText.setText(R.string.spot_finish_submitting);
        } else if (state == 3) {
            statusText.setText(R.string.spot_finish_done);
        } else if (state == 4 && !TextUtils.isEmpty(upload.errorMessage)) {
            statusText.setText(upload.errorMessage);
        } else {
            statusText.setText(R.string.spot_finish_failed);
        }
    }

    /** Leaves the screen; after a successful upload the spot feedback screen opens unless it was given or the spot has a flow. */
    public final void close() {
        // Uses the same rule as refresh: done means state 3, or a state below 3 whose upload is no
        // longer queued. Feedback opens only in that case, while finish runs every time.
        boolean done = upload != null && (upload.state == 3 || (upload.state < 3 && SpotUploadManager.findUpload(spot.id) == null));
        if (done && !spot.userFeedbackSubmitted && TextUtils.isEmpty(AppContext.getSpotFlow(spot.id))) {
            Intent intent = new Intent(this, UserFeedbackActivity.class);
            intent.putExtra("spot", spot);
            intent.putExtra("spot_id", spot.id);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }
}
