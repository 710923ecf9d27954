/*
 * Task item that adds an input type read from JSON and decides completion from cached entries for
 * its task id. equals compares task identity through isSameTask plus the input type, and hashCode
 * mixes the type into the parent hash.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class InputSetting extends TaskItem {
    public int inputType;

    @Override
    public final ArrayList getItems() {
        return TaskCacheCleaner.loadByTaskId(this.id);
    }

    @Override
    public final void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (!json.isNull("inputType")) {
            // The JSON integer is used as an index into EnumUtils.values(2), so an index outside
            // that array throws ArrayIndexOutOfBoundsException. A null or absent key leaves
            // inputType at 0.
            this.inputType = EnumUtils.values(2)[json.getInt("inputType")];
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this != obj) {
            if ((obj instanceof InputSetting) && isSameTask((InputSetting) obj) && this.inputType == ((InputSetting) obj).inputType) {
                same = true;
            } else {
                same = false;
            }
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isCompleted() {
        // The item counts as completed only when at least one cached entry exists for this id and
        // the first entry's value is not blank.
        if (TaskCacheCleaner.loadByTaskId(this.id).size() > 0) {
            return !LatLngBoundsFactory.isBlank(((TaskCacheCleaner) TaskCacheCleaner.loadByTaskId(this.id).get(0)).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        int type = this.inputType;
        // Zero means unset and contributes nothing. Otherwise the type's ordinal is XORed into the
        // parent hash.
        return hashCode ^ (type != 0 ? EnumUtils.ordinal(type) : 0);
    }
}
