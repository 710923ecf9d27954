/*
 * Immutable snapshot of six device readings, battery level and velocity, proximity, orientation
 * and the two memory and storage figures, with value equality, hashing and a Device{...} text
 * form. batteryLevel is the one boxed field that may be null, and equals and hashCode both treat
 * null explicitly.
 */
package unnamed;

public final class DeviceState extends DeviceStateBase {
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceState(Double batteryLevel, int batteryVelocity,
                       boolean proximityOpen, int compassOrientation, long memoryAvailable, long persistentStorage_bytes) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOpen;
        this.orientation = compassOrientation;
        this.ramUsed = memoryAvailable;
        this.diskUsed = persistentStorage_bytes;
    }

    @Override public final boolean equals(Object obj) {
        if(obj == this) return true;
        if(obj instanceof DeviceStateBase) {
            // batteryLevel is compared null-safely through Double.equals, while the five primitive
            // fields compare with ==.
            return (this.batteryLevel == null ? ((DeviceState) obj).batteryLevel == null : this.batteryLevel.equals(((DeviceState) obj).batteryLevel)) && this.batteryVelocity == ((DeviceState) obj).batteryVelocity && this.proximityOn == ((DeviceState) obj).proximityOn && this.orientation == ((DeviceState) obj).orientation && this.ramUsed == ((DeviceState) obj).ramUsed && this.diskUsed == ((DeviceState) obj).diskUsed;
        }
        return false;
    }

    @Override public final int hashCode() {
        Double batteryLvl = this.batteryLevel;
        // Each field is mixed in by xor and then multiplied by 1000003; the boolean uses 1231 or
        // 1237 like Boolean.hashCode, each long folds its high and low 32 bits like Long.hashCode,
        // and a null battery level adds 0.
        return (((((((((((batteryLvl == null ? 0 : batteryLvl.hashCode()) ^ 1000003) * 1000003) ^ this.batteryVelocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation) * 1000003) ^ ((int) (this.ramUsed ^ (this.ramUsed >>> 32)))) * 1000003) ^ (((int) (this.diskUsed >>> 32)) ^ ((int) this.diskUsed));
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("Device{");
        sb.append("batteryLevel=").append(this.batteryLevel).append(", ");
        sb.append("batteryVelocity=").append(this.batteryVelocity).append(", ");
        sb.append("proximityOn=").append(this.proximityOn).append(", ");
        sb.append("orientation=").append(this.orientation).append(", ");
        sb.append("ramUsed=").append(this.ramUsed).append(", ");
        sb.append("diskUsed=").append(this.diskUsed).append("}");
        return sb.toString();
    }
}
