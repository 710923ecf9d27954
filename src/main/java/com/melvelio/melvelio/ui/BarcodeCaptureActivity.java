package com.melvelio.melvelio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.Toast;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CameraSourcePreview;
import com.melvelio.melvelio.ui.views.GraphicOverlay;

import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import unnamed.BarcodeGraphic;
import unnamed.BarcodeTrackerFactory;
import unnamed.BaseThemedActivity;
import unnamed.IndexedRunnable;

/**
 * Scans barcodes with the camera and shows them on a graphic overlay.
 */
public final class BarcodeCaptureActivity extends BaseThemedActivity {

    public static final int NO_FLAGS = 0;


    public CameraSourcePreview preview;
    public GraphicOverlay graphicOverlay;

    public CameraSource cameraSource;

    /**
     * A barcode found on the screen.
     */
    public Barcode currentBarcode = null;
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.barcode_capture);

        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);

        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCameraSource(autoFocus, useFlash);
        }
        else {
            // Request code 2 must match the check at the top of onRequestPermissionsResult, or the
            // camera never starts after the grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        }
    }

    public final void startCameraSource(boolean autoFocus, boolean useFlash) {

        // Sets up the barcode detector and a processor that keeps the overlay graphics
        // of the detected barcodes.
        Context context = getApplicationContext();
        /* STAYS OUT (play-services-vision: native (dynamite) barcode detector internals; replaced by the public BarcodeDetector.Builder below
        BarcodeFactory barcodeFactory = new BarcodeFactory();
        NativeBarcodeDetector barcodeDetector = new NativeBarcodeDetector();
        barcodeDetector.lock = new Object();
        int index = 0;
        barcodeDetector.loaded = false;
        barcodeDetector.loadFailed = false;
        barcodeDetector.context = context;
        // Prefix plus "barcode" gives the module id
        // "com.google.android.gms.vision.dynamite.barcode"; moduleName must stay the same suffix.
        barcodeDetector.moduleId = "com.google.android.gms.vision.dynamite.".concat("barcode");
        barcodeDetector.moduleName = "barcode";
        barcodeDetector.options = barcodeFactory;
        barcodeDetector.loadNative();
        Cache detector = new Cache(barcodeDetector);
        */
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        /* STAYS OUT (play-services-vision: shared holder of the MultiProcessor internals
        Object sharedHolder = VariantPair.SHARED;
        */
        GraphicOverlay overlay = graphicOverlay;
        /* STAYS OUT (play-services-vision: MultiProcessor / Detector.setProcessor internals; replaced by the public MultiProcessor.Builder and setProcessor below
        VariantPair trackerFactory = new VariantPair(16, false);
        trackerFactory.first = overlay;
        trackerFactory.second = this;
        MultiTypeHolder processor = new MultiTypeHolder(7, (byte) 0);
        processor.entries = new SparseArray<>();
        processor.number = 3;
        processor.delegate = trackerFactory;
        // Swaps the processor under the detector's lock so frames never see a half-replaced one.
        // The trackers of the previous processor are removed from the overlay first, so their
        // boxes do not stay on screen.
        synchronized (detector.lock) {
            MultiTypeHolder previous = (MultiTypeHolder) detector.value;
            if (previous != null) {
                // Remove the graphics of the previous processor's trackers from the overlay
                SparseArray trackers = (SparseArray) previous.entries;
                for (; index < trackers.size(); index++) {
                    VariantPair tracker = ((TrackerEntry) trackers.valueAt(index)).tracker;
                    ((GraphicOverlay) tracker.first).remove((BarcodeGraphic) tracker.second);
                }
                trackers.clear();
            }
            detector.value = processor;
        }
        */
        BarcodeTrackerFactory trackerFactory = new BarcodeTrackerFactory(overlay, this);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<Barcode>(trackerFactory).build());

        // A null result from loadNative leads to the low-storage check. registerReceiver with a
        // null receiver only returns the sticky storage-low broadcast if it is current, so a
        // non-null result means the device is low on storage.
        if (!barcodeDetector.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(this, R.string.barcode_low_storage_error, Toast.LENGTH_LONG).show();
                getString(R.string.barcode_low_storage_error);
            }
        }

        // Creates the camera source.
        Context cameraContext = getApplicationContext();
        /* STAYS OUT (play-services-vision: sample CameraSource copy; built with the public Builder below
        BarcodeCameraSource source = new BarcodeCameraSource();
        */
        if (cameraContext != null) {
            /* STAYS OUT (play-services-vision: hand-filled fields of the sample CameraSource copy; the public CameraSource.Builder below does the same (it has no torch flash mode, so UseFlash is not applied)
            source.context = cameraContext;
            // Requested preview of 1600x1024 at 15 fps.
            source.requestedWidth = 1600;
            source.requestedHeight = 1024;
            source.requestedFps = 15.0f;
            // A null focus or flash mode is left when the intent extra is false or absent.
            source.focusMode = autoFocus ? "continuous-picture" : null;
            source.flashMode = useFlash ? "torch" : null;
            source.frameProcessor = new FrameProcessor(source, detector);
            cameraSource = source;
            */
            cameraSource = new CameraSource.Builder(cameraContext, barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1600, 1024)
                    .setRequestedFps(15.0f)
                    .setAutoFocusEnabled(autoFocus)
                    .build();
            return;
        }
        // Reached only when the application context is null.
        throw new IllegalArgumentException("No context supplied.");
    }

    /**
     * Restarts the camera.
     */
    @Override
    public final void onResume() {
        super.onResume();

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int code = googleAPI.isGooglePlayServicesAvailable(getApplicationContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Any code other than 0 means Play services is not usable at MIN_VERSION. The dialog
        // (request code 9001) is shown, but the camera start below still runs.
        if (code != 0) {
            googleAPI.getErrorDialog(this, code, 9001, null).show();
        }

        // Cleared so the first barcode seen after a resume counts as new and schedules its
        // callback again.
        currentBarcode = null;
        if (cameraSource != null) {
            try {
                preview.graphicOverlay = graphicOverlay;
                preview.cameraSource = cameraSource;
                preview.startRequested = true;
                preview.startIfReady();
            } catch (IOException e) {
                // On a start failure the source is stopped and released under its camera lock.
                // Nulling the field makes later onResume calls skip the camera, because onCreate
                // does not run again.
                CameraSource failedSource = cameraSource;
                /* STAYS OUT (play-services-vision: CameraSource copy internals; public CameraSource.release() stops and releases it)
                synchronized (failedSource.cameraLock) {
                    failedSource.stop();
                    failedSource.frameProcessor.release();
                }
                */
                failedSource.release();
                cameraSource = null;
            }
        }

        releaseUiLock();
    }

    /**
     * Stops the camera.
     */
    @Override
    public final void onPause() {
        // Only stops the camera so onResume can restart the same source; releasing happens in
        // onDestroy.
        super.onPause();
        if (preview != null) {
            CameraSource source = preview.cameraSource;
            if (source != null) {
                source.stop();
            }
        }
    }

    /**
     * Stops and releases the camera source of the preview.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            CameraSource source = preview.cameraSource;
            if (source != null) {
                /* STAYS OUT (play-services-vision: CameraSource copy internals; public CameraSource.release() stops and releases it)
                synchronized (source.cameraLock) {
                    source.stop();
                    source.frameProcessor.release();
                }
                */
                source.release();
                // Dropped after release so a later pause or destroy does not stop a released
                // source.
                preview.cameraSource = null;
            }
        }
    }

    /**
     * Starts the camera once the camera permission was granted, else closes the activity.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2, from onCreate, belongs to this activity; other codes go to the superclass.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array is treated like a denial, and the activity finishes.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
            boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
            startCameraSource(autoFocus, useFlash);
            return;
        }

        (grantResults.length > 0 ? Integer.valueOf(grantResults[0]) : "(empty)").toString();
        finish();
    }

    /**
     * Updates the barcode instance from the detection of the most recent frame.
     */
    public final boolean updateCurrentBarcode() {
        // Only the first graphic on the overlay is considered when several barcodes are visible.
        BarcodeGraphic barcodeGraphic = (BarcodeGraphic) graphicOverlay.getFirstGraphic();
        Barcode barcode = barcodeGraphic != null ? barcodeGraphic.barcode : null;

        boolean isRepeated = (currentBarcode != null) && (barcode != null) && currentBarcode.rawValue.equals(barcode.rawValue);

        // The same raw value as before returns true and keeps the pending callback running.
        if (isRepeated && currentBarcode != null) {
            return true;
        }
        else {
            currentBarcode = barcode;
            // A changed or vanished barcode cancels the pending callback. A new one fires only if
            // the barcode is still present 200 ms later.
            handler.removeCallbacksAndMessages(null);

            if (currentBarcode != null) {
                handler.postDelayed(new IndexedRunnable(9, this), 200);
            }

            return false;
        }
    }

}
