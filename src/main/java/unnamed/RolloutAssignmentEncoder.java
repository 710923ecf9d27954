/*
 * Encodes a rollout assignment as two fields: its a value under rolloutId and its b value under
 * variantId, both written through the wm2 context. The single INSTANCE and both keys are shared by
 * every call.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final u61 ROLLOUT_ID_KEY = u61.a("rolloutId");

  public static final u61 VARIANT_ID_KEY = u61.a("variantId");

  @Override
  public final void a(Object object, Object context) throws IOException {
     // Both casts throw ClassCastException unless object is a pk0 that is also an iq, and context
     // is a wm2.
     pk0 rolloutAssignment = (pk0) object;
     wm2 dataEncoderContext = (wm2) context;
     String rolloutId = ((iq) rolloutAssignment).a;
     dataEncoderContext.a(ROLLOUT_ID_KEY, rolloutId);
     String variantId = ((iq) rolloutAssignment).b;
     dataEncoderContext.a(VARIANT_ID_KEY, variantId);
  }
}
