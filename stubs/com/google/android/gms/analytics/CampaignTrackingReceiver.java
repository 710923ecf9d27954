// Stand-in for the legacy Google Analytics campaign receiver (com.google.android.gms.analytics,
// not served: play-services-analytics 17 holds none of its classes). It keeps the install
// referrer of an INSTALL_REFERRER broadcast, as that receiver did for its campaign tracking.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit()
                    .putString("referrer", referrer).apply();
        }
    }
}
