/*
 * A task item holding a URL and an end-URL regex parsed from JSON. Its completion and items come
 * from stored SurveyAnswer records for its task id.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlRule extends TaskItem {
    public String url;
    public String endUrlRegex;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UrlRule)) {
            return false;
        }
        UrlRule other = (UrlRule) object;
        // Equality needs the base task fields to match through isSameTask, plus both strings
        // compared null-safely.
        if (!isSameTask(other) || !Objects.equals(this.url, other.url) || !Objects.equals(this.endUrlRegex, other.endUrlRegex)) {
            return false;
        }
        return true;
    }

    @Override
    public final ArrayList getItems() {
        return SurveyAnswer.loadByTaskId(this.id);
    }

    @Override
    public final int hashCode() {
        // Starts from the base hash and XORs in each string's hash, using 0 for null.
        int hash = super.hashCode();
        String url = this.url;
        hash ^= url != null ? url.hashCode() : 0;
        String endUrlRegex = this.endUrlRegex;
        return hash ^ (endUrlRegex != null ? endUrlRegex.hashCode() : 0);
    }

    @Override
    public final boolean isCompleted() {
        // Only the first stored answer decides completion; with no answers the rule is not
        // completed.
        ArrayList arrayList = SurveyAnswer.loadByTaskId(this.id);
        if (arrayList.size() > 0) {
            return ((SurveyAnswer) arrayList.get(0)).completed;
        }
        return false;
    }

    @Override
    public final void parse(JSONObject object) throws JSONException {
        super.parse(object);
        // getString throws JSONException when either key is missing, after super.parse has already
        // filled the base fields.
        this.url = object.getString("url");
        this.endUrlRegex = object.getString("end_url_regex");
    }
}
