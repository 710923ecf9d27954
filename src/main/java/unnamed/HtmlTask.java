/*
 * Models a task whose content is an HTML page: parse adds the optional html field to the base task
 * data, getItems loads the stored answers for this task id, and completion depends on the first
 * answer's confirmed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that shows an html page in a web view.
 */
public final class HtmlTask extends TaskItem {
    public String html;

    @Override
    public final ArrayList getItems() {
        return TaskVideoCleaner.loadByTaskId(id);
    }

    /** Done once the page was confirmed with the finish button. */
    @Override
    public final boolean isCompleted() {
        ArrayList answers = getItems();
        // An empty answer list means the task is not done; only the first answer is checked, so
        // any later answers never change the result.
        return !answers.isEmpty() && ((TaskVideoCleaner) answers.get(0)).confirmed;
    }

    @Override
    public final void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (!json.isNull("html")) {
            this.html = json.getString("html");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HtmlTask)) return false;
        HtmlTask other = (HtmlTask) obj;
        return isSameTask(other) && Objects.equals(this.html, other.html);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ (this.html != null ? this.html.hashCode() : 0);
    }
}
