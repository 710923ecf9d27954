/*
 * Lazily builds and caches one MessageSchema per message class. schemaFor checks the class against
 * the supported base types and asks the factory held by schemaFactory for its MessageInfoDecoder.
 * It then picks one of four construction paths from the decoder's flags and from whether the class
 * is a ProtoLiteMessage. The map is concurrent and stores use putIfAbsent, so callers racing on
 * the same class may each build a schema but all receive the one stored first.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

public final class SchemaRegistry2 {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();
    public final ConcurrentHashMap schemaMap = new ConcurrentHashMap();
    public final VariantHolder schemaFactory = new VariantHolder(2);

    public final MessageSchema schemaFor(Class messageType) {
        Charset charset = Internal.UTF_8;
        if (messageType != null) {
            MessageSchema schema = (MessageSchema) this.schemaMap.get(messageType);
            if (schema == null) {
                VariantHolder variant = this.schemaFactory;
                variant.getClass();
                // A class outside ProtoLiteMessage is rejected when
                // SchemaDefaults.generatedMessageClass is set and the class does not extend it; if
                // that field is null, no check is made.
                if (!ProtoLiteMessage.class.isAssignableFrom(messageType)) {
                    Class generatedMessageClass = SchemaDefaults.generatedMessageClass;
                    if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                        ArgumentErrors.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                        return null;
                    }
                }
                MessageInfoDecoder messageInfo = ((MessageFactory) variant.target).messageInfoFor(messageType);
                // With flag bit 2 set, the schema is a ProtoSchema around the decoder's own schema
                // object. ProtoLiteMessage classes use the generated factory and strategy, and
                // other classes use the lite pair.
                if ((messageInfo.flags & 2) == 2) {
                    if (ProtoLiteMessage.class.isAssignableFrom(messageType)) {
                        MessageInfoFactory generatedFactory = SchemaDefaults.generatedFactory;
                        Strategy generatedStrategy = RuntimeSupport.generatedStrategy;
                        AbstractMessageBuilder builder = messageInfo.schema;
                        schema = new ProtoSchema(generatedFactory, generatedStrategy, builder);
                    } else {
                        MessageInfoFactory liteFactory2 = SchemaDefaults.liteFactory;
                        Strategy liteStrategy = RuntimeSupport.liteStrategy;
                        // The lite strategy is required on this path; if RuntimeSupport has none,
                        // illegalState is raised.
                        if (liteStrategy == null) {
                            Preconditions2.illegalState("Protobuf runtime is not correctly loaded.");
                            return null;
                        }
                        AbstractMessageBuilder builder2 = messageInfo.schema;
                        schema = new ProtoSchema(liteFactory2, liteStrategy, builder2);
                    }
                } else if (ProtoLiteMessage.class.isAssignableFrom(messageType)) {
                    if ((messageInfo.flags & 1) == 1) {
                        FieldGroup generatedFields = FieldFactory.GENERATED_FIELDS;
                        ExtensionSchema generatedExtensions = ExtensionSchemas.GENERATED_EXTENSIONS;
                        MessageInfoFactory generatedFactory2 = SchemaDefaults.generatedFactory;
                        Strategy generatedStrategy2 = RuntimeSupport.generatedStrategy;
                        ValueVerifier generatedVerifier = Verifiers.GENERATED_VERIFIER;
                        schema = MessageSchemaFactory.create(messageInfo, generatedFields, generatedExtensions, generatedFactory2, generatedStrategy2, generatedVerifier);
                    } else {
                        FieldGroup generatedFields2 = FieldFactory.GENERATED_FIELDS;
                        ExtensionSchema generatedExtensions2 = ExtensionSchemas.GENERATED_EXTENSIONS;
                        MessageInfoFactory generatedFactory3 = SchemaDefaults.generatedFactory;
                        ValueVerifier generatedVerifier2 = Verifiers.GENERATED_VERIFIER;
                        schema = MessageSchemaFactory.create(messageInfo, generatedFields2, generatedExtensions2, generatedFactory3, null, generatedVerifier2);
                    }
                } else if ((messageInfo.flags & 1) == 1) {
                    FieldGroup liteFields = FieldFactory.LITE_FIELDS;
                    ExtensionSchema liteExtensions = ExtensionSchemas.LITE_EXTENSIONS;
                    MessageInfoFactory liteFactory3 = SchemaDefaults.liteFactory;
                    Strategy liteStrategy2 = RuntimeSupport.liteStrategy;
                    if (liteStrategy2 == null) {
                        Preconditions2.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    ValueVerifier liteVerifier = Verifiers.LITE_VERIFIER;
                    schema = MessageSchemaFactory.create(messageInfo, liteFields, liteExtensions, liteFactory3, liteStrategy2, liteVerifier);
                } else {
                    FieldGroup liteFields2 = FieldFactory.LITE_FIELDS;
                    ExtensionSchema liteExtensions2 = ExtensionSchemas.LITE_EXTENSIONS;
                    MessageInfoFactory legacyFactory = SchemaDefaults.legacyFactory;
                    ValueVerifier liteVerifier2 = Verifiers.LITE_VERIFIER;
                    schema = MessageSchemaFactory.create(messageInfo, liteFields2, liteExtensions2, legacyFactory, null, liteVerifier2);
                }
                // If another thread stored a schema first, that one is returned and the schema
                // built here is dropped.
                MessageSchema putIfAbsent = (MessageSchema) this.schemaMap.putIfAbsent(messageType, schema);
                if (putIfAbsent != null) {
                    return putIfAbsent;
                }
                return schema;
            }
            return schema;
        }
        // A null class is reported through ErrorLogger.nullArgument.
        ErrorLogger.nullArgument("messageType");
        return null;
    }
}
