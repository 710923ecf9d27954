/*
 * Models a script null value: it reads as the string "null", as false and as 0.0, throws on any
 * function call, and reduces to JsValue.NULL as its primitive. All instances are equal to each
 * other and share hash code 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue2 implements JsValue {
	@Override
	public final Iterator iterator() {
		return null;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) return true;
		return other instanceof NullValue2;
	}

	@Override
	public final String asString() { return "null"; }

	@Override
	public final int hashCode() { return 1; }

	@Override
	public final Boolean asBoolean() { return false; }

	@Override
	public final Double asNumber() { return 0.0; }

	@Override
	public final JsValue callFunction(String name, JsScope scope, ArrayList args) {
		// The exception message names the requested function, for example "null has no function
		// toString".
		throw new IllegalStateException("null has no function ".concat(name));
	}

	@Override
	public final JsValue getPrimitive() {
		return JsValue.NULL;
	}
}
