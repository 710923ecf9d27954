package com.melvelio.melvelio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receiver for BroadcastManager messages: the intent action is the Message name, the extras are the bundle.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(BroadcastManager.Message.valueOf(intent.getAction()), intent.getExtras());
    }

    public abstract void onMessage(BroadcastManager.Message message, Bundle bundle);
}
