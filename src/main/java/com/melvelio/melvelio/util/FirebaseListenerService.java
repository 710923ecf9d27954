package com.melvelio.melvelio.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.ArrayMapBase;
import unnamed.KeyedArrayMap;
import unnamed.PushMessage;
import unnamed.TaggedHolder2;
import unnamed.TypeConverter;
import unnamed.VariantHolder;

/**
 * Turns an incoming push into a title, alert and id bundle and hands it to
 * PushReceiverIntentService.
 */
public class FirebaseListenerService extends FirebaseMessagingService {
    @Override
    public final void c(PushMessage message){
        Bundle extras = message.extras;

        // The notification payload is built from the extras only once and cached on the message.
        if(message.notification == null && VariantHolder.hasNotificationFlag(extras)) {
            message.notification = new TaggedHolder2(
                    new VariantHolder(extras)
            );
        }
        TaggedHolder2 payload = message.notification;

        // The data map is built once from String extras only. Transport keys (google.*, gcm.*,
        // from, message_type, collapse_key) are left out.
        if(message.data == null) {
            KeyedArrayMap data = new KeyedArrayMap(0);

            for(String key : extras.keySet()) {
                Object value = extras.get(key);
                if(!(value instanceof String)) {
                    continue;
                }
                if(key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                data.put(key, (String) value);
            }

            message.data = data;
        }
        ArrayMapBase d = message.data;

        String title;
        String alert;
        String clickAction;
        if(payload != null) {
            title = (String) payload.first;
            alert = (String) payload.second;
            clickAction = (String) payload.third;
        } else {
            title = null;
            alert = null;
            clickAction = null;
        }

        String replacedTitle = (String) d.get("title");
        String replacedAlert = (String) d.get("alert");
        // A non-empty data title or alert replaces both notification values together. For example,
        // data with only "title" sets alert to null. clickAction always comes from the
        // notification payload.
        if(!TextUtils.isEmpty(replacedTitle) || !TextUtils.isEmpty(replacedAlert)) {
            title = replacedTitle;
            alert = replacedAlert;
        }

        // Nothing is shown when both title and alert are empty or null.
        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(alert)) {
            return;
        }

        Intent intent = new Intent(this, PushReceiverIntentService.class);

        Bundle e = new Bundle();
        e.putString("title", title);
        e.putString("alert", alert);
        e.putString("click_action", clickAction);
        // Each numeric field is parsed on its own. An unparsable value is logged and left out, and
        // the other fields are still sent.
        String spotNearbyId = (String) d.get("spot_nearby_id");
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
    public final void d() {
        TypeConverter.getMainCache().invalidate();
    }
}
