// Stand-in for the Melvelio app's REST API server (development use only): in-memory data and JSON views.
package apistub;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in JSONObject records loaded from the seed file. Records carry internal keys
 * (password, owner, answers...) that the view methods never copy out. Callers synchronize on the
 * store.
 */
final class Store {
    // Spot status codes: the ordinal of the app's SpotStatus enum.
    static final int OPEN = 0, IN_PROCESS = 1, CANCELLED = 2, FINISHED = 3, READY_FOR_PAYMENT = 4, PAID = 5,
            REJECTED = 6, PAYMENT_PENDING = 7, PAYMENT_RECEIVED = 8, IN_REVIEW = 9, DISABLED = 12, IMPROVABLE = 13;
    /** Statuses in which the user's work counts as done. */
    static final Set<Integer> DONE = Set.of(FINISHED, READY_FOR_PAYMENT, PAID, PAYMENT_PENDING, PAYMENT_RECEIVED, IN_REVIEW, IMPROVABLE);
    /** Statuses in which the work was accepted and earns points. */
    static final Set<Integer> ACCEPTED = Set.of(READY_FOR_PAYMENT, PAID, PAYMENT_PENDING, PAYMENT_RECEIVED);
    /** Statuses whose price has been paid out (income). */
    static final Set<Integer> PAID_OUT = Set.of(PAID, PAYMENT_RECEIVED);

    final JSONObject crowd, features, announcement, requiredProScores;
    final JSONArray educations;
    final Map<Long, JSONObject> users, spots, badges, channels, news, comments, feedback, notificationFences, feeds;
    final Map<String, JSONObject> invoices = new LinkedHashMap<>();
    final List<JSONObject> restrictedAreas, partnerOffers;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, JSONObject> media = new HashMap<>();
    /** Bytes of uploaded profile images and task media. */
    final Map<String, byte[]> images = new HashMap<>();
    private long nextId = 10000;

    Store(File seedFile) throws IOException, JSONException {
        JSONObject seed = new JSONObject(Files.readString(seedFile.toPath()));
        resolveTimes(seed, now());
        crowd = seed.getJSONObject("crowd");
        features = seed.getJSONObject("features");
        announcement = seed.optJSONObject("announcement");
        requiredProScores = seed.getJSONObject("requiredProScores");
        educations = seed.optJSONArray("educations") != null ? seed.getJSONArray("educations") : new JSONArray();
        users = byId(seed, "users");
        spots = byId(seed, "spots");
        badges = byId(seed, "badges");
        channels = byId(seed, "channels");
        news = byId(seed, "news");
        comments = byId(seed, "comments");
        feedback = byId(seed, "companyFeedback");
        notificationFences = byId(seed, "notificationFences");
        feeds = byId(seed, "feeds");
        for (JSONObject inv : list(seed.optJSONArray("invoices"))) invoices.put(inv.getString("id"), inv);
        restrictedAreas = list(seed.optJSONArray("restrictedAreas"));
        partnerOffers = list(seed.optJSONArray("partnerOffers"));
        for (JSONObject u : users.values()) {
            JSONArray fixed = u.optJSONArray("tokens");
            if (fixed != null) for (int i = 0; i < fixed.length(); i++) tokens.put(fixed.getString(i), u.getLong("id"));
        }
    }

    // ---- helpers ----

    static Instant now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS); }

    static String iso(Instant t) { return DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS)); }

    static Instant time(String iso) { return iso == null || iso.isEmpty() ? null : Instant.parse(iso); }

    /** Seed strings like "+P3D" or "-PT2H" are times relative to the start of the stand-in. */
    private static void resolveTimes(Object node, Instant start) throws JSONException {
        if (node instanceof JSONObject o) {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = o.get(k);
                if (v instanceof String s && s.matches("[+-]P.*")) o.put(k, iso(start.plus(Duration.parse(s))));
                else resolveTimes(v, start);
            }
        } else if (node instanceof JSONArray a) {
            for (int i = 0; i < a.length(); i++) {
                Object v = a.get(i);
                if (v instanceof String s && s.matches("[+-]P.*")) a.put(i, iso(start.plus(Duration.parse(s))));
                else resolveTimes(v, start);
            }
        }
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) if (a.opt(i) instanceof JSONObject o) out.add(o);
        return out;
    }

    private Map<Long, JSONObject> byId(JSONObject seed, String key) throws JSONException {
        Map<Long, JSONObject> m = new LinkedHashMap<>();
        for (JSONObject o : list(seed.optJSONArray(key))) {
            m.put(o.getLong("id"), o);
            nextId = Math.max(nextId, o.getLong("id") + 1);
        }
        return m;
    }

    long newId() { return nextId++; }

    static String newKey() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Copies the listed keys that are present (and not null) from one object to another. */
    static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        for (String k : keys) if (!from.isNull(k)) to.put(k, from.get(k));
        return to;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round(double v, int digits) { double f = Math.pow(10, digits); return Math.round(v * f) / f; }

    // ---- users ----

    JSONObject userForToken(String token) { Long id = tokens.get(token); return id == null ? null : users.get(id); }

    JSONObject userByEmail(String email) {
        for (JSONObject u : users.values()) if (u.optString("email").equalsIgnoreCase(email)) return u;
        return null;
    }

    String issueToken(JSONObject user) {
        String token = newKey();
        tokens.put(token, user.optLong("id"));
        return token;
    }

    List<JSONObject> spotsOf(long userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : spots.values()) if (s.optLong("owner", -1) == userId) out.add(s);
        return out;
    }

    int points(JSONObject u) {
        int p = u.optInt("basePoints");
        for (JSONObject s : spotsOf(u.optLong("id"))) if (ACCEPTED.contains(status(s))) p += s.optInt("points");
        return p;
    }

    int doneCount(JSONObject u) {
        int n = 0;
        for (JSONObject s : spotsOf(u.optLong("id"))) if (DONE.contains(status(s))) n++;
        return n;
    }

    /** The newest score protocol (by periodEnd), or null. */
    JSONObject latestScore(JSONObject u) {
        JSONObject best = null;
        for (JSONObject p : list(u.optJSONArray("scoreProtocols")))
            if (best == null || p.optString("periodEnd").compareTo(best.optString("periodEnd")) > 0) best = p;
        return best;
    }

    double score(JSONObject u) { JSONObject p = latestScore(u); return p == null ? 0 : p.optDouble("score", 0); }

    boolean pro(JSONObject u) {
        JSONObject p = latestScore(u);
        if (p == null) return false;
        for (String k : new String[]{"activity", "commitment", "experience", "quality", "speediness"})
            if (p.optDouble(k, 0) < requiredProScores.optDouble(k, 0)) return false;
        return true;
    }

    /** Users ordered for a ranking by points or score, best first. */
    List<JSONObject> ranked(boolean byScore) {
        List<JSONObject> all = new ArrayList<>(users.values());
        Comparator<JSONObject> c = byScore ? Comparator.comparingDouble(this::score) : Comparator.comparingInt(this::points);
        all.sort(c.reversed().thenComparingLong(u -> u.optLong("id")));
        return all;
    }

    int ranking(JSONObject u) { return ranked(false).indexOf(u) + 1; }

    Map<String, String> income(JSONObject u) {
        Map<String, BigDecimal> sums = new TreeMap<>();
        for (JSONObject s : spotsOf(u.optLong("id")))
            if (PAID_OUT.contains(status(s)))
                sums.merge(s.optString("currencyCode", "EUR"), new BigDecimal(s.optString("price", "0")), BigDecimal::add);
        Map<String, String> out = new TreeMap<>();
        sums.forEach((k, v) -> out.put(k, v.setScale(2).toPlainString()));
        return out;
    }

    String displayName(JSONObject u) throws JSONException {
        String first = u.optString("firstName"), last = u.optString("lastName");
        boolean abbreviate = u.getJSONObject("settings").optBoolean("abbreviateName", true);
        if (last.isEmpty()) return first;
        return first + " " + (abbreviate ? last.charAt(0) + "." : last);
    }

    /** Fields every user view shares (the app's BasicUser). */
    JSONObject basicUser(JSONObject u) throws JSONException {
        JSONObject o = copy(u, new JSONObject(), "id", "profileImage", "moderator", "joinedAt", "lastActivityAt");
        o.put("ranking", ranking(u)).put("points", points(u)).put("score", score(u)).put("spots", doneCount(u))
                .put("badgesCount", list(u.optJSONArray("badges")).size()).put("pro", pro(u));
        return o;
    }

    /** Author of news and comments, ranking rows (the app's ForeignUser). */
    JSONObject author(JSONObject u) throws JSONException {
        JSONObject o = basicUser(u).put("displayName", displayName(u))
                .put("communityEnabled", u.getJSONObject("settings").optBoolean("enableCommunity", true));
        return copy(u, o, "city");
    }

    /** The user object of the status call (the app's UserProfile). */
    JSONObject statusUser(JSONObject u) throws JSONException {
        JSONObject o = copy(u, basicUser(u), "firstName", "lastName", "email", "gender", "verified");
        return o.put("income", new JSONObject(income(u)));
    }

    /** The full own profile. */
    JSONObject profile(JSONObject u) throws JSONException {
        JSONObject o = copy(u, statusUser(u), "birthday", "city", "street", "postalCode", "countryCode", "lat", "lng",
                "education", "paypalEmail", "device", "scoreProtocols");
        o.put("name", (u.optString("firstName") + " " + u.optString("lastName")).trim());
        o.put("availableEducations", educations).put("requiredProScores", requiredProScores);
        return o;
    }

    JSONObject badgeView(JSONObject userBadge) throws JSONException {
        JSONObject b = badges.get(userBadge.getLong("id"));
        JSONObject o = copy(b, new JSONObject(), "id", "name", "description", "url");
        return copy(userBadge, o, "awardedAt");
    }

    /** Awards catalog badges whose "awardAfterSpots" threshold the user has reached. */
    void awardBadges(JSONObject u) throws JSONException {
        JSONArray owned = u.optJSONArray("badges");
        if (owned == null) u.put("badges", owned = new JSONArray());
        int done = doneCount(u);
        outer:
        for (JSONObject b : badges.values()) {
            if (!b.has("awardAfterSpots") || done < b.getInt("awardAfterSpots")) continue;
            for (JSONObject ob : list(owned)) if (ob.getLong("id") == b.getLong("id")) continue outer;
            owned.put(new JSONObject().put("id", b.getLong("id")).put("new", true).put("awardedAt", iso(now())));
        }
    }

    // ---- spots ----

    static int status(JSONObject s) { return s.optInt("status"); }

    static boolean ownedBy(JSONObject s, long userId) { return s.optLong("owner", -1) == userId; }

    /** Open to be picked up: status open, nobody holds it, not expired. */
    static boolean isOpen(JSONObject s) {
        Instant to = time(s.optString("validTo", null));
        return status(s) == OPEN && !s.has("owner") && (to == null || to.isAfter(now()));
    }

    void setStatus(JSONObject s, int status, long userId) throws JSONException {
        s.put("status", status).put("statusChangedAt", iso(now()));
        JSONArray protocol = s.optJSONArray("protocol");
        if (protocol == null) s.put("protocol", protocol = new JSONArray());
        protocol.put(new JSONObject().put("status", status).put("createdAt", iso(now())).put("userId", userId));
    }

    /** Gives back spots whose working time ran out before they were finished. */
    void sweep() throws JSONException {
        Instant now = now();
        for (JSONObject s : spots.values()) {
            JSONObject pu = s.optJSONObject("pickedUp");
            if (status(s) == IN_PROCESS && pu != null && time(pu.getString("until")).isBefore(now)) release(s, CANCELLED);
        }
    }

    /** Returns a held spot to the open pool, logging the given status for its holder. */
    void release(JSONObject s, int loggedStatus) throws JSONException {
        long owner = s.optLong("owner", -1);
        setStatus(s, loggedStatus, owner);
        s.put("status", OPEN);
        for (String k : new String[]{"owner", "pickedUp", "checkedIn", "checkedInAt", "answers", "finishedAt"}) s.remove(k);
    }

    List<JSONObject> feedbackFor(long spotId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : feedback.values()) if (f.getLong("spotId") == spotId) out.add(f);
        return out;
    }

    /**
     * The spot as the viewer sees it. Holder-only fields (pickedUp, checkedIn, protocol...) are
     * sent to the holder only; a spot held by someone else reads as status DISABLED.
     */
    JSONObject spotView(JSONObject s, JSONObject viewer, Double lat, Double lng, boolean withTasks) throws JSONException {
        JSONObject o = copy(s, new JSONObject(), "id", "lat", "lng", "title", "description", "category", "price",
                "currencyCode", "points", "street", "city", "postalCode", "country", "spotType", "welcomeSpot",
                "validFrom", "validTo", "workingDuration", "blockingDuration", "adjustmentRadius",
                "reportDescription", "pinUrl", "locale", "campaign", "campaignId", "statusChangedAt");
        long vid = viewer.getLong("id");
        boolean mine = ownedBy(s, vid);
        o.put("status", mine || !s.has("owner") ? status(s) : DISABLED);
        o.put("locked", !viewer.optBoolean("verified") && !s.optBoolean("welcomeSpot"));
        if (lat != null && lng != null) o.put("distance", round(km(lat, lng, s.getDouble("lat"), s.getDouble("lng")), 3));
        if (mine) {
            copy(s, o, "pickedUp", "finishedAt");
            if (status(s) == IN_PROCESS) o.put("checkedIn", s.optBoolean("checkedIn"));
            o.put("userFeedbackSubmitted", s.has("userFeedback"));
            int all = 0, unread = 0;
            for (JSONObject f : feedbackFor(s.getLong("id"))) { all++; if (!f.optBoolean("read")) unread++; }
            o.put("companyFeedbackCount", all).put("newCompanyFeedbackCount", unread);
        }
        JSONArray protocol = new JSONArray();
        for (JSONObject p : list(s.optJSONArray("protocol")))
            if (p.optLong("userId", -1) == vid) protocol.put(copy(p, new JSONObject(), "status", "createdAt"));
        o.put("protocol", protocol);
        JSONArray badgeList = new JSONArray();
        JSONArray ids = s.optJSONArray("badges");
        if (ids != null) for (int i = 0; i < ids.length(); i++) {
            JSONObject b = badges.get(ids.getLong(i));
            if (b != null) badgeList.put(copy(b, new JSONObject(), "id", "name", "description", "url"));
        }
        o.put("badges", badgeList);
        if (withTasks) o.put("tasks", s.optJSONArray("tasks") != null ? s.getJSONArray("tasks") : new JSONArray());
        return o;
    }

    /** Open spots plus the viewer's own spots in process, within radiusKm of the point, nearest first. */
    List<JSONObject> spotsNear(JSONObject viewer, double lat, double lng, double radiusKm) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : spots.values()) {
            boolean visible = isOpen(s) || (ownedBy(s, viewer.getLong("id")) && status(s) == IN_PROCESS);
            if (visible && km(lat, lng, s.getDouble("lat"), s.getDouble("lng")) <= radiusKm) out.add(s);
        }
        out.sort(Comparator.comparingDouble(s -> km(lat, lng, s.optDouble("lat"), s.optDouble("lng"))));
        return out;
    }

    JSONObject task(JSONObject spot, long taskId) throws JSONException {
        for (JSONObject t : list(spot.optJSONArray("tasks"))) if (t.getLong("id") == taskId) return t;
        return null;
    }

    JSONObject spotForTask(long taskId) throws JSONException {
        for (JSONObject s : spots.values()) if (task(s, taskId) != null) return s;
        return null;
    }
}
