/*
 * Immutable value naming a transport backend, with optional extra bytes and a priority. New
 * instances come from the builder returned by builder(), which starts at DEFAULT priority.
 * withPriority builds a copy with the same backend and extras but the given priority. Equality and
 * hashing use all three fields and compare extras by content.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public static Cache builder() {
        Cache builder = new Cache(9, false);
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public final TransportContext withPriority(Priority priority) {
        Cache builder = builder();
        builder.setBackendName(this.backendName);
        // A null priority is logged and yields null instead of a context.
        if (priority != null) {
            builder.priority = priority;
            builder.extras = this.extras;
            return builder.build();
        }
        ErrorLogger.log("Null priority");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            // backendName and priority must be non-null here, or equals throws. Extras may be
            // null, because Arrays.equals treats two nulls as equal.
            if (this.backendName.equals(transportContext.backendName) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with the multiplier 1000003 and XOR; null extras contribute
        // Arrays.hashCode's 0.
        return this.priority.hashCode() ^ ((((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ 0));
    }

    @Override
    public final String toString() {
        byte[] extras = this.extras;
        String str = "";
        if (extras != null) {
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks. Null extras print
            // as empty, giving TransportContext(name, DEFAULT, ).
            str = Base64.encodeToString(extras, 2);
        }
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.backendName);
        sb.append(", ");
        sb.append(this.priority);
        sb.append(", ");
        return StringBuilders.appendText(sb, str, ")");
    }

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
