/*
 * Edits the name, description and timeout of a wrapped ConfigMessage, calling copyOnWrite before
 * each write to the builder's instance.
 */
package unnamed;

public final class ConfigEditor extends ProtoWrapper
{
    public final void setName(String value) {
    	copyOnWrite();
        ((ConfigMessage)instance).setName(value);
    }

    public final void setDescription(String value) {
    	copyOnWrite();
        ((ConfigMessage)instance).setDescription(value);
    }

    /**
     * The value is passed on as a plain long; no range check is made here.
     */
    public final void setTimeoutMillis(long value) {
        copyOnWrite();
        ((ConfigMessage)instance).setTimeoutMillis(value);
    }

    public ConfigEditor(GeneratedMessageBase message) {
    	super(message);
    }
}
