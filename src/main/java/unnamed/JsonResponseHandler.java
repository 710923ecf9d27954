/*
 * Bridges network responses to many app callback types. Each instance pairs an int kind with a
 * target object. onResponse switches on kind to cast the response and the target, parse the JSON
 * into model objects, and call the target's success or failure method. Parse errors are caught per
 * branch, printed, and usually wrapped in ErrorResult for the failure callback. The response type
 * must match the kind: JSONArray for kinds 8, 9, 11, 15, 19, 25, 28 and 29, String for 16 and 26,
 * and JSONObject for the rest.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.android.volley.Response;

import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements BundleCallback, Response.Listener {
    public final Object target;
    // Selects how the response is parsed and which callback type receives it
    public final int kind;

    /**
     * Nothing checks that target's type suits kind; a mismatch only surfaces as a
     * ClassCastException when a response arrives. Because kind is fixed for the instance, one
     * handler serves exactly one response shape.
     */
    public JsonResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores both the key and the Bundle and simply runs the target, so this entry point needs a
     * BundleAction target whatever kind holds.
     */
    @Override
    public void onBundle(String s, Bundle bundle) {
        ((BundleAction) target).run();
    }

    /**
     * Each branch casts resultObj and target before doing anything else, so a wrong pairing throws
     * before any callback runs. Every branch ends in break, so no branch falls through to another.
     */
    @Override
    public void onResponse(Object resultObj) {
        switch (kind) {
            // Although listed first, this branch is chosen only when no case label matches, so it
            // serves kind 0 and any kind outside 1 to 29. A "success" value that is present but
            // unreadable by getBoolean sends the wrapped exception to onLoadFailed. An absent or
            // JSON-null field produces no callback at all.
            default: {
                TaggedCallbackHolder holder = (TaggedCallbackHolder) target;
                JSONObject json = (JSONObject) resultObj;
                if (!json.isNull("success")) {
                    try {
                        json.getBoolean("success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        holder.onLoadFailed(new ErrorResult(e));
                    }
                }
                break;
            }
            case 1: {
                ActionHandler p = (ActionHandler) target;
                JSONObject jsonObj = (JSONObject) resultObj;
                p.handleResult(null);
                break;
            }
            // ResponseData.fromJson must finish before onSuccess is called, so a parse error means
            // only onFailure runs.
            case 2: {
                BufferedChannelConfig g = (BufferedChannelConfig) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    System.currentTimeMillis();
                    ResponseData spot2 = ResponseData.fromJson(json);
                    System.currentTimeMillis();
                    g.onSuccess(spot2);
                    System.currentTimeMillis();
                } catch (JSONException e) {
                    e.printStackTrace();
                    g.onFailure(new ErrorResult(e));
                }
                break;
            }
            // A readable "success" boolean goes to onSuccess, and a value getBoolean cannot read
            // goes to onFailure. An absent or JSON-null field calls neither.
            case 3: {
                ResponseCallback cache = (ResponseCallback) target;
                JSONObject json = (JSONObject) resultObj;
                if (!json.isNull("success")) {
                    try {
                        cache.onSuccess(json.getBoolean("success"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cache.onFailure(new ErrorResult(e));
                    }
                }
                break;
            }
            // SpotTileModel.postInvalidate runs before parsing, so it happens even when
            // Spot.fromJson fails and onError is called instead of onResult. Case 6 calls it only
            // after bindData returns.
            case 4: {
                ProtoWriter g = (ProtoWriter) target;
                JSONObject json = (JSONObject) resultObj;
                SpotTileModel.postInvalidate();
                try {
                    g.onResult(Spot.fromJson(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                    g.onError(new ErrorResult(e));
                }
                break;
            }
            // Expects a "spots" object whose values are arrays of longs, and each key yields one
            // SpotGroup2 whose ids set collapses duplicates. For example, {"spots":{"7":[1,2,2]}}
            // gives one group with ids {1, 2}. The array is sized to the key count, so every slot
            // is filled before dispatch. Any JSONException, such as a missing "spots" or a
            // non-number id, replaces the dispatch with onDiscard.
            case 5: {
                TaskHolder holder = (TaskHolder) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    JSONObject spotsMap = json.getJSONObject("spots");
                    SpotGroup2[] result = new SpotGroup2[spotsMap.length()];
                    int count = 0;
                    Iterator<String> keys = spotsMap.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONArray ids = spotsMap.getJSONArray(key);
                        HashSet<Long> idSet = new HashSet<>(ids.length());
                        for (int i = 0; i < ids.length(); i++) {
                            idSet.add(ids.getLong(i));
                        }
                        Long.parseLong(key);
                        SpotGroup2 spotGroup = new SpotGroup2();
                        spotGroup.ids = idSet;
                        result[count] = spotGroup;
                        count++;
                    }
                    holder.dispatch(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onDiscard(new ErrorResult(e));
                }
                break;
            }
            // bindData must succeed before postInvalidate runs; a parse error skips both and
            // reports onLoadFailed.
            case 6: {
                TaggedCallbackHolder holder = (TaggedCallbackHolder) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    holder.bindData(Spot.fromJson(json));
                    SpotTileModel.postInvalidate();
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onLoadFailed(new ErrorResult(e));
                }
                break;
            }
            // An absent or JSON-null "sent" counts as false, so an empty object {} dispatches
            // false. Only a present value that getBoolean cannot read reaches onDiscard.
            case 7: {
                TaskHolder holder = (TaskHolder) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    boolean sent = !json.isNull("sent") ? json.getBoolean("sent") : false;
                    holder.dispatch(sent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onDiscard(new ErrorResult(e));
                }
                break;
            }
            // Every element needs "accepted", "text" and an ISO 8601 "createdAt", which is parsed
            // with Joda's ISO dateTimeParser. One missing field aborts the loop and onDiscard
            // replaces the dispatch, so no partial list is sent.
            case 8: {
                TaskHolder holder = (TaskHolder) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                List<Feedback> feedbackList = new ArrayList<>();
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Feedback feedback = new Feedback();
                        boolean accepted = item.getBoolean("accepted");
                        String text = item.getString("text");
                        String dateStr = item.getString("createdAt");
                        feedback.accepted = accepted;
                        feedback.text = text;
                        feedback.createdAt = ISODateTimeFormat.dateTimeParser().parseDateTime(dateStr);
                        feedbackList.add(feedback);
                    }
                    holder.dispatch(feedbackList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onDiscard(new ErrorResult(e));
                }
                break;
            }
            case 9: {
                TaggedHolder holder = (TaggedHolder) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                SparseArray<IntTriple> result = new SparseArray<>();
                // The try sits inside the loop, so a bad item (one with a status this app does not
                // know among them) calls clearPending and the loop continues. deliver still runs
                // with the items that parsed, so both callbacks can fire.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        IntTriple triple = new IntTriple();
                        // The status int indexes the array from EnumUtils.values(14) directly, so
                        // a negative or too-large status throws ArrayIndexOutOfBoundsException,
                        // which the catch treats like a JSON error.
                        triple.first = EnumUtils.values(14)[item.getInt("status")];
                        triple.second = item.getInt("spotCount");
                        triple.third = item.getInt("newComments");
                        // Entries are keyed by the status's ordinal. SparseArray.append falls back
                        // to put when a key is not above the last one, so a repeated status keeps
                        // the later item.
                        result.append(EnumUtils.ordinal(triple.first), triple);
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        holder.clearPending(new ErrorResult(e));
                    }
                }
                holder.deliver(result);
                break;
            }
            // The parsed FenceInfo goes to deliver and a parse error goes to clearPending, the
            // same TaggedHolder pair that case 9 uses.
            case 10: {
                TaggedHolder holder = (TaggedHolder) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    FenceInfo info = FenceInfo.fromJson(json);
                    holder.deliver(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.clearPending(new ErrorResult(e));
                }
                break;
            }
            // Each element needs "title", "lat", "lng" and "radius". One bad element aborts the
            // whole list, so either onSuccess gets every area or onFailure runs alone.
            case 11: {
                AreaListCallback callback = (AreaListCallback) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                try {
                    List<Area> featureList = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Area feature = new Area();
                        feature.title = item.getString("title");
                        feature.lat = item.getDouble("lat");
                        feature.lng = item.getDouble("lng");
                        feature.radius = item.getDouble("radius");
                        featureList.add(feature);
                    }
                    callback.onSuccess(featureList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new ErrorResult(e));
                }
                break;
            }
            // As in case 4, postInvalidate comes before parsing and runs even when it fails. The
            // parse error goes to clearActivityRef rather than onResult.
            case 12: {
                MultiCallback callback = (MultiCallback) target;
                JSONObject json = (JSONObject) resultObj;
                SpotTileModel.postInvalidate();
                try {
                    callback.onResult(Spot.fromJson(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.clearActivityRef(new ErrorResult(e));
                }
                break;
            }
            // parseJson fills a fresh ProfileDetails in place. handleResult receives it only if
            // parsing finished; otherwise handleFailure gets the exception.
            case 13: {
                ActionHandler p = (ActionHandler) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    ProfileDetails wrapper = new ProfileDetails();
                    wrapper.parseJson(json);
                    p.handleResult(wrapper);
                } catch (JSONException e) {
                    e.printStackTrace();
                    p.handleFailure(new ErrorResult(e));
                }
                break;
            }
            // Performs the same FenceInfo parse as case 10, but delivers through the TaskHolder's
            // dispatch and onDiscard pair instead.
            case 14: {
                TaskHolder holder = (TaskHolder) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    FenceInfo info = FenceInfo.fromJson(json);
                    holder.dispatch(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onDiscard(new ErrorResult(e));
                }
                break;
            }
            // Elements that fail to parse are skipped without any failure callback, so
            // handleResult always runs, possibly with an empty list.
            case 15: {
                ActionHandler p = (ActionHandler) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                List<ChannelPreview> items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        items.add(ChannelPreview.fromJson(item));
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
                p.handleResult(items);
                break;
            }
            case 16: {
                TaskHolder holder = (TaskHolder) target;
                String result = (String) resultObj;
                holder.dispatch(null);
                break;
            }
            case 17: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                JSONObject json = (JSONObject) resultObj;
                holder.onSuccess(null);
                break;
            }
            case 18: {
                JsonStringWriter writer = (JsonStringWriter) target;
                JSONObject json = (JSONObject) resultObj;
                writer.onSuccess(null);
                break;
            }
            // Prints and skips elements that cannot be parsed. onSuccess always receives the
            // fences that did parse, and no failure callback is made here.
            case 19: {
                BufferedChannelConfig g = (BufferedChannelConfig) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                List<FenceInfo> fences = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        FenceInfo info = FenceInfo.fromJson(item);
                        fences.add(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                g.onSuccess(fences);
                break;
            }
            case 20: {
                ProtoWriter g = (ProtoWriter) target;
                JSONObject json = (JSONObject) resultObj;
                g.onResult(null);
                break;
            }
            // A NewsItem parse error is only printed, and onResult still runs with null, so this
            // callback must accept a null result.
            case 21: {
                MultiCallback callback = (MultiCallback) target;
                JSONObject json = (JSONObject) resultObj;
                NewsItem result = null;
                try {
                    result = NewsItem.fromJson(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(result);
                break;
            }
            // The UserSettings.fromJson result goes to onResult, and a parse error goes to
            // clearActivityRef, matching the failure path of case 12.
            case 22: {
                MultiCallback callback = (MultiCallback) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    UserSettings stats = UserSettings.fromJson(json);
                    callback.onResult(stats);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.clearActivityRef(new ErrorResult(e));
                }
                break;
            }
            // Parses one Comment for a ResponseCallback; case 27 parses the same shape for a
            // ProtoWriter.
            case 23: {
                ResponseCallback callback = (ResponseCallback) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    Comment comment = Comment.fromJson(json);
                    callback.onSuccess(comment);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new ErrorResult(e));
                }
                break;
            }
            case 24: {
                VariantHolder holder = (VariantHolder) target;
                JSONObject json = (JSONObject) resultObj;
                holder.onResult(null);
                break;
            }
            // Builds one Invoice from each element. Any parse error abandons the list, and only
            // onFailure runs.
            case 25: {
                TypeSwitchHolder holder = (TypeSwitchHolder) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                List<Invoice> trends = new ArrayList<>(jsonArray.length());
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Invoice trend = Invoice.fromJson(item);
                        trends.add(trend);
                    }
                    holder.onSuccess(trends);
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onFailure(new ErrorResult(e));
                }
                break;
            }
            case 26: {
                BufferedChannelConfig g = (BufferedChannelConfig) target;
                String result = (String) resultObj;
                g.onSuccess(null);
                break;
            }
            // Performs the same Comment parse as case 23, reported through ProtoWriter's onResult
            // and onError.
            case 27: {
                ProtoWriter g = (ProtoWriter) target;
                JSONObject json = (JSONObject) resultObj;
                try {
                    Comment comment = Comment.fromJson(json);
                    g.onResult(comment);
                } catch (JSONException e) {
                    e.printStackTrace();
                    g.onError(new ErrorResult(e));
                }
                break;
            }
            // All elements must parse as Spot. The first failure sends onFailure and discards the
            // spots parsed so far, unlike the skipping loops in cases 15, 19 and 29.
            case 28: {
                ResponseCallback query = (ResponseCallback) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                try {
                    System.currentTimeMillis();
                    List<Spot> spots = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        spots.add(Spot.fromJson(item));
                    }
                    System.currentTimeMillis();
                    query.onSuccess(spots);
                    System.currentTimeMillis();
                } catch (JSONException e) {
                    e.printStackTrace();
                    query.onFailure(new ErrorResult(e));
                }
                break;
            }
            case 29: {
                TaggedHolder holder = (TaggedHolder) target;
                JSONArray jsonArray = (JSONArray) resultObj;
                ArrayList<FeedItem> items = new ArrayList<>(jsonArray.length());
                // Entries that fail to parse are skipped; deliver always receives the rest.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each element is first parsed into an intermediate Feed object, which
                        // FeedItem.fromFeed then converts into the list's element type.
                        items.add(FeedItem.fromFeed(com.melvelio.melvelio.objects.Feed.fromJson(jsonArray.getJSONObject(i))));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                holder.deliver(items);
                break;
            }
        }
    }
}
