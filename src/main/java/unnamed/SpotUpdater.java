package unnamed;

import com.melvelio.melvelio.util.PushReceiverIntentService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Last step of a fence notification: when the fence's spot is still valid, the notification is
 * shown (notification id 5, tagged with the fence id) and the fence's state records the notified
 * time, which feeds the renotify throttles in GeoFenceManager.handleEnter.
 */
public final class SpotUpdater implements Function1<Object, Unit> {
    public final GeoFence fence;
    public final long now;

    public SpotUpdater(GeoFence fence, long now) {
        this.fence = fence;
        this.now = now;
    }

    @Override
    public Unit invoke(Object valid) {
        String fenceId = BaseTransform.idToString(fence);
        if ((Boolean) valid) {
            String channelId = NotificationChannelType.INSTANT_SPOT_ALERTS.getChannelId(AppContext.getApplication());
            PushReceiverIntentService.showSpotNotification(fence.text, null, fence.spot.id, channelId, fenceId, 5);
            GeoFenceState record = GeoFenceState.findFenceById(fenceId, true);
            // Seconds, like enteredTime.
            record.notificationScheduleTime = now / 1000.0d;
            record.notificationHandled = false;
            record.notificationCancelled = false;
            record.save();
        }
        return Unit.INSTANCE;
    }
}
