/*
 * Handles a response for a batch of cache entries. When the response has no error and its JSON
 * body has success true, the file at each listed entry's path is deleted. Kind 0 first skips
 * everything if DeletionTask is blacklisted, and reports any non-JSON Throwable against
 * DeletionTask. Every other kind runs the same deletion without the blacklist check and lets
 * non-JSON throwables propagate.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSuccessCallback implements ResponseListener {
    public final int kind;
    public final List items;

    public JsonSuccessCallback(int i, List list) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void onResult(Response result) {
        switch (this.kind) {
            case 0:
                if (ReflectionCache.blacklist.contains(DeletionTask.class)) {
                    return;
                }
                try {
                    if (result.error == null) {
                        JSONObject resultJson = result.body;
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean. That exception is swallowed, so nothing is deleted.
                        if (resultJson != null && resultJson.getBoolean("success")) {
                            Iterator it = this.items.iterator();
                            while (it.hasNext()) {
                                // A Throwable from one deletion stops the loop, so later entries
                                // in the list are not deleted.
                                CommonUtils.deleteCacheFile(((CacheEntry) it.next()).path);
                            }
                        }
                    }
                    return;
                } catch (JSONException e) {
                    return;
                } catch (Throwable th) {
                    ReflectionCache.report(DeletionTask.class, th);
                    return;
                }
            default:
                try {
                    if (result.error == null) {
                        JSONObject resultJson2 = result.body;
                        if (resultJson2 != null && resultJson2.getBoolean("success")) {
                            Iterator it2 = this.items.iterator();
                            while (it2.hasNext()) {
                                CommonUtils.deleteCacheFile(((CacheEntry) it2.next()).path);
                            }
                        }
                    }
                    return;
                } catch (JSONException e2) {
                    return;
                }
        }
    }
}
