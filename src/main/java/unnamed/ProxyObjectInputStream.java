/*
 * Deserializes Java objects while sending two stored class names to local classes. When a stream
 * descriptor names either of the two listed app-events serialization proxies, readClassDescriptor
 * returns the descriptor of StringKeyHolder or AppEventProxy, so the stored data is read into
 * those classes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class ProxyObjectInputStream extends ObjectInputStream {
    @Override
    public final ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass descriptor = super.readClassDescriptor();
        if (TagMatcher.matchesName(descriptor.getName(), "com.facebook.appevents.AppEventsLogger$AccessTokenAppIdPair$SerializationProxyV1")) {
            descriptor = ObjectStreamClass.lookup(StringKeyHolder.class);
        } else if (TagMatcher.matchesName(descriptor.getName(), "com.facebook.appevents.AppEventsLogger$AppEvent$SerializationProxyV2")) {
            descriptor = ObjectStreamClass.lookup(AppEventProxy.class);
        }
        return descriptor;
    }

    public ProxyObjectInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
