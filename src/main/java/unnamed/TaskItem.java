package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the spot tasks. type is the task type code (ordinal + 1, 0 for none). getItems returns
 * the answers stored for this task; a task is completed once it has any.
 */
public abstract class TaskItem implements Serializable {
    public long id;
    public int type;
    public String identifier;
    public String title;
    public String description;
    public boolean optional;
    public boolean locked;
    public JsonHolder condition;

    public abstract ArrayList getItems();

    public boolean isCompleted() {
        return !getItems().isEmpty();
    }

    /**
     * Checks a dependency condition value against this task. A boolean asks for the completed
     * state; anything else passes once the task is completed.
     */
    public boolean matches(Object value) {
        if (value instanceof Boolean) {
            return isCompleted() == (Boolean) value;
        }
        return isCompleted();
    }

    public void parse(JSONObject json) throws JSONException {
        this.id = json.getLong("id");
        this.type = EnumUtils.values(11)[json.getInt("taskType")];
        if (!json.isNull("identifier")) {
            this.identifier = json.getString("identifier");
        }
        if (!json.isNull("title")) {
            this.title = json.getString("title");
        }
        if (!json.isNull("description")) {
            this.description = json.getString("description");
        }
        if (!json.isNull("optional")) {
            this.optional = json.getBoolean("optional");
        }
        if (!json.isNull("locked")) {
            this.locked = json.getBoolean("locked");
        }
        if (!json.isNull("conditionTaskIdentifier")) {
            JsonHolder condition = new JsonHolder();
            condition.key = json.getString("conditionTaskIdentifier");
            condition.value = json.opt("conditionExpression");
            this.condition = condition;
        }
    }

    /**
     * Compares the fields of this base class.
     */
    public final boolean isSameTask(TaskItem other) {
        return other != null && this.id == other.id && this.type == other.type && this.optional == other.optional && this.locked == other.locked
                && Objects.equals(this.identifier, other.identifier) && Objects.equals(this.title, other.title)
                && Objects.equals(this.description, other.description) && Objects.equals(this.condition, other.condition);
    }

    @Override
    public int hashCode() {
        int hash = Long.valueOf(this.id).hashCode() ^ this.type ^ Boolean.valueOf(this.optional).hashCode() ^ Boolean.valueOf(this.locked).hashCode();
        hash ^= this.identifier != null ? this.identifier.hashCode() : 0;
        hash ^= this.title != null ? this.title.hashCode() : 0;
        hash ^= this.description != null ? this.description.hashCode() : 0;
        return hash ^ (this.condition != null ? this.condition.hashCode() : 0);
    }

    public String getDescription() {
        return description;
    }
}
