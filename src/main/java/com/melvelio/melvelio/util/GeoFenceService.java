package com.melvelio.melvelio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import unnamed.GeoFenceManager;

/**
 * Receives geofence broadcasts and forwards enter and exit transitions, fence by fence, to
 * GeoFenceManager.
 */
public class GeoFenceService extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        GeoFenceManager manager = GeoFenceManager.getInstance();

        GeofencingEvent event = intent != null ? GeofencingEvent.fromIntent(intent) : null;
        /* STAYS OUT (play-services-location): the library's own decoding of the geofence intent, done by GeofencingEvent.fromIntent above
        if (intent != null) {
            int gmsError = intent.getIntExtra("gms_error_code", -1);
            int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
            // Only enter (1), exit (2) and dwell (4) are valid transitions
            if (transition != -1
                    && transition != 1
                    && transition != 2) {
                // Any other value becomes -1, which matches neither branch below.
                if (transition == 4) {
                    transition = 4;
                } else {
                    transition = -1;
                }
            }
            // Each fence arrives as a marshalled Parcel byte array. After unmarshall the position
            // is at the end, so it is reset to 0 before CREATOR reads it.
            ArrayList<byte[]> unconvertedFences = (ArrayList<byte[]>) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            List<ParcelableFence> fences;
            if(unconvertedFences != null) {
                fences = new ArrayList(unconvertedFences.size());
                int gFenceCount = unconvertedFences.size();
                for(int i = 0; i < gFenceCount; i++) {
                    byte[] p = unconvertedFences.get(i);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(p, 0, p.length);
                    parcel.setDataPosition(0);
                    ParcelableFence object = ParcelableFence.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    fences.add(object);
                }
            } else {
                fences = null;
            }

            Location triggeringLocation = intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            // An event is built only when fences or an error code are present.
            if(fences != null || gmsError != -1) {
                event = new FenceTriggerEvent(
                        fences,
                        gmsError,
                        transition
                );
            } else {
                event = null;
            }
        } else {
            event = null;
        }
        */


        // Only error-free events are handled, and dwell (4) is ignored.
        if(event != null && !event.hasError()) {
            int transitionType = event.getGeofenceTransition();

            if(transitionType == 1 || transitionType == 2) {
                List fences = (List) event.getTriggeringGeofences();
                for(Geofence w : (List<Geofence>) fences) {
                    if (transitionType == 1) {
                        manager.handleEnter(
                                System.currentTimeMillis(),
                                w.getRequestId(),
                                true
                        );
                    } else {
                        String fenceId = w.getRequestId();
                        // Leaving the "guard" fence re-registers the fences instead of being
                        // reported as an exit.
                        if (fenceId.equals("guard")) {
                            manager.refreshRegistration();
                        } else {
                            manager.handleExit(
                                    System.currentTimeMillis(),
                                    fenceId,
                                    true
                            );
                        }
                    }
                }
            }
        }
    }
}
