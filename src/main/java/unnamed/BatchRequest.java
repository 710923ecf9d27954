/*
 * Final BatchBase subclass built from a request key and an item array.
 */
package unnamed;

public final class BatchRequest extends BatchBase{

    public BatchRequest(RequestKey key, BatchItem[] items){
        super(key, items);
    }
}
