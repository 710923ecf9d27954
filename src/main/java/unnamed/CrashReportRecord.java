/*
 * Immutable value pairing a report object with its session id and report file; equality, hashing
 * and the text form all cover the three fields in the same order.
 */
package unnamed;

import java.io.File;

public final class CrashReportRecord {
    public final Object report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportRecord(Object report, String str, File file) {
        this.report = report;
        // A null session id is logged and then rejected: throw null raises a NullPointerException,
        // so no record is built without one.
        if (str == null) {
            ErrorLogger.log("Null sessionId");
            throw null;
        } else {
            this.sessionId = str;
            this.reportFile = file;
            return;
        }
    }

    @Override public final boolean equals(Object obj) {
        if(obj == this) return true;
        if (!(obj instanceof CrashReportRecord)) return false;
        // report and reportFile are dereferenced directly here and in hashCode, so both must be
        // non-null.
        return this.report.equals(((CrashReportRecord) obj).report) && this.sessionId.equals(((CrashReportRecord) obj).sessionId) && this.reportFile.equals(((CrashReportRecord) obj).reportFile);
    }

    @Override public final int hashCode() {
        // Folds the three field hashes with xor and multiplication by 1000003, in the order equals
        // compares them.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("CrashlyticsReportWithSessionId{");
        sb.append("report=").append(this.report).append(", ");
        sb.append("sessionId=").append(this.sessionId).append(", ");
        sb.append("reportFile=").append(this.reportFile).append("}");
        return sb.toString();

    }
}
