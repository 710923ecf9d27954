/*
 * A task that asks the user to install an app. parse adds packageId and directLink to the base
 * task fields, and isCompleted reads the first stored answer found by this task's id. equals and
 * hashCode extend the base task comparison with both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that asks to install an app: packageId names it, directLink is where to get it.
 */
public final class DownloadTask extends TaskItem {
    public String packageId;
    public String directLink;

    @Override
    public final ArrayList getItems() {
        // The answers are looked up by this task's id on every call, and nothing is cached here.
        return TaskImageCleaner.loadByTaskId(id);
    }

    /** Done once the stored answer says that the app is installed. */
    @Override
    public final boolean isCompleted() {
        ArrayList answers = getItems();
        // Only the first answer counts, and an empty list means not completed.
        return !answers.isEmpty() && ((TaskImageCleaner) answers.get(0)).appInstalled;
    }

    @Override
    public final void parse(JSONObject json) throws JSONException {
        super.parse(json);
        // isNull is true for both a missing key and a JSON null, so either case leaves the field
        // unchanged instead of storing text.
        if (!json.isNull("packageId")) {
            this.packageId = json.getString("packageId");
        }
        if (!json.isNull("directLink")) {
            this.directLink = json.getString("directLink");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadTask)) return false;
        DownloadTask other = (DownloadTask) obj;
        return isSameTask(other) && Objects.equals(this.packageId, other.packageId) && Objects.equals(this.directLink, other.directLink);
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in with 0 for null, in step with the null-safe Objects.equals checks
        // in equals.
        return super.hashCode() ^ (this.packageId != null ? this.packageId.hashCode() : 0) ^ (this.directLink != null ? this.directLink.hashCode() : 0);
    }
}
