/*
 * Holds a shared FieldInfo built once at class load, with STRING for both types and an empty
 * string.
 */
package unnamed;

public abstract class DefaultFieldInfo
{
    static
    {
        FieldType fieldType = FieldType.STRING;
        DEFAULT_FIELD_INFO = new FieldInfo(fieldType, fieldType, "");
    }

    public static final FieldInfo DEFAULT_FIELD_INFO;

}
