/*
 * Compose modifier node that hands each global-position callback's LayoutCoordinates to
 * delegate.map. delegate must be set before the node is first positioned.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

public final class DelegatingListener
        extends Modifier.Node
        implements GlobalPositionAwareModifierNode
{

    public ValueMapper delegate;

    @Override
    public final void onGloballyPositioned(LayoutCoordinates fragmentHost)
    {
        delegate.map(fragmentHost);
    }
}
