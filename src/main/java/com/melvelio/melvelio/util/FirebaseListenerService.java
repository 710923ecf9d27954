/*
 * Receives Firebase Cloud Messaging messages and turns each one with text into an intent for
 * PushReceiverIntentService. The title and text come from the notification payload, unless the
 * data map supplies a title or alert, which then replace both. Numeric spot fields and coordinates
 * are parsed from the data strings into typed extras. When the service reports deleted messages,
 * the main cache is invalidated.
 */
package com.melvelio.melvelio.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.TypeConverter;

public class FirebaseListenerService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message){
        // RemoteMessage builds the notification payload and the String data map (without the
        // transport keys) from the extras once and caches them.
        RemoteMessage.Notification payload = message.getNotification();
        Map<String, String> d = message.getData();

        String title;
        String alert;
        String clickAction;
        if(payload != null) {
            title = payload.getTitle();
            alert = payload.getBody();
            clickAction = payload.getClickAction();
        } else {
            title = null;
            alert = null;
            clickAction = null;
        }

        String replacedTitle = (String) d.get("title");
        String replacedAlert = (String) d.get("alert");
        // The two data fields replace the payload as a pair. For example, a payload title "A" with
        // body "B" plus a data alert "C" and no data title gives title null and alert "C".
        if(!TextUtils.isEmpty(replacedTitle) || !TextUtils.isEmpty(replacedAlert)) {
            title = replacedTitle;
            alert = replacedAlert;
        }

        // Messages with neither a title nor text are dropped, and no service is started.
        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(alert)) {
            return;
        }

        Intent intent = new Intent(this, PushReceiverIntentService.class);

        Bundle e = new Bundle();
        e.putString("title", title);
        e.putString("alert", alert);
        // The click action only comes from the notification payload, never from the data map.
        e.putString("click_action", clickAction);
        String spotNearbyId = (String) d.get("spot_nearby_id");
        // Each numeric field is optional. A value that fails to parse is logged and left out of
        // the extras, and the other fields are still sent.
        if (spotNearbyId != null) {
            try {
                e.putLong("spot_nearby_id", Long.parseLong(spotNearbyId));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        String spotId = (String) d.get("spot_id");
        if (spotId != null) {
            try {
                e.putLong("spot_id", Long.parseLong(spotId));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        String spotType = (String) d.get("spot_type");
        if (spotType != null) {
            try {
                e.putInt("spot_type", Integer.parseInt(spotType));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        String lat = (String) d.get("lat");
        if(lat != null) {
            try {
                e.putDouble("lat", Double.parseDouble(lat));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        String lng = (String) d.get("lng");
        if(lng != null) {
            try {
                e.putDouble("lng", Double.parseDouble(lng));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        intent.putExtras(e);
        startService(intent);
    }


    @Override
    public final void onDeletedMessages() {
        // The messaging service calls this when pending messages were dropped before delivery, so
        // cached data may be out of date.
        TypeConverter.getMainCache().invalidate();
    }
}
