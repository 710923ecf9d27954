/*
 * Task step that holds counter limits, a start value and two titles for assignments. parse fills
 * these after the superclass reads its part, and both the items and the completed state come from
 * TaskFileCleaner.loadByTaskId(id), loaded fresh on each call. Two steps are equal only when
 * isSameTask holds and all five fields match.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CounterStepDefinition extends TaskItem {

    public int minCount;
    public int maxCount;
    public String assignmentKeyTitle;
    public String assignmentValueTitle;
    public int counterStart;

    @Override
    public final ArrayList getItems() {
        return TaskFileCleaner.loadByTaskId(id);
    }

    @Override
    public final void parse(JSONObject jsonObject) throws JSONException {
        super.parse(jsonObject);
        // org.json getInt and getString throw JSONException when a key is missing or cannot be
        // converted, so all five keys are required.
        minCount = jsonObject.getInt("minCount");
        maxCount = jsonObject.getInt("maxCount");
        assignmentKeyTitle = jsonObject.getString("assignmentKeyTitle");
        assignmentValueTitle = jsonObject.getString("assignmentValueTitle");
        counterStart = jsonObject.getInt("counterStart");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CounterStepDefinition))
            return false;
        CounterStepDefinition counterStepDefinition = (CounterStepDefinition) other;
        return isSameTask(counterStepDefinition)
                && minCount == counterStepDefinition.minCount
                && maxCount == counterStepDefinition.maxCount
                && Objects.equals(assignmentKeyTitle, counterStepDefinition.assignmentKeyTitle)
                && Objects.equals(assignmentValueTitle, counterStepDefinition.assignmentValueTitle)
                && counterStart == counterStepDefinition.counterStart;
    }

    @Override
    public final boolean isCompleted() {
        // The step counts as completed once at least one stored item exists for its id.
        return TaskFileCleaner.loadByTaskId(id).size() > 0;
    }

    @Override
    public final int hashCode() {
        // The fields are XORed into the superclass hash, so equal values cancel: minCount 1 and
        // maxCount 5 give 1 ^ 5 = 4, while 2 and 2 add nothing.
        int m = super.hashCode() ^ (this.minCount) ^ (this.maxCount);
        m ^= (assignmentKeyTitle != null ? assignmentKeyTitle.hashCode() : 0);
        m ^= (assignmentValueTitle != null ? assignmentValueTitle.hashCode() : 0);
        return m ^ this.counterStart;
    }
}
