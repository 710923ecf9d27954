/*
 * Evaluates a JSON condition against this task's recorded choice selections. matches walks the
 * condition: "and"/"or" keys hold arrays of nested conditions checked recursively, and "on"/"off"
 * keys hold identifiers that must be selected or not. A choice is selected when TaskDeleter.query
 * finds a row for this task id and its choice id. choicesByName is built once, on the first
 * checkChoice call.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a condition to check a specific choice
 */
public final class ChoiceTaskCondition extends TaskItem {

    /**
     * Choice objects in the order of the "data" array; compared in equals and hashed in hashCode.
     */
    public ArrayList choices;
    public boolean allowMultiple;
    /**
     * Maps identifier to Choice. Choices without an identifier are left out, and transient keeps
     * it out of the serialized form.
     */
    public transient HashMap choicesByName;

    @Override
    public final boolean matches(Object o) {
        // Any value other than a JSON object is treated as identifiers that must be selected; any
        // JSONException makes the match false.
        try {
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;
                Iterator<String> it = jsonObject.keys();
                // Every key must pass, and an empty object matches. Example:
                // {"on":"a","off":["b"]} is true only when a is selected and b is not.
                while (it.hasNext()) {
                    String next = it.next();
                    if (!checkOperator(jsonObject.get(next), next)) {
                        return false;
                    }
                }
                return true;
            } else {
                return checkValue(o, true);
            }
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChoiceTaskCondition) {
                ChoiceTaskCondition choiceTaskCondition = (ChoiceTaskCondition) obj;
                if (!isSameTask(choiceTaskCondition) || allowMultiple != choiceTaskCondition.allowMultiple || !Objects.equals(choices, choiceTaskCondition.choices)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ArrayList getItems() {
        return TaskDeleter.query("task_id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public final void parse(JSONObject jsonObject) throws JSONException {
        super.parse(jsonObject);
        // A missing allowMultiple or data field throws JSONException; identifier is optional and
        // stays null when absent or JSON null.
        allowMultiple = jsonObject.getBoolean("allowMultiple");
        ArrayList arrayList = new ArrayList();
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject choiceJson = jsonArray.getJSONObject(i);
            Choice choice = new Choice();
            choice.id = choiceJson.getLong("id");
            if (!choiceJson.isNull("identifier")) {
                choice.identifier = choiceJson.getString("identifier");
            }
            choice.name = choiceJson.getString("name");
            arrayList.add(choice);
        }
        choices = arrayList;
    }

    @Override
    public final int hashCode() {
        // Null choices contribute 0 to the hash. The lazy index is not part of it.
        int hashCode = Boolean.valueOf(allowMultiple).hashCode() ^ super.hashCode();
        ArrayList arrayList = choices;
        int combinedHash = hashCode ^ (arrayList != null ? arrayList.hashCode() : 0);
        return combinedHash;
    }

    @Override
    public final boolean isCompleted() {
        ArrayList findMatches = getItems();
        // Example: two rows complete the task when allowMultiple is true, but a single-choice task
        // needs exactly one row.
        if (allowMultiple) {
            return !findMatches.isEmpty();
        }
        return findMatches.size() == 1;
    }

    public final boolean checkChoice(String identifier, boolean expected) {
        // With no rows at all the result is false for either expected value, so even an "off"
        // check fails on an untouched task.
        if (getItems().isEmpty()) {
            return false;
        }
        HashMap hashMap = choicesByName;
        if (hashMap == null) {
            // Index the choices by identifier on first use.
            hashMap = new HashMap(choices.size());
            for (Object item : choices) {
                Choice entry = (Choice) item;
                String entryIdentifier = entry.identifier;
                if (entryIdentifier != null) {
                    hashMap.put(entryIdentifier, entry);
                }
            }
            choicesByName = hashMap;
        }
        boolean selected = false;
        // An unknown identifier counts as not selected, so it passes only when expected is false.
        Choice choice = (Choice) hashMap.get(identifier);
        if (choice != null) {
            ArrayList rows = TaskDeleter.query("task_id=? AND choice_id=?", new String[]{String.valueOf(id), String.valueOf(choice.id)});
            if ((!rows.isEmpty() ? (TaskDeleter) rows.get(0) : null) != null) {
                selected = true;
            }
        }
        return selected == expected;
    }

    public final boolean checkOperator(Object obj, String key) throws JSONException {
        // Keys compare case-insensitively; a key other than and, or, on or off passes.
        boolean isOr = key.equalsIgnoreCase("or");
        boolean isAnd = key.equalsIgnoreCase("and");
        if (!isOr && !isAnd) {
            boolean isOn = key.equalsIgnoreCase("on");
            boolean isOff = key.equalsIgnoreCase("off");
            if (isOn || isOff) {
                return checkValue(obj, isOn);
            }
            return true;
        } else if (!(obj instanceof JSONArray)) {
            return true;
        } else {
            JSONArray jsonArray = (JSONArray) obj;
            int length = jsonArray.length();
            if (length <= 0) {
                return true;
            }
            // Each element is a full condition checked through matches; and stops at the first
            // false element, or at the first true one.
            for (int i = 0; i < length; i++) {
                if (matches(jsonArray.get(i))) {
                    if (!isAnd) {
                        return true;
                    }
                } else if (isAnd) {
                    return false;
                }
            }
            return isAnd;
        }
    }

    public final boolean checkValue(Object obj, boolean expected) throws JSONException {
        // Every identifier in an array must meet expected, so an empty array passes; values that
        // are neither array nor string pass too.
        if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!checkChoice(jsonArray.getString(i), expected)) {
                    return false;
                }
            }
            return true;
        } else if (obj instanceof String) {
            return checkChoice((String) obj, expected);
        } else {
            return true;
        }
    }
}
