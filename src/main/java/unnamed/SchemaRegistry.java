/*
 * Process-wide cache from message class to codec. The constructor tries to load a named schema
 * factory by reflection and falls back to a plain ProtoRegistry. schemaFor returns a cached codec
 * or builds one from the factory's message info, choosing handlers by lite versus full class and
 * by the info flags. It stores the result with putIfAbsent, so concurrent callers end up sharing
 * one codec per class.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache;
    public final ProtoRegistry schemaFactory;

    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap();
        String[] factoryNames = {"com.google.protobuf.AndroidProto3SchemaFactory"};
        ProtoRegistry protoRegistry = null;
        int i = 0;
        // Prefer the platform schema factory when it can be loaded, else fall back to the default one
        while (i <= 0) {
            protoRegistry = null;
            try {
                protoRegistry = (ProtoRegistry) Class.forName(factoryNames[0]).getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable unused) {
            }
            if (protoRegistry != null) {
                break;
            }
            i++;
        }
        if (protoRegistry == null) {
            protoRegistry = new ProtoRegistry();
        }
        this.schemaFactory = protoRegistry;
    }

    public final ReflectiveCodec schemaFor(Class messageType) {
        Charset utf8 = ProtoConstants.UTF_8;
        ReflectiveCodec schema;
        // A null type is reported and returns null, with nothing cached.
        if (messageType == null) {
            ErrorLogger.report("messageType");
            return null;
        }
        ConcurrentHashMap schemaCache = this.schemaCache;
        ReflectiveCodec codec = (ReflectiveCodec) schemaCache.get(messageType);
        // A cache hit returns at once, without consulting the factory.
        if (codec != null) {
            return codec;
        }
        ProtoRegistry factory = this.schemaFactory;
        // A class that is not lite must extend the generated message class when that class is
        // known. When it is null, the check is skipped.
        if (!LiteMessageBase.class.isAssignableFrom(messageType)) {
            Class generatedMessageClass = SchemaHelper.generatedMessageClass;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                ThrowHelper.fail("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        MessageInfo info = factory.messageInfoFactory.messageInfoFor(messageType);
        ReflectiveCodec codec2;
        // The info flags choose between the message-set codec and the general codec and its handlers
        if ((info.descriptor.flags & 2) == 2) {
            if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                UnknownFieldHandler unknownFields = SchemaHelper.liteUnknownFieldSchema;
                ExtensionHandler extensions = ExtensionHandlers.lite;
                ProtoMessage defaultInstance = info.defaultInstance;
                codec2 = new MessageSetCodec(unknownFields, extensions, defaultInstance);
            } else {
                UnknownFieldHandler unknownFields = SchemaHelper.fullUnknownFieldSchema;
                ExtensionHandler extensions = ExtensionHandlers.full;
                // A null full extension handler is reported as a runtime load failure. The method
                // returns null and caches nothing.
                if (extensions == null) {
                    RuntimeChecks.fail("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                ProtoMessage defaultInstance = info.defaultInstance;
                codec2 = new MessageSetCodec(unknownFields, extensions, defaultInstance);
            }
        } else {
            InstanceFactory instances;
            ListFieldHandler lists;
            UnknownFieldHandler unknownFields;
            ExtensionHandler extensions;
            MapFieldHandler maps;
            if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                instances = InstanceFactories.lite;
                lists = ListFieldHandler.lite;
                unknownFields = SchemaHelper.liteUnknownFieldSchema;
                // Flag bit 1 controls extensions. Lite classes get lite extensions or none. A full
                // class with bit 1 set gets the full unknown-field schema and full extensions.
                // With flags 0 it gets the proto3 unknown-field schema and no extensions.
                if ((info.descriptor.flags & 1) == 1) {
                    extensions = ExtensionHandlers.lite;
                } else {
                    extensions = null;
                }
                maps = MapFieldHandlers.lite;
            } else {
                instances = InstanceFactories.full;
                lists = ListFieldHandler.full;
                if ((info.descriptor.flags & 1) == 1) {
                    unknownFields = SchemaHelper.fullUnknownFieldSchema;
                    extensions = ExtensionHandlers.full;
                    if (extensions == null) {
                        RuntimeChecks.fail("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    unknownFields = SchemaHelper.proto3UnknownFieldSchema;
                    extensions = null;
                }
                maps = MapFieldHandlers.full;
            }
            codec2 = MessageCodec.create(info, instances, lists, unknownFields, extensions, maps);
        }
        // If another thread stored a codec first, that one is returned and the codec just built is
        // dropped.
        ReflectiveCodec old = (ReflectiveCodec) schemaCache.putIfAbsent(messageType, codec2);
        if (old != null) {
            schema = old;
        } else {
            schema = codec2;
        }
        return schema;
    }
}
