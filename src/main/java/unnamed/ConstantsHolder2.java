/*
 * Holds one shared default Options instance; the static block only reads a memory flag constant.
 */
package unnamed;

public abstract class ConstantsHolder2
{
    public static final Options defaultOptions = new Options(11);
    
    static {
        final int noFlags = MemoryConstants.NO_FLAGS;
    }
}
