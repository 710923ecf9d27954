package com.melvelio.melvelio.util;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvelio.melvelio.MelvelioApplication;

/**
 * Helper class for internal broadcasts in the app.
 */
public class BroadcastManager {

    static BroadcastManager instance;
    LocalBroadcastManager localManager;

    private BroadcastManager() {
        // The singleton holds the application context, so it stays valid for the whole process and
        // does not keep any activity alive.
        localManager = LocalBroadcastManager.getInstance(MelvelioApplication.instance);
    }

    /**
     * Retrieve the BroadcastManager singleton.
     *
     * @return the broadcast manager
     */
    public static BroadcastManager getInstance() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    /**
     * Register a BroadcastReceiver for a given message.
     *
     * @param receiver The receiver that will get the broadcast.
     * @param message  The broadcast message to subscribe to.
     */
    public void registerReceiver(MessageReceiver receiver, Message message) {
        // The enum constant's name is the intent action, so a receiver only gets broadcasts sent
        // with the same Message.
        localManager.registerReceiver(receiver, new IntentFilter(message.name()));
    }

    /**
     * Unregister a BroadcastReceiver.
     *
     * @param receiver The receiver to unregister.
     */
    public void unregisterReceiver(MessageReceiver receiver) {
        localManager.unregisterReceiver(receiver);
    }

    /**
     * Send a broadcast.
     *
     * @param message The broadcast message.
     * @param bundle  A bundle with extras.
     * @return True if the broadcast manager accepted the message, false otherwise.
     */
    public boolean sendBroadcast(Message message, Bundle bundle) {
        Intent intent = new Intent(message.name());
        // A null bundle is allowed; the intent is then sent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return localManager.sendBroadcast(intent);
    }

    /**
     * A list of all messages that can be sent via the BroadcastManager.
     */
    public enum Message {
        /**
         * Broadcast sent when the finish status of a Spot has changed.
         */
        SPOT_FINISH_STATUS_CHANGED,

        /**
         * Broadcast sent when a data transfer brought changes.
         */
        TRANSFER_CHANGES
    }

}
