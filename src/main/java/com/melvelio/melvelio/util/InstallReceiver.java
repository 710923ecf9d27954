package com.melvelio.melvelio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

/**
 * Forwards received broadcasts to the Google Analytics receiver so that its
 * installation tracking can be reused.
 */
public class InstallReceiver extends BroadcastReceiver {
  /**
   * Android instantiates manifest-declared receivers through this public no-argument constructor.
   */
  public InstallReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A new instance per broadcast, so no state carries over between deliveries.
    CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
    receiver.onReceive(context, intent);
  }
}
