/*
 * Holds its two constructor arguments as an ObjectPair, adding no behavior.
 */
package unnamed;

public final class ReceiverFilter extends ObjectPair {

    public ReceiverFilter(Object context, Object intentfilter)
    {
        super(context, intentfilter);
    }
}
