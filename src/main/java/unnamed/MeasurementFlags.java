/*
 * Holds one flag, storageConsentSupportVersion, built once at class load from the registry's
 * shared source with the value 203600L.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag storageConsentSupportVersion;

    static {
        final FlagProvider provider = (FlagProvider) FlagRegistry.instance
                .source;
        storageConsentSupportVersion = new Flag(
                    "measurement.service.storage_consent_support_version",
                    provider,
                    203600L);
    }
}
