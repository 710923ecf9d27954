/*
 * Holds a URI, a schema, a storage handler and a list of migrations as one value. Equality and
 * hashing use those four fields. The hash and the string form also include the fixed
 * VariantConfig.DEFAULT and two constant flags.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

/**
 * ProtoDataStore configuration.
 */
public final class ProtoDataStoreConfig {
    public final Uri uri;
    public final SchemaMessage schema;
    public final StorageHandler handler;
    public final ImmutableList migrations;


    /**
     * Every argument must be non-null, because equals and hashCode call methods on each field
     * directly.
     */
    public ProtoDataStoreConfig(
            Uri uri,
            SchemaMessage schema,
            StorageHandler handler,
            ImmutableList migrations) {
        this.uri = uri;
        this.schema = schema;
        this.handler = handler;
        this.migrations = migrations;
    }

    @Override
    public final boolean equals(Object o) {
        // A reference to the same instance is equal without comparing any fields.
        if (o == this) {
            return true;
        } else if (o instanceof ProtoDataStoreConfig) {
            ProtoDataStoreConfig that = (ProtoDataStoreConfig) o;
            return uri.equals(that.uri)
                    && schema.equals(that.schema)
                    && handler.equals(that.handler)
                    && migrations.equals(that.migrations);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the uri hash XOR 1000003, then multiplies by 1000003 and XORs in each later
        // field in order.
        int hash = (((uri.hashCode() ^ 1000003) * 1000003 ^ schema.hashCode()) * 1000003 ^ handler.hashCode()) * 1000003;
        // 1231 and 1237 are the hash codes of Boolean.TRUE and Boolean.FALSE
        return (((migrations.hashCode() ^ hash) * 1000003 ^ VariantConfig.DEFAULT.hashCode()) * 1000003 ^ 1231) * 1000003 ^ 1237;
    }

    @Override
    public final String toString() {
        String uriString = uri.toString();
        int uriLength = uriString.length();
        String schemaString = schema.toString();
        int schemaLength = schemaString.length();
        VariantConfig variantConfig = VariantConfig.DEFAULT;
        String handlerString = String.valueOf(handler);
        String migrationsString = String.valueOf(migrations);
        String variantString = variantConfig.toString();
        // Sizes the builder from the lengths of the variable parts plus fixed counts for the
        // literal labels between them.
        int capacity = uriLength + 34 + schemaLength + 10 + handlerString.length() + 13 + migrationsString.length() + 16
                + variantString.length() + 32 + String.valueOf(true).length();
        StringBuilder builder = new StringBuilder(capacity + 22);
        StringBuilderUtil.appendPairs(builder, "ProtoDataStoreConfig{uri=", uriString, ", schema=", schemaString);
        StringBuilderUtil.appendPairs(builder, ", handler=", handlerString, ", migrations=", migrationsString);
        // The two flags always print as true and false, since the class has no fields for them.
        return StringBuilderText.appendPairToString(builder, ", variantConfig=", variantString, ", useGeneratedExtensionRegistry=true, enableTracing=false}");
    }
}
