/*
 * Abstract base over Guava's AbstractNetwork that adds no members of its own.
 */
package unnamed;

import com.google.common.graph.AbstractNetwork;

public abstract class GraphNetworkBase extends AbstractNetwork {
}
