/*
 * Parses a condition made of a task identifier and an arbitrary JSON expression. Because the
 * expression field is transient, custom serialization stores it as JSON text and parses that text
 * back on read. writeObject and readObject must therefore write and read in the same order.
 */
package com.melvelio.melvelio.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DependencyConditions implements Serializable {

    private String taskIdentifier;
    /**
     * Holds whatever JSON value sat under "conditionExpression", such as an object, array, string,
     * number or boolean. It is transient because it is written separately, as text.
     */
    private transient Object expression;

    public static DependencyConditions fromJson(JSONObject jsonObject) throws JSONException {
        DependencyConditions object = new DependencyConditions();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("conditionTaskIdentifier")) {
            this.taskIdentifier = jsonObject.getString("conditionTaskIdentifier");
        }
        if (!jsonObject.isNull("conditionExpression")) {
            // get returns the raw value without conversion, so callers must check its type
            // themselves.
            this.expression = jsonObject.get("conditionExpression");
        }
    }

    public String getTaskIdentifier() {
        return this.taskIdentifier;
    }

    public Object getExpression() {
        return this.expression;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        // Written after the default fields. A missing expression is written as a null object so
        // readObject can tell it apart from an empty one.
        oos.writeObject(this.expression != null ? this.expression.toString() : null);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException, JSONException {
        ois.defaultReadObject();

        String expressionString = (String) ois.readObject();

        // JSONTokener.nextValue rebuilds a JSON value from its text; for example, {"a":1} comes
        // back as a JSONObject with a set to 1.
        this.expression = expressionString != null ? new JSONTokener(expressionString).nextValue() : null;
    }
}
