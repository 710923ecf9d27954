/*
 * Value object wrapping a list of log requests. Equality and hash come from the list's own equals
 * and hashCode, so two batches holding equal lists in the same order are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BatchedLogRequest) {
            ArrayList logRequests = ((BatchedLogRequest) o).logRequests;
            return this.logRequests.equals(logRequests);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the list hash with the constant 1000003.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
