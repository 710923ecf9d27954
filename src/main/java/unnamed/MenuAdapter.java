/*
 * Feeds menu items to a list view. It takes the menu's non-action items when overflowOnly is set
 * and its visible items otherwise, and hides the menu's expanded item. findExpandedIndex finds
 * that item's position, getCount leaves it out and getItem shifts positions past it, so the three
 * must agree; notifyDataSetChanged recomputes the index before notifying. getView inflates
 * itemLayoutRes when no view is recycled, binds the item and shows a group divider where the group
 * id changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
   public boolean forceShowIcon;
   /**
    * -1 when no item is hidden; otherwise the expanded item's position in nonActionItems.
    */
   public int expandedIndex = -1;
   public final boolean overflowOnly;
   public final LayoutInflater inflater;
   public final MenuModel menu;
   public final int itemLayoutRes;

   public MenuAdapter(MenuModel menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
      this.overflowOnly = overflowOnly;
      this.inflater = inflater;
      this.menu = menu;
      this.itemLayoutRes = itemLayoutRes;
      // Computed at construction so that the first getCount already leaves the expanded item out.
      this.findExpandedIndex();
   }

   public final void findExpandedIndex() {
      MenuModel menu = this.menu;
      MenuItemData expandedItem = menu.expandedItem;
      if (expandedItem != null) {
         menu.refreshItemFlags();
         ArrayList items = menu.nonActionItems;
         int count = items.size();

         for(int index = 0; index < count; ++index) {
            if ((MenuItemData)items.get(index) == expandedItem) {
               this.expandedIndex = index;
               return;
            }
         }
      }

      this.expandedIndex = -1;
   }

   @Override
   public final MenuItemData getItem(int position) {
      ArrayList items;
      if (this.overflowOnly) {
         this.menu.refreshItemFlags();
         items = this.menu.nonActionItems;
      } else {
         items = this.menu.getVisibleItems();
      }

      // The expanded item is left out of the list
      int expandedIndex = this.expandedIndex;
      // Positions at or past the hidden item move up by one: with items A, B, C, D and
      // expandedIndex 1, positions 0, 1 and 2 give A, C and D.
      if (expandedIndex >= 0 && position >= expandedIndex) {
         ++position;
      }

      return (MenuItemData)items.get(position);
   }

   @Override
   public final int getCount() {
      ArrayList items;
      if (this.overflowOnly) {
         this.menu.refreshItemFlags();
         items = this.menu.nonActionItems;
      } else {
         items = this.menu.getVisibleItems();
      }

      // One fewer than the list size while an item is hidden, so the shifted getItem never reads
      // past the end: four items with one hidden give 3.
      return this.expandedIndex < 0 ? items.size() : items.size() - 1;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater layoutInflater = this.inflater;
      if (convertView == null) {
         convertView = layoutInflater.inflate(this.itemLayoutRes, parent, false);
      }

      int groupId = this.getItem(position).groupId;
      int previousGroupId;
      // The first row compares with itself, so it never gets a divider; with group ids 0, 0, 1
      // only the third row gets one.
      if (position - 1 >= 0) {
         previousGroupId = this.getItem(position - 1).groupId;
      } else {
         previousGroupId = groupId;
      }

      // A divider is shown where a new group starts
      ((ListMenuItemView)convertView).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
      ItemBinder itemView = (ItemBinder)convertView;
      // Only ever turns forced icons on; nothing here turns a recycled row back off.
      if (this.forceShowIcon) {
         ((ListMenuItemView)convertView).setForceShowIcon(true);
      }

      itemView.bindItem(this.getItem(position));
      return convertView;
   }

   @Override
   public final void notifyDataSetChanged() {
      // Recomputed first so that getCount and getItem use the new index when observers redraw.
      this.findExpandedIndex();
      super.notifyDataSetChanged();
   }
}
