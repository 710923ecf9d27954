// Stand-in for the Melvelio app's REST API server (development use only): tiles, spots, uploads, my spots, feedback.
package apistub;

import static apistub.AccountApi.id;
import static apistub.AccountApi.num;
import static apistub.AccountApi.ok;
import static apistub.Store.IN_PROCESS;
import static apistub.Store.OPEN;

import apistub.ApiStandIn.Fail;
import apistub.ApiStandIn.Req;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SpotApi {
    private static final double TILE_RADIUS_KM = 25, DEFAULT_RADIUS_KM = 10, FENCE_SEARCH_KM = 10, REPORT_SEARCH_KM = 5;
    private static final int MAX_FENCES = 20;
    private final Store st;

    SpotApi(ApiStandIn api) throws JSONException {
        st = api.store;
        api.route("GET", "tiles", true, this::tiles);
        api.route("GET", "spots", true, this::spots);
        api.route("POST|PUT", "spots/cleanable", true, this::cleanable);
        api.route("GET", "spots/*", true, (r, a) -> fields(r, st.spotView(spot(a[0]), r.user, r.qd("lat", false), r.qd("lng", false), true)));
        api.route("POST|PUT", "spots/*", true, this::pickUp);
        api.route("DELETE", "spots/*", true, this::cancel);
        api.route("PUT|POST", "spots/*/checkin", true, this::checkIn);
        api.route("POST|PUT", "spots/*/finish", true, this::finish);
        api.route("POST|PUT", "spots/*/improve", true, this::improve);
        api.route("GET|POST|PUT", "spots/*/tasks/*/upload_media", true, this::uploadMedia);
        api.route("PUT|POST", "media/*", false, this::receiveMedia);
        api.route("GET", "media/*", false, (r, a) -> {
            byte[] image = st.images.get(a[0]);
            if (image == null) return media(a[0]);
            ApiStandIn.Resp resp = new ApiStandIn.Resp(200, image);
            resp.type = st.media.get(a[0]).optString("contentType", "image/jpeg");
            return resp;
        });
        api.route("GET", "spots/*/reports", true, this::reports);
        api.route("GET", "spot_fences", true, this::spotFences);
        api.route("POST|PUT", "partner_spots/*", true, this::acceptPartnerOffer);
        api.route("GET", "profile/spots/summary", true, this::summary);
        api.route("GET", "profile/spots", true, this::mySpots);
        api.route("GET", "profile/spots/company_feedback", true, (r, a) -> allFeedback(r));
        api.route("PATCH|PUT|POST", "profile/spots/company_feedback", true, this::markFeedbackRead);
        api.route("GET", "profile/spots/*/company_feedback", true, this::spotFeedback);
        api.route("POST|PUT", "profile/spots/*/user_feedback", true, this::userFeedback);
    }

    private JSONObject spot(String idText) {
        JSONObject s = st.spots.get(id(idText));
        if (s == null) throw new Fail(404, "No spot " + idText);
        return s;
    }

    /** The spot held in process by the caller, or a 409/403 explaining why not. */
    private JSONObject heldSpot(Req r, String idText) {
        JSONObject s = spot(idText);
        if (!Store.ownedBy(s, r.uid())) throw new Fail(403, "You have not picked up this spot");
        if (Store.status(s) != IN_PROCESS) throw new Fail(409, "This spot is no longer in process");
        return s;
    }

    /** Keeps only the keys named in ?fields=a,b (if given), and the spot's type, which tells how to read a spot. */
    private static JSONObject fields(Req r, JSONObject o) throws JSONException {
        if (r.q("fields") == null) return o;
        JSONObject out = Store.copy(o, new JSONObject(), "spotType");
        for (String f : r.q("fields").split(",")) if (o.has(f.trim())) out.put(f.trim(), o.get(f.trim()));
        return out;
    }

    private JSONArray views(Req r, List<JSONObject> spots, double lat, double lng) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : spots) out.put(fields(r, st.spotView(s, r.user, lat, lng, false)));
        return out;
    }

    private static double price(JSONObject s) { return Double.parseDouble(s.optString("price", "0")); }

    private Object tiles(Req r, String[] a) throws JSONException {
        double lat = r.qd("lat", true), lng = r.qd("lng", true);
        List<JSONObject> near = st.spotsNear(r.user, lat, lng, TILE_RADIUS_KM), open = new ArrayList<>(), mine = new ArrayList<>();
        for (JSONObject s : near) if (Store.isOpen(s)) open.add(s);
        for (JSONObject s : st.spotsOf(r.uid())) if (Store.status(s) == IN_PROCESS) mine.add(s);
        JSONArray tiles = new JSONArray();
        if (st.announcement != null) { // with a category: a spots tile announcing the open spots of that category near the user
            String category = st.announcement.optString("category", null);
            JSONObject t = tile(tiles, category == null ? "announcement" : "featured", null).put("announcement", new JSONObject(st.announcement.toString()));
            List<JSONObject> announced = new ArrayList<>();
            for (JSONObject s : open) if (s.optString("category").equals(category)) announced.add(s);
            tiles.put(category == null ? t : t.put("spots", views(r, announced, lat, lng)));
        }
        if (!mine.isEmpty()) tiles.put(tile(tiles, "spots", "Your spots in progress").put("spots", views(r, mine, lat, lng)));
        List<JSONObject> featured = new ArrayList<>();
        for (JSONObject s : open) if (price(s) > 0) featured.add(s);
        featured.sort(Comparator.comparingDouble(SpotApi::price).reversed());
        if (!featured.isEmpty())
            tiles.put(tile(tiles, "featured", "Best paid near you")
                    .put("spots", views(r, featured.subList(0, Math.min(3, featured.size())), lat, lng)));
        tiles.put(tile(tiles, "map", "Spots around you").put("spots", views(r, near, lat, lng)));
        tiles.put(tile(tiles, "spots", "Nearest spots").put("spots", views(r, open.subList(0, Math.min(10, open.size())), lat, lng)));
        JSONObject partner = st.features.optJSONObject("partnerSpots");
        if (partner != null && partner.optBoolean("enabled") && r.user.getJSONObject("settings").optBoolean("enablePartnerSpots", true)
                && !st.partnerOffers.isEmpty()) {
            JSONArray offers = new JSONArray();
            for (JSONObject o : st.partnerOffers)
                offers.put(new JSONObject(o.toString()).put("endpoint", new JSONObject()
                        .put("url", r.base + "v2/partner_spots/" + o.getString("provider_survey_id")).put("method", "POST")));
            tiles.put(tile(tiles, "partner_spots", "Partner surveys").put("partnerSpots", offers));
        }
        Map<String, BigDecimal> worth = new TreeMap<>();
        for (JSONObject s : open) worth.merge(s.optString("currencyCode", "EUR"), new BigDecimal(s.optString("price", "0")), BigDecimal::add);
        StringBuilder sum = new StringBuilder();
        worth.forEach((c, v) -> sum.append(sum.length() > 0 ? " + " : "").append(v.setScale(2).toPlainString()).append(' ').append(c));
        tiles.put(tile(tiles, "html", null).put("code", "<p><b>" + open.size() + "</b> open spots within " + (int) TILE_RADIUS_KM
                + " km" + (sum.length() > 0 ? ", worth " + sum + " in total" : "") + ".</p>"));
        return tiles;
    }

    private static JSONObject tile(JSONArray tiles, String type, String title) throws JSONException {
        JSONObject t = new JSONObject().put("id", tiles.length() + 1).put("type", type);
        return title == null ? t : t.put("title", title);
    }

    private Object spots(Req r, String[] a) throws JSONException {
        double lat = r.qd("lat", true), lng = r.qd("lng", true);
        Double radius = r.qd("radius", false);
        double km = radius == null ? DEFAULT_RADIUS_KM : Math.min(Math.max(radius, 0), 100);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : st.spotsNear(r.user, lat, lng, km))
            if (!"true".equals(r.q("paid_only")) || price(s) > 0) found.add(s);
        // The tiles API (v3), which the map screen asks, wraps the list as {"spots": [...]}.
        return r.path.startsWith("/v3/") ? new JSONObject().put("spots", views(r, found, lat, lng)) : views(r, found, lat, lng);
    }

    /** Pick-up ("save at location"): the caller takes the spot; address fields and position may be corrected. */
    private Object pickUp(Req r, String[] a) throws JSONException {
        JSONObject s = spot(a[0]), b = r.json(), u = r.user;
        long uid = r.uid();
        Instant now = Store.now();
        if (Store.ownedBy(s, uid)) {
            if (Store.status(s) != IN_PROCESS) throw new Fail(409, "You have already finished this spot");
        } else {
            if (s.has("owner")) throw new Fail(409, "Another user is already working on this spot");
            if (Store.status(s) != OPEN) throw new Fail(409, "This spot is not available");
            Instant from = Store.time(s.optString("validFrom", null)), to = Store.time(s.optString("validTo", null));
            if (to != null && !to.isAfter(now)) throw new Fail(400, "This spot has expired");
            if (from != null && from.isAfter(now)) throw new Fail(400, "This spot can be picked up from " + Store.iso(from));
            if (!u.optBoolean("verified") && !s.optBoolean("welcomeSpot"))
                throw new Fail(403, "Please confirm your e-mail address before picking up spots");
            JSONObject blocks = s.optJSONObject("blocks");
            if (blocks != null && blocks.has(String.valueOf(uid)) && Store.time(blocks.getString(String.valueOf(uid))).isAfter(now))
                throw new Fail(409, "You cancelled this spot; you can pick it up again from " + blocks.getString(String.valueOf(uid)));
        }
        boolean move = b.has("lat") && b.has("lng") && !s.isNull("adjustmentRadius");
        if (move) { // the position may be corrected within the spot's adjustment radius
            double d = Store.km(num(b, "lat"), num(b, "lng"), s.getDouble("lat"), s.getDouble("lng"));
            if (d > s.getDouble("adjustmentRadius"))
                throw new Fail(400, "The new position is " + Math.round(d * 1000) + " m away; at most "
                        + Math.round(s.getDouble("adjustmentRadius") * 1000) + " m are allowed");
            s.put("lat", num(b, "lat")).put("lng", num(b, "lng"));
        }
        for (String k : new String[]{"street", "city", "postalCode", "country"})
            if (!b.optString(k).isBlank()) s.put(k, b.getString(k).trim());
        if (!b.optString("flow").isEmpty()) s.put("flow", b.getString("flow"));
        if (!Store.ownedBy(s, uid)) {
            Instant to = Store.time(s.optString("validTo", null));
            Instant until = s.optInt("workingDuration") > 0 ? now.plusSeconds(s.getInt("workingDuration"))
                    : to != null ? to : now.plusSeconds(86400);
            if (to != null && until.isAfter(to)) until = to;
            s.put("owner", uid).put("checkedIn", false)
                    .put("pickedUp", new JSONObject().put("at", Store.iso(now)).put("until", Store.iso(until)));
            st.setStatus(s, IN_PROCESS, uid);
        }
        return st.spotView(s, u, null, null, true);
    }

    /** Gives up a spot in process, or an improvable one of the caller's (the spot's detail cancels it). */
    private Object cancel(Req r, String[] a) throws JSONException {
        JSONObject s = spot(a[0]);
        if (!Store.ownedBy(s, r.uid()) || Store.status(s) != Store.IMPROVABLE) s = heldSpot(r, a[0]);
        if (s.optInt("blockingDuration") > 0) {
            if (s.optJSONObject("blocks") == null) s.put("blocks", new JSONObject());
            s.getJSONObject("blocks").put(String.valueOf(r.uid()), Store.iso(Store.now().plusSeconds(s.getInt("blockingDuration"))));
        }
        st.release(s, Store.CANCELLED);
        return st.spotView(s, r.user, null, null, true);
    }

    private Object checkIn(Req r, String[] a) throws JSONException {
        JSONObject s = heldSpot(r, a[0]), b = r.json();
        double d = Store.km(num(b, "lat"), num(b, "lng"), s.getDouble("lat"), s.getDouble("lng"));
        double allowed = Math.max(1.0, s.optDouble("adjustmentRadius", 0) + 0.5);
        if (d > allowed) throw new Fail(400, "You are " + Math.round(d * 1000) + " m away from the spot; please check in on site");
        s.put("checkedIn", true).put("checkedInAt", Store.iso(Store.now()));
        return st.spotView(s, r.user, null, null, true);
    }

    private Object finish(Req r, String[] a) throws JSONException {
        JSONObject s = heldSpot(r, a[0]), b = r.json();
        if (!s.optBoolean("checkedIn")) throw new Fail(409, "Please check in at the spot first");
        JSONObject answers = b.optJSONObject("answers");
        if (answers == null || answers.length() == 0) throw new Fail(400, "No answers were sent");
        for (java.util.Iterator<String> it = answers.keys(); it.hasNext(); ) {
            String taskId = it.next();
            if (st.task(s, id(taskId)) == null) throw new Fail(400, "Task " + taskId + " does not belong to this spot");
            JSONArray list = answers.optJSONArray(taskId);
            if (list == null) throw new Fail(400, "The answers of task " + taskId + " must be a list");
            for (JSONObject ans : Store.list(list)) {
                JSONObject m = st.media.get(ans.optString("path"));
                if (m != null && m.getInt("size") < 0) throw new Fail(409, "The media " + ans.getString("path") + " has not been uploaded yet");
            }
        }
        s.put("answers", answers).put("finishedAt", Store.iso(Store.now()));
        if (!b.optString("flow").isEmpty()) s.put("flow", b.getString("flow"));
        if (b.has("lat") && b.has("lng")) s.put("finishedAtLocation", new JSONObject().put("lat", num(b, "lat")).put("lng", num(b, "lng")));
        st.setStatus(s, Store.FINISHED, r.uid());
        st.awardBadges(r.user);
        return st.spotView(s, r.user, null, null, true);
    }

    private Object improve(Req r, String[] a) throws JSONException {
        JSONObject s = spot(a[0]);
        if (!Store.ownedBy(s, r.uid()) || Store.status(s) != Store.IMPROVABLE) throw new Fail(409, "This spot cannot be improved");
        Instant now = Store.now();
        s.put("checkedIn", true).put("pickedUp", new JSONObject().put("at", Store.iso(now))
                .put("until", Store.iso(now.plusSeconds(Math.max(3600, s.optInt("workingDuration"))))));
        st.setStatus(s, IN_PROCESS, r.uid());
        return st.spotView(s, r.user, null, null, true);
    }

    private Object uploadMedia(Req r, String[] a) throws JSONException {
        JSONObject s = heldSpot(r, a[0]);
        if (st.task(s, id(a[1])) == null) throw new Fail(404, "Task " + a[1] + " does not belong to this spot");
        String key = Store.newKey();
        st.media.put(key, new JSONObject().put("spotId", s.getLong("id")).put("taskId", id(a[1])).put("userId", r.uid())
                .put("size", -1).put("createdAt", Store.iso(Store.now())));
        String url = r.base + "media/" + key;
        return new JSONObject().put("presigned_url", url).put("url", url).put("path", key).put("method", "PUT");
    }

    private Object receiveMedia(Req r, String[] a) throws JSONException {
        JSONObject m = st.media.get(a[0]);
        if (m == null) throw new Fail(404, "Unknown upload " + a[0]);
        st.images.put(a[0], r.body);
        m.put("size", r.body.length).put("contentType", String.valueOf(r.headers.getFirst("Content-Type")))
                .put("uploadedAt", Store.iso(Store.now()));
        return media(a[0]);
    }

    private JSONObject media(String key) throws JSONException {
        JSONObject m = st.media.get(key);
        if (m == null) throw new Fail(404, "Unknown upload " + key);
        return Store.copy(m, new JSONObject().put("path", key), "size", "contentType", "uploadedAt", "spotId", "taskId");
    }

    /** Task ids whose local answers the app may delete: those of spots the caller no longer holds in process. */
    private Object cleanable(Req r, String[] a) throws JSONException {
        JSONArray ids = r.json().optJSONArray("taskIDs");
        if (ids == null) throw new Fail(400, "taskIDs is required");
        JSONObject bySpot = new JSONObject();
        JSONArray flat = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            long taskId = ids.optLong(i, -1);
            JSONObject s = st.spotForTask(taskId);
            if (s != null && Store.ownedBy(s, r.uid()) && Store.status(s) == IN_PROCESS) continue;
            String key = s == null ? "0" : String.valueOf(s.getLong("id"));
            if (bySpot.optJSONArray(key) == null) bySpot.put(key, new JSONArray());
            bySpot.getJSONArray(key).put(taskId);
            flat.put(taskId);
        }
        return new JSONObject().put("spots", bySpot).put("taskIDs", flat);
    }

    private Object reports(Req r, String[] a) throws JSONException {
        spot(a[0]);
        double lat = r.qd("lat", true), lng = r.qd("lng", true);
        JSONArray out = new JSONArray();
        for (JSONObject area : st.restrictedAreas)
            if (Store.km(lat, lng, area.getDouble("lat"), area.getDouble("lng")) - area.getDouble("radius") / 1000 <= REPORT_SEARCH_KM)
                out.put(Store.copy(area, new JSONObject(), "title", "lat", "lng", "radius"));
        return out;
    }

    private Object spotFences(Req r, String[] a) throws JSONException {
        double lat = r.qd("lat", true), lng = r.qd("lng", true);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : st.spotsNear(r.user, lat, lng, FENCE_SEARCH_KM))
            if (Store.isOpen(s) && s.optJSONObject("fence") != null) found.add(s);
        JSONArray fences = new JSONArray();
        for (JSONObject s : found.subList(0, Math.min(MAX_FENCES, found.size()))) {
            JSONObject f = Store.copy(s.getJSONObject("fence"), new JSONObject(),
                    "id", "radius", "triggerType", "notificationDelay", "timeSpent", "message");
            fences.put(f.put("lat", s.getDouble("lat")).put("lng", s.getDouble("lng")).put("spot", st.spotView(s, r.user, lat, lng, false)));
        }
        return new JSONObject().put("fences", fences).put("closestFences", fences).put("radius", FENCE_SEARCH_KM)
                .put("searchRadius", FENCE_SEARCH_KM).put("truncated", found.size() > MAX_FENCES).put("fencesAvailable", !found.isEmpty());
    }

    /** Accepting a partner survey offer creates a spot held by the caller with one partner-survey task. */
    private Object acceptPartnerOffer(Req r, String[] a) throws JSONException {
        JSONObject offer = null;
        for (JSONObject o : st.partnerOffers) if (o.getString("provider_survey_id").equals(a[0])) offer = o;
        if (offer == null) throw new Fail(404, "No partner offer " + a[0]);
        for (JSONObject s : st.spotsOf(r.uid()))
            if (a[0].equals(s.optString("partnerOffer")) && Store.status(s) == IN_PROCESS) return st.spotView(s, r.user, null, null, true);
        JSONObject data = r.json().optJSONObject("data"), u = r.user;
        double lat = data != null && data.has("lat") ? data.getDouble("lat") : u.optDouble("lat", 0);
        double lng = data != null && data.has("lng") ? data.getDouble("lng") : u.optDouble("lng", 0);
        Instant now = Store.now();
        JSONObject task = new JSONObject().put("id", st.newId()).put("taskType", 10).put("title", offer.getString("title"))
                .put("optional", false).put("url", offer.getString("link")).put("end_url_regex", ".*complete.*");
        JSONObject s = new JSONObject().put("id", st.newId()).put("title", offer.getString("title")).put("lat", lat).put("lng", lng)
                .put("price", offer.getString("incentive_amount")).put("currencyCode", offer.getString("incentive_currency"))
                .put("points", offer.optInt("points")).put("spotType", 0).put("category", "Partner survey")
                .put("workingDuration", offer.optInt("estimated_duration") * 60 * 3).put("partnerOffer", a[0])
                .put("validFrom", Store.iso(now)).put("validTo", Store.iso(now.plusSeconds(7 * 86400)))
                .put("owner", r.uid()).put("checkedIn", true).put("tasks", new JSONArray().put(task)).put("status", OPEN)
                .put("pickedUp", new JSONObject().put("at", Store.iso(now)).put("until", Store.iso(now.plusSeconds(7 * 86400))));
        if (data != null) s.put("partnerData", data);
        st.spots.put(s.getLong("id"), s);
        st.setStatus(s, IN_PROCESS, r.uid());
        return st.spotView(s, u, null, null, true);
    }

    private int unread(JSONObject s) throws JSONException {
        int n = 0;
        for (JSONObject f : st.feedbackFor(s.getLong("id"))) if (!f.optBoolean("read")) n++;
        return n;
    }

    private Object summary(Req r, String[] a) throws JSONException {
        Map<Integer, int[]> groups = new TreeMap<>();
        for (JSONObject s : st.spotsOf(r.uid())) {
            int[] g = groups.computeIfAbsent(Store.status(s), k -> new int[2]);
            g[0]++;
            g[1] += unread(s);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, int[]> g : groups.entrySet())
            out.put(new JSONObject().put("status", g.getKey()).put("spotCount", g.getValue()[0])
                    .put("count", g.getValue()[0]).put("newComments", g.getValue()[1]));
        return out;
    }

    private Object mySpots(Req r, String[] a) throws JSONException {
        String status = r.q("status");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : st.spotsOf(r.uid()))
            if (status == null || status.equals(String.valueOf(Store.status(s)))) mine.add(s);
        mine.sort(Comparator.comparing((JSONObject s) -> s.optString("statusChangedAt")).reversed());
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject s : mine) views.add(st.spotView(s, r.user, null, null, false));
        return ApiStandIn.paged(r, views, null);
    }

    private JSONObject feedbackView(JSONObject f) throws JSONException {
        JSONObject o = Store.copy(f, new JSONObject(), "id", "spotId", "accepted", "text", "createdAt");
        return o.put("read", f.optBoolean("read")).put("spotTitle", st.spots.get(f.getLong("spotId")).optString("title"));
    }

    private List<JSONObject> myFeedback(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : st.feedback.values()) if (Store.ownedBy(st.spots.get(f.optLong("spotId")), r.uid())) out.add(f);
        out.sort(Comparator.comparing((JSONObject f) -> f.optString("createdAt")).reversed());
        return out;
    }

    /** The caller's spots that have company feedback, newest feedback first, each with its feedback. */
    private Object allFeedback(Req r) throws JSONException {
        Map<Long, JSONObject> spots = new LinkedHashMap<>();
        for (JSONObject f : myFeedback(r)) {
            long spotId = f.getLong("spotId");
            if (!spots.containsKey(spotId)) {
                spots.put(spotId, st.spotView(st.spots.get(spotId), r.user, null, null, false).put("companyFeedback", new JSONArray()));
            }
            spots.get(spotId).getJSONArray("companyFeedback").put(feedbackView(f));
        }
        JSONArray out = new JSONArray();
        for (JSONObject spot : spots.values()) out.put(spot);
        return out;
    }

    private Object markFeedbackRead(Req r, String[] a) throws JSONException {
        JSONObject b = r.json();
        if (!"all".equals(b.optString("scope")) || !b.optBoolean("read")) throw new Fail(400, "Expected {\"scope\": \"all\", \"read\": true}");
        int n = 0;
        for (JSONObject f : myFeedback(r)) if (!f.optBoolean("read")) { f.put("read", true); n++; }
        return ok().put("updated", n);
    }

    private Object spotFeedback(Req r, String[] a) throws JSONException {
        JSONObject s = spot(a[0]);
        if (!Store.ownedBy(s, r.uid())) throw new Fail(404, "No spot " + a[0] + " among your spots");
        JSONArray out = new JSONArray();
        for (JSONObject f : st.feedbackFor(s.getLong("id"))) { out.put(feedbackView(f)); f.put("read", true); }
        return out;
    }

    private Object userFeedback(Req r, String[] a) throws JSONException {
        JSONObject s = spot(a[0]), b = r.json();
        if (!Store.ownedBy(s, r.uid()) || !Store.DONE.contains(Store.status(s)))
            throw new Fail(409, "Only finished spots of yours can be rated");
        if (s.has("userFeedback")) throw new Fail(409, "You have already rated this spot");
        int rating = b.optInt("rating", -1);
        if (b.has("rating") && (rating < 0 || rating > 100)) throw new Fail(400, "The rating must be between 0 and 100");
        if (!b.has("rating") && b.optString("comment").isBlank()) throw new Fail(400, "Please give a rating or a comment");
        s.put("userFeedback", new JSONObject(b.toString()).put("createdAt", Store.iso(Store.now())));
        return ok();
    }
}
