/*
 * Guava Supplier over one Parser built in the constructor and kept in a ValueHolder. get returns
 * that holder's value cast to Parser, and INSTANCE shares one such supplier.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ParserSupplier implements Supplier {
    public final ValueHolder provider;
    public static final ParserSupplier INSTANCE = new ParserSupplier();
    
    public ParserSupplier() {
        Parser parser = new Parser();
        this.provider = new ValueHolder(parser);
    }
    
    @Override
    public final Object get() { return (Parser)this.provider.value; }
}
