/*
 * Task item that reads its media rules from JSON: minimum and maximum counts, an album ban, an
 * optional description and a minimum resolution. It decides completion from those rules, and
 * isSameAs and hashCode add the same five fields on top of the base task's comparison and hash.
 * parse must run before the rules mean anything, since the fields are only set there.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaConstraints extends TaskItem {
   public int minMedia;
   public int maxMedia;
   public boolean albumForbidden;
   public boolean descriptionOptional;
   public double minResolution;

   @Override
   public void parse(JSONObject jsonObject) throws JSONException {
      super.parse(jsonObject);
      this.minMedia = jsonObject.getInt("minMedia");
      this.maxMedia = jsonObject.getInt("maxMedia");
      this.albumForbidden = jsonObject.getBoolean("albumForbidden");
      this.descriptionOptional = jsonObject.getBoolean("descriptionOptional");
      this.minResolution = jsonObject.getDouble("minResolution");
   }

   @Override
   public final boolean isCompleted() {
      // First the item count must reach minMedia; then the do-while walks the items, returning
      // true after the last one and false as soon as one lacks a required description, a path or
      // an original. E.g. minMedia 2 with only 1 item gives false at once. maxMedia and
      // minResolution play no part here.
      ArrayList images = this.getItems();
      if (images.size() >= this.minMedia) {
         int size = images.size();
         int i = 0;

         SyncableImage si;
         do {
            if (i >= size) {
               return true;
            }

            Object item = images.get(i);
            i++;
            si = (SyncableImage)item;
         } while((this.descriptionOptional || !android.text.TextUtils.isEmpty(si.description)) && MediaFiles.hasPath(si) && MediaFiles.getOriginal(si) != null);
      }

      return false;
   }

   public final boolean isSameAs(MediaConstraints mc) {
      if (mc != null && this.isSameTask(mc)) {
         return this.minMedia != mc.minMedia ? false : (this.maxMedia != mc.maxMedia ? false : (this.albumForbidden != mc.albumForbidden ? false : (this.descriptionOptional != mc.descriptionOptional ? false : this.minResolution == mc.minResolution)));
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int hash = super.hashCode() ^ this.minMedia ^ this.maxMedia ^ Boolean.valueOf(this.albumForbidden).hashCode() ^ Boolean.valueOf(this.descriptionOptional).hashCode();
      return Double.valueOf(this.minResolution).hashCode() ^ hash;
   }
}
