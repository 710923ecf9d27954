/*
 * Marker interface that adds nothing to the image pipeline Producer contract.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Producer;

public interface KeyMarker extends Producer {
}
