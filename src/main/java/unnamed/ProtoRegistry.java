/*
 * Builds a two-entry FactoryChain: the shared SwitchingFactory first, then a protobuf descriptor
 * factory when one can be loaded, otherwise a default SwitchingFactory.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoRegistry {
    public static final SwitchingFactory defaultFactory = new SwitchingFactory(1);
    public final FactoryChain registry;

    public ProtoRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageFactory factory;
        // Any failure of the reflective lookup, such as the class being absent, is swallowed and
        // selects defaultFactory instead.
        try {
            factory = (MessageFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception unused) {
            factory = defaultFactory;
        }
        MessageFactory[] factories = {SwitchingFactory.SHARED, factory};
        FactoryChain chain = new FactoryChain();
        chain.factories = factories;
        Charset charset = TextEncoding.CHARSET;
        this.registry = chain;
    }
}
