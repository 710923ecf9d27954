/*
 * An info task whose completion comes from its stored answers, looked up by task id. parse reads
 * html and the "primary" flag on top of the base fields, and equality compares both of them plus
 * the base task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Info task: shows html and is done once acknowledged. The spot's first active one is its
 * primary info task (Spot.getActiveTask).
 */
public final class TrackingTask extends TaskItem {
    public String html;
    public boolean active;

    @Override
    public final ArrayList getItems() {
        return TaskAudioCleaner.loadByTaskId(id);
    }

    @Override
    public final boolean isCompleted() {
        ArrayList answers = getItems();
        // With no stored answers the task is not completed. Only the first answer's flag is
        // checked; any later answers are ignored.
        return !answers.isEmpty() && ((TaskAudioCleaner) answers.get(0)).acknowledged;
    }

    @Override
    public final void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (!json.isNull("html")) {
            this.html = json.getString("html");
        }
        if (!json.isNull("primary")) {
            // The JSON key is "primary" and is stored in active. A missing or null key keeps the
            // current value, which is false by default.
            this.active = json.getBoolean("primary");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackingTask)) return false;
        TrackingTask other = (TrackingTask) obj;
        return isSameTask(other) && this.active == other.active && Objects.equals(this.html, other.html);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ Boolean.valueOf(this.active).hashCode() ^ (this.html != null ? this.html.hashCode() : 0);
    }
}
