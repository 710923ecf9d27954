package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class InputSetting extends TaskItem {
    public int inputType;

    @Override
    public final ArrayList getItems() {
        return TaskCacheCleaner.fromEntries(this.entries);
    }

    @Override
    public final void readJson(JSONObject json) throws JSONException {
        super.readJson(json);
        if (!json.isNull("inputType")) {
            this.inputType = EnumUtils.valuesOf(2)[json.getInt("inputType")];
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (this != obj) {
            if ((obj instanceof InputSetting) && fieldsEqual((InputSetting) obj) && this.inputType == ((InputSetting) obj).inputType) {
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
    public final boolean hasPrimaryItem() {
        if (TaskCacheCleaner.fromEntries(this.entries).size() > 0) {
            return !LatLngBoundsFactory.isBlank(((TaskCacheCleaner) TaskCacheCleaner.fromEntries(this.entries).get(0)).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        int type = this.inputType;
        return hashCode ^ (type != 0 ? EnumUtils.ordinalOf(type) : 0);
    }
}
