/*
 * Models JavaScript's undefined: it is falsy, converts to NaN, reports typeof undefined, and has
 * JsValue.NULL as its prototype. Calling any function on it throws an IllegalStateException naming
 * the function, and iterator returns null. All instances are equal and share one hash code, taken
 * from the class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements JsValue {
    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UndefinedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return UndefinedValue.class.hashCode();
    }

    @Override
    public final String typeOf() {
        return "undefined";
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final JsValue call(String str, JsScope jsScope, ArrayList arrayList) {
        throw new IllegalStateException("Undefined has no function ".concat(str));
    }

    @Override
    public final JsValue getPrototype() {
        return JsValue.NULL;
    }
}
