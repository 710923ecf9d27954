package unnamed;

/**
 * Container for flags applied to integration.
 */
public final class IntegrationFlags {

  /**
   * Defaults to false and is read through the measurement flag registry.
   */
  public static final BooleanFlagProperty disableFirebaseInstanceId =
      FlagRegistry.measurement.booleanFlag("measurement.integration.disable_firebase_instance_id", false);
}
