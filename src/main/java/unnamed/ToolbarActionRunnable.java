/*
 * Deferred toolbar action chosen by kind. Kind 0 collapses the action view of the item currently
 * expanded in the toolbar's presenter, and does nothing if there is no presenter or no expanded
 * item. Any other kind calls toolbar.m().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionRunnable implements Runnable {
   public final int kind;
   public final Toolbar toolbar;

   public ToolbarActionRunnable(Toolbar toolbar, int kind) {
      this.kind = kind;
      this.toolbar = toolbar;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Toolbar toolbar = this.toolbar;
      switch (kind) {
         case 0:
            ExpandedViewPresenter holder = toolbar.b0;
            ToolbarMenuItem expanded;
            if (holder == null) {
               expanded = null;
            } else {
               expanded = holder.expandedItem;
            }

            if (expanded != null) {
               expanded.collapseActionView();
            }
            break;
         default:
            toolbar.m();
      }

   }
}
