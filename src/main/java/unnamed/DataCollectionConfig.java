/*
 * Holds the data-collection settings for an app: the constructor keeps the application context
 * (not the context passed in) and the start and end times. When a cached InitParams is given, it
 * also copies that config's enabled flag, timestamp and token. With no cached config,
 * dataCollectionEnabled stays true and the nullable fields stay null.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

public final class DataCollectionConfig {
    public final Context appContext;
    public final Long startTime;
    public final Long endTime;
    @Nullable
    public InitParams settings;
    public boolean dataCollectionEnabled = true;
    @Nullable
    public Boolean dataCollectionDefault;
    @Nullable
    public String cachedToken;
    public long cachedTimestamp;

    public DataCollectionConfig(Context context, @Nullable InitParams cachedConfig,
                         @Nullable Long appStartTime, @Nullable Long appEndTime) {
        CollectionArrays.checkNotNull(context);
        this.appContext = context.getApplicationContext();
        CollectionArrays.checkNotNull(appContext);
        this.startTime = appStartTime;
        this.endTime = appEndTime;
        if (cachedConfig != null) {
            this.settings = cachedConfig;
            this.dataCollectionEnabled = cachedConfig.enabled;
            this.cachedTimestamp = cachedConfig.timestamp;
            this.cachedToken = cachedConfig.token;
            BaseBundle metadata = cachedConfig.metadata;
            // dataCollectionDefault is set only when a metadata bundle exists, and a missing key
            // reads as true; without metadata the field stays null, which is distinct from false.
            if (metadata != null) {
                this.dataCollectionDefault = Boolean.valueOf(
                        metadata.getBoolean("dataCollectionDefaultEnabled", true)
                );
            }
        }
    }
}
