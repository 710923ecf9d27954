/*
 * Holds one shared nm4 built from STRING, MESSAGE and ValueMessage's default instance.
 */
package unnamed;

public abstract class MessageSchemas {

    public static final nm4 DEFAULT_SCHEMA = new nm4(FieldType.STRING, FieldType.MESSAGE, ValueMessage.getDefaultInstance());

}
