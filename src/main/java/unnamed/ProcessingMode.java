/*
 * Numbered enum of processing modes, each carrying a fixed integer value. toString renders the
 * class name, the identity hash in hex, the number and the constant name, for example
 * <unnamed.ProcessingMode@1b6d3586 number=2 name=MODE_FAST>.
 */
package unnamed;

public enum ProcessingMode implements NumberedEnum {
    MODE_UNKNOWN(0),
    MODE_ACCURATE(1),
    MODE_FAST(2),
    MODE_SELFIE(3);

    public final int value;

    ProcessingMode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        String name = ProcessingMode.class.getName();
        int identityHashCode = System.identityHashCode(this);
        String hexString = Integer.toHexString(identityHashCode);
        int number = this.value;
        String constantName = name();
        StringBuilder builder = new StringBuilder("<");
        builder.append(name);
        builder.append("@");
        builder.append(hexString);
        builder.append(" number=");
        builder.append(number);
        builder.append(" name=");
        builder.append(constantName);
        builder.append(">");
        return builder.toString();
    }
}
