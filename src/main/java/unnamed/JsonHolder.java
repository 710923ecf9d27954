/*
 * Pairs a string key with a JSON value and keeps both through Java serialization. The key goes
 * through default serialization, while the transient value is written as JSON text and parsed back
 * with JSONTokener on read. equals and hashCode both use the key and the value.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonHolder implements Serializable {
    public String key;
    public transient Object value;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof JsonHolder)) {
            return false;
        }
        JsonHolder jsonHolder = (JsonHolder) object;
        if (!Objects.equals(this.key, jsonHolder.key) || !Objects.equals(this.value, jsonHolder.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String key = this.key;
        int hash = key != null ? key.hashCode() : 0;
        Object value = this.value;
        return hash ^ (value != null ? value.hashCode() : 0);
    }

    /**
     * Must mirror writeObject: default fields first, then the single JSON string, which nextValue
     * turns back into a JSON value; a null string restores a null value.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException, JSONException {
        objectInputStream.defaultReadObject();
        String json = (String) objectInputStream.readObject();
        this.value = json != null ? new JSONTokener(json).nextValue() : null;
    }

    /**
     * Strings are quoted so nextValue reads them back as strings; unquoted text such as 42 would
     * come back as a number.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        Object value = this.value;
        // A null value is written as null; a string is written quoted; anything else is written as
        // its toString text.
        objectOutputStream.writeObject(value instanceof String ? JSONObject.quote((String) value) : value != null ? value.toString() : null);
    }
}
