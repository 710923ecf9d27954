/*
 * Immutable record of a process's name, pid, importance and default-process flag, with equality,
 * hashing and text over all four fields.
 */
package unnamed;

public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(String str, int i, int i2, boolean bl) {
        this.processName = str;
        this.pid = i;
        this.importance = i2;
        this.isDefaultProcess = bl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProcessDetails) {
                // processName is read without a null check, so equals and hashCode require it to
                // be non-null.
                if (this.processName.equals(((ProcessDetails) obj).processName)) {
                    ProcessDetails other = (ProcessDetails) obj;
                    if (this.pid == other.pid && this.importance == other.importance && this.isDefaultProcess == other.isDefaultProcess) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.processName.hashCode();
        int i = this.pid;
        int i2 = this.importance;
        int i3 = this.isDefaultProcess ? 1231 : 1237;
        // For example, name hash h, pid 2, importance 100 and true give ((h*31+2)*31+100)*31+1231,
        // with int overflow wrapping around.
        return ((((hashCode * 31) + i) * 31) + i2) * 31 + i3;
    }

    @Override
    public final String toString() {
        String str = this.processName;
        int i = this.pid;
        int i2 = this.importance;
        boolean z = this.isDefaultProcess;
        StringBuilder sb = new StringBuilder("ProcessDetails(processName=");
        sb.append(str);
        sb.append(", pid=");
        sb.append(i);
        sb.append(", importance=");
        sb.append(i2);
        sb.append(", isDefaultProcess=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
