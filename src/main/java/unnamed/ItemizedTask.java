/*
 * Task whose body is a list of rating items parsed from JSON. Completion is judged against stored
 * rating rows that share the task id. parse fills items from the "data" array, and isCompleted
 * compares them with the rows getItems loads, so parse must run before isCompleted.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemizedTask extends TaskItem {
    public ArrayList items;

    @Override
    public final ArrayList getItems() {
        // Loads the stored rows for this task on every call instead of returning the items field.
        return TaskRowDeleter.select("task_id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public final void parse(JSONObject jsonObject) throws JSONException {
        super.parse(jsonObject);
        ArrayList items = new ArrayList();
        JSONArray array = jsonObject.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson = array.getJSONObject(i);
            RatingItem item = new RatingItem();
            item.id = itemJson.getLong("id");
            item.title = itemJson.getString("title");
            item.stars = itemJson.getInt("stars");
            item.commentRequired = itemJson.getBoolean("commentRequired");
            if (!itemJson.isNull("shape")) {
                // shape is an ordinal index into RatingShape, so a number outside its range throws
                // ArrayIndexOutOfBoundsException.
                item.shape = RatingShape.values()[itemJson.getInt("shape")];
            }
            // isNull is true for both a missing key and a JSON null, so either case leaves the
            // item's default in place.
            if (!itemJson.isNull("displayStartIndex")) {
                item.displayStartIndex = itemJson.getInt("displayStartIndex");
            }
            if (!itemJson.isNull("minimumLabel")) {
                item.minimumLabel = itemJson.getString("minimumLabel");
            }
            if (!itemJson.isNull("maximumLabel")) {
                item.maximumLabel = itemJson.getString("maximumLabel");
            }
            items.add(item);
        }
        // The field is replaced only after the whole array has parsed, so a JSONException leaves
        // the previous items in place.
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItemizedTask) {
                ItemizedTask other = (ItemizedTask) obj;
                if (isSameTask(other) && Objects.equals(this.items, other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean isCompleted() {
        ArrayList list = getItems();
        // Fewer rows than items means the task is not complete: 3 items and 2 rows give false.
        // Otherwise every row needs a positive rating, and a row whose item requires a comment
        // must have a non-blank one.
        if (list.size() >= this.items.size()) {
            for (TaskRowDeleter row : (ArrayList<TaskRowDeleter>) list) {
                if (row.rating <= 0.0d) {
                    return false;
                }
                long itemId = row.itemId;
                ArrayList<RatingItem> arrayList = this.items;
                RatingItem item = null;
                // The first item with a matching id counts.
                for (RatingItem candidate : arrayList) {
                    if (candidate.id == itemId) {
                        item = candidate;
                        break;
                    }
                }
                // Rows with no matching item skip the comment check.
                if (item != null && item.commentRequired && LatLngBoundsFactory.isBlank(row.comment)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode();
        ArrayList arrayList = this.items;
        return (arrayList != null ? arrayList.hashCode() : 0) ^ i;
    }
}
