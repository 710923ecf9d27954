// Stand-in for the Melvelio app's REST API server (development use only): accounts, profile, users, invoices, regions, feed.
package apistub;

import apistub.ApiStandIn.Fail;
import apistub.ApiStandIn.Req;
import apistub.ApiStandIn.Resp;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountApi {
    private static final String[] NOTIFICATION_KEYS = {"streetnewsComment", "spotExpires", "newSpot", "spotAccepted"};
    /** The app's feed types: a feed entry's "type" is the index of its name here. */
    private static final List<String> FEED_TYPES = List.of("SpotAccepted", "SpotRejected", "SpotPublished", "SpotsPublished",
            "SpotExpires", "SpotExpired", "SpotPaid", "SpotsPaid", "NewFriendRequest", "FriendRequestAccepted", "NewNewsComment",
            "NewBadges", "NewMessage", "Info", "InviteFriendRequestAccepted");
    private static final String[] SETTING_FLAGS = {"publishStreetnews", "publishBadges", "abbreviateName",
            "trackingAllowed", "enableCommunity", "enablePartnerSpots"};
    private final Store st;

    AccountApi(ApiStandIn api) throws JSONException {
        st = api.store;
        for (JSONObject u : st.users.values()) if (!u.optBoolean("verified")) u.put("verifyKey", Store.newKey());
        api.route("POST", "users/login", false, this::login);
        api.route("POST", "users/reset_password", false, this::resetPassword);
        api.route("POST", "users", false, this::signUp);
        api.route("GET", "welcome", false, this::welcome);
        api.route("GET|POST", "verify/*", false, this::verify);
        api.route("GET", "status", true, this::status);
        api.route("GET", "profile", true, this::getProfile);
        api.route("PUT|PATCH|POST", "profile", true, this::putProfile);
        api.route("GET", "profile/settings", true, (r, a) -> r.user.getJSONObject("settings"));
        api.route("PUT|PATCH|POST", "profile/settings", true, this::putSettings);
        api.route("POST|PUT", "profile/change_email", true, this::changeEmail);
        api.route("POST|PUT", "profile/change_password", true, this::changePassword);
        api.route("POST", "profile/deletion_request", true, (r, a) -> {
            if (!r.user.has("deletionRequestedAt")) r.user.put("deletionRequestedAt", Store.iso(Store.now()));
            return ok().put("deletionRequestedAt", r.user.getString("deletionRequestedAt"));
        });
        api.route("POST|PUT", "profile/upload_profile_image", true, this::uploadProfileImage);
        api.route("POST|PUT", "devices", true, this::device);
        api.route("POST|PUT", "profile/push_token", true, (r, a) -> {
            r.user.put("pushToken", str(r.json(), "token"));
            return ok();
        });
        api.route("GET", "users/*", true, (r, a) -> foreign(user(a[0])));
        api.route("GET", "users/*/badges", true, this::userBadges);
        api.route("GET", "ranking", true, (r, a) -> ranking(r, false));
        api.route("GET", "ranking/nearby", true, (r, a) -> ranking(r, true));
        api.route("GET", "profile/invoices", true, this::invoices);
        api.route("POST|PUT", "profile/invoices/*/send", true, this::sendInvoice);
        api.route("GET", "files/invoices/*", false, this::invoicePdf);
        api.route("GET", "profile/notification_fences", true, this::fences);
        api.route("GET", "feeds", true, this::feeds);
        api.route("POST|PUT", "profile/notification_fences", true, (r, a) -> saveFence(r, null));
        api.route("PUT|PATCH|POST", "profile/notification_fences/*", true, (r, a) -> saveFence(r, ownFence(r, a[0])));
        api.route("DELETE", "profile/notification_fences/*", true, (r, a) -> {
            st.notificationFences.remove(ownFence(r, a[0]).getLong("id"));
            return ok();
        });
    }

    static JSONObject ok() throws JSONException { return new JSONObject().put("success", true); }

    static String str(JSONObject body, String key) {
        String v = body.isNull(key) ? "" : body.optString(key).trim();
        if (v.isEmpty()) throw new Fail(400, "The field " + key + " is required");
        return v;
    }

    static double num(JSONObject body, String key) {
        double v = body.optDouble(key);
        if (Double.isNaN(v)) throw new Fail(400, "The field " + key + " must be a number");
        return v;
    }

    static long id(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { throw new Fail(404, "Not found: " + s); }
    }

    private JSONObject user(String idText) {
        JSONObject u = st.users.get(id(idText));
        if (u == null) throw new Fail(404, "No user " + idText);
        return u;
    }

    private static String checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid e-mail address");
        return email.toLowerCase();
    }

    private static String checkPassword(String password) {
        if (password.length() < 6) throw new Fail(400, "The password must have at least 6 characters");
        return password;
    }

    private JSONObject loginAnswer(Req r, JSONObject u) throws JSONException {
        JSONObject o = new JSONObject().put("token", st.issueToken(u));
        if (!u.optBoolean("verified")) {
            String url = r.base + "welcome?user=" + u.getLong("id");
            o.put("welcome_info_url", url).put("welcomeUrl", url);
        }
        return o;
    }

    private Object login(Req r, String[] a) throws JSONException {
        JSONObject b = r.json();
        if (b.optString("email").isBlank() || b.optString("password").isEmpty())
            throw new Fail(400, "Please enter your e-mail address and password");
        JSONObject u = st.userByEmail(b.getString("email").trim());
        if (u == null || !u.getString("password").equals(b.getString("password")))
            throw new Fail(400, "Wrong e-mail address or password");
        return loginAnswer(r, u);
    }

    private Object signUp(Req r, String[] a) throws JSONException {
        JSONObject b = r.json();
        String email = checkEmail(str(b, "email")), password = checkPassword(str(b, "password"));
        if (st.userByEmail(email) != null) throw new Fail(400, "An account with this e-mail address already exists");
        long id = st.newId();
        JSONObject settings = new JSONObject().put("emailNotifications", notifications()).put("pushNotifications", notifications());
        for (String f : SETTING_FLAGS) settings.put(f, true);
        JSONObject u = new JSONObject().put("id", id).put("email", email).put("password", password)
                .put("firstName", b.optString("firstName", "")).put("lastName", b.optString("lastName", ""))
                .put("verified", false).put("verifyKey", Store.newKey()).put("joinedAt", Store.iso(Store.now()))
                .put("settings", settings).put("badges", new JSONArray());
        st.users.put(id, u);
        return loginAnswer(r, u);
    }

    private static JSONObject notifications() throws JSONException {
        JSONObject n = new JSONObject();
        for (String k : NOTIFICATION_KEYS) n.put(k, true);
        return n;
    }

    private Object resetPassword(Req r, String[] a) throws JSONException {
        JSONObject u = st.userByEmail(checkEmail(str(r.json(), "email")));
        if (u == null) throw new Fail(404, "No account has this e-mail address");
        u.put("passwordResetRequestedAt", Store.iso(Store.now()));
        return new JSONObject().put("sent", true);
    }

    private Object welcome(Req r, String[] a) throws JSONException {
        String q = r.q("user");
        JSONObject u = q == null ? null : st.users.get(id(q));
        if (u == null) return Resp.html("<html><body><h1>Welcome to " + st.crowd.optString("companyName") + "</h1></body></html>");
        String verify = u.optBoolean("verified") ? "<p>Your e-mail address is confirmed.</p>"
                : "<p>Please confirm your e-mail address " + u.getString("email") + ": <a href=\"" + r.base + "verify/"
                + u.getString("verifyKey") + "\">confirm</a></p>";
        return Resp.html("<html><body><h1>Welcome, " + st.displayName(u) + "!</h1><p>"
                + st.spots.values().stream().filter(Store::isOpen).count() + " spots are waiting for you.</p>" + verify + "</body></html>");
    }

    private Object verify(Req r, String[] a) throws JSONException {
        for (JSONObject u : st.users.values())
            if (a[0].equals(u.optString("verifyKey"))) {
                u.put("verified", true).remove("verifyKey");
                return Resp.html("<html><body><p>Thank you, " + u.getString("email") + " is confirmed.</p></body></html>");
            }
        throw new Fail(404, "Unknown or used confirmation link");
    }

    /** The crowd's features, with the ones the user switched off in the settings disabled. */
    private JSONObject features(JSONObject u) throws JSONException {
        JSONObject f = new JSONObject(st.features.toString());
        JSONObject s = u.getJSONObject("settings");
        if (!s.optBoolean("enablePartnerSpots", true) && f.optJSONObject("partnerSpots") != null)
            f.getJSONObject("partnerSpots").put("enabled", false);
        if (!s.optBoolean("enableCommunity", true))
            for (String k : new String[]{"forum", "feed"}) if (f.optJSONObject(k) != null) f.getJSONObject(k).put("enabled", false);
        return f;
    }

    private Object status(Req r, String[] a) throws JSONException {
        JSONObject u = r.user;
        JSONArray newBadges = new JSONArray();
        for (JSONObject b : Store.list(u.optJSONArray("badges")))
            if (b.optBoolean("new")) { newBadges.put(st.badgeView(b)); b.put("new", false); }
        int unread = 0;
        for (JSONObject s : st.spotsOf(u.getLong("id")))
            for (JSONObject f : st.feedbackFor(s.getLong("id"))) if (!f.optBoolean("read")) unread++;
        JSONObject features = features(u);
        JSONObject appConfig = Store.copy(st.crowd, new JSONObject(), "primaryColor", "secondaryColor").put("features", features);
        JSONObject crowd = Store.copy(st.crowd, new JSONObject(), "companyName", "logo", "primaryColor", "secondaryColor", "supportUrl")
                .put("appConfig", appConfig);
        JSONObject status = new JSONObject().put("newCompanyFeedbackCount", unread).put("newBadges", newBadges);
        return new JSONObject().put("status", status).put("user", st.statusUser(u)).put("crowd", crowd)
                .put("appConfig", appConfig).put("features", features)
                .put("newBadges", newBadges).put("newCompanyFeedbackCount", unread);
    }

    private Object getProfile(Req r, String[] a) throws JSONException {
        JSONObject p = st.profile(r.user);
        if (r.q("fields") == null) return p;
        JSONObject out = new JSONObject().put("id", p.get("id"));
        for (String f : r.q("fields").split(",")) if (p.has(f.trim())) out.put(f.trim(), p.get(f.trim()));
        return out;
    }

    private Object putProfile(Req r, String[] a) throws JSONException {
        JSONObject b = r.json(), u = r.user, c = new JSONObject(); // c: checked changes, applied at the end
        for (String k : new String[]{"firstName", "lastName", "gender", "city", "street", "postalCode", "countryCode", "device"})
            if (b.has(k)) c.put(k, b.isNull(k) ? "" : b.optString(k));
        if (b.has("paypalEmail"))
            c.put("paypalEmail", b.isNull("paypalEmail") || b.optString("paypalEmail").isEmpty() ? "" : checkEmail(b.getString("paypalEmail")));
        if (!b.isNull("education")) {
            long edu = b.optLong("education", -1);
            boolean known = false;
            for (JSONObject e : Store.list(st.educations)) known |= e.getLong("id") == edu;
            if (!known) throw new Fail(400, "Unknown education " + b.opt("education"));
            c.put("education", edu);
        }
        if (!b.isNull("birthday")) {
            try { c.put("birthday", LocalDate.parse(b.getString("birthday")).toString()); }
            catch (DateTimeParseException e) { throw new Fail(400, "The birthday must look like 1990-12-31"); }
        }
        if (b.has("lat") || b.has("lng")) c.put("lat", num(b, "lat")).put("lng", num(b, "lng"));
        for (java.util.Iterator<String> it = c.keys(); it.hasNext(); ) {
            String k = it.next();
            if ("".equals(c.get(k))) u.remove(k); else u.put(k, c.get(k));
        }
        return st.profile(u);
    }

    private Object putSettings(Req r, String[] a) throws JSONException {
        JSONObject b = r.json(), s = new JSONObject(r.user.getJSONObject("settings").toString()); // a copy until all is checked
        for (String f : SETTING_FLAGS) if (b.has(f)) s.put(f, flag(b, f));
        for (String group : new String[]{"emailNotifications", "pushNotifications"}) {
            if (b.isNull(group)) continue;
            JSONObject in = b.optJSONObject(group);
            if (in == null) throw new Fail(400, group + " must be an object");
            for (String k : NOTIFICATION_KEYS) if (in.has(k)) s.getJSONObject(group).put(k, flag(in, k));
        }
        r.user.put("settings", s);
        return s;
    }

    private static boolean flag(JSONObject b, String k) {
        if (!(b.opt(k) instanceof Boolean v)) throw new Fail(400, "The field " + k + " must be true or false");
        return v;
    }

    private Object changeEmail(Req r, String[] a) throws JSONException {
        JSONObject b = r.json(), u = r.user;
        String email = checkEmail(str(b, "email"));
        if (!u.getString("password").equals(b.optString("password"))) throw new Fail(400, "Wrong password");
        JSONObject other = st.userByEmail(email);
        if (other != null && other != u) throw new Fail(400, "An account with this e-mail address already exists");
        if (!email.equals(u.getString("email"))) u.put("email", email).put("verified", false).put("verifyKey", Store.newKey());
        return ok().put("email", email);
    }

    private Object changePassword(Req r, String[] a) throws JSONException {
        JSONObject b = r.json(), u = r.user;
        if (b.has("oldPassword") && !u.getString("password").equals(b.optString("oldPassword")))
            throw new Fail(400, "The current password is wrong");
        u.put("password", checkPassword(str(b, "password")));
        return ok();
    }

    private Object uploadProfileImage(Req r, String[] a) throws JSONException {
        if (r.body.length == 0) throw new Fail(400, "No image data received");
        String key = Store.newKey();
        st.media.put(key, new JSONObject().put("size", r.body.length).put("userId", r.uid())
                .put("contentType", String.valueOf(r.headers.getFirst("Content-Type"))));
        st.images.put(key, r.body);
        r.user.put("profileImage", r.base + "media/" + key);
        return st.profile(r.user);
    }

    private Object device(Req r, String[] a) throws JSONException {
        JSONObject b = r.json();
        if (b.optJSONObject("locationSettings") == null) throw new Fail(400, "locationSettings is required");
        r.user.put("deviceInfo", b).put("deviceUpdatedAt", Store.iso(Store.now()));
        String agent = r.headers.getFirst("User-Agent"); // "<userId> <version> (<manufacturer model>;Android(<sdk>);..."
        if (agent != null && agent.indexOf('(') >= 0 && agent.indexOf(';') > agent.indexOf('('))
            r.user.put("deviceModel", agent.substring(agent.indexOf('(') + 1, agent.indexOf(';')));
        return ok();
    }

    /** Another user's profile (users/<id>): the author's fields and the first name the profile screen shows. */
    private JSONObject foreign(JSONObject u) throws JSONException {
        return Store.copy(u, st.author(u), "firstName", "deviceModel", "joinedAt");
    }

    private Object userBadges(Req r, String[] a) throws JSONException {
        JSONObject u = user(a[0]);
        JSONArray out = new JSONArray();
        if (u == r.user || u.getJSONObject("settings").optBoolean("publishBadges", true))
            for (JSONObject b : Store.list(u.optJSONArray("badges"))) out.put(st.badgeView(b));
        return out;
    }

    private Object ranking(Req r, boolean nearby) throws JSONException {
        boolean byScore = "score".equals(r.q("sorting"));
        JSONObject me = r.user;
        if (nearby && (me.isNull("lat") || me.isNull("lng")))
            throw new Fail(400, "Please add your address to your profile to see the ranking of your region");
        JSONArray out = new JSONArray();
        int pos = 0;
        for (JSONObject u : st.ranked(byScore)) {
            pos++;
            if (nearby && (u.isNull("lat") || Store.km(me.getDouble("lat"), me.getDouble("lng"), u.getDouble("lat"), u.getDouble("lng")) > 50))
                continue;
            out.put(st.author(u).put("ranking", pos).put("isOwn", u == me));
        }
        return out;
    }

    private JSONObject invoiceView(Req r, JSONObject inv) throws JSONException {
        JSONObject o = Store.copy(inv, new JSONObject(), "id", "invoiceNumber", "invoiceDate", "currencyCode", "sentAt");
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        JSONArray ids = inv.optJSONArray("spotIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) {
            JSONObject s = st.spots.get(ids.getLong(i));
            if (s != null) sum = sum.add(new java.math.BigDecimal(s.optString("price", "0")));
        }
        o.put("amount", ids != null ? sum.setScale(2).toPlainString() : inv.optString("amount", "0.00"));
        return o.put("pdfUrl", r.base + "files/invoices/" + inv.getString("id"));
    }

    private JSONObject ownInvoice(Req r, String id) throws JSONException {
        JSONObject inv = st.invoices.get(id);
        if (inv == null || inv.getLong("userId") != r.uid()) throw new Fail(404, "No invoice " + id);
        return inv;
    }

    private Object invoices(Req r, String[] a) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject inv : st.invoices.values()) if (inv.getLong("userId") == r.uid()) mine.add(inv);
        mine.sort((x, y) -> y.optString("invoiceDate").compareTo(x.optString("invoiceDate")));
        JSONArray out = new JSONArray();
        for (JSONObject inv : mine) out.put(invoiceView(r, inv));
        return out;
    }

    /** The token user's feed, newest first; messages are written from the spots, users and badges the entries name. */
    private Object feeds(Req r, String[] a) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject f : st.feeds.values()) if (f.getLong("userId") == r.uid()) mine.add(f);
        mine.sort((x, y) -> y.optString("createdAt").compareTo(x.optString("createdAt")));
        JSONArray out = new JSONArray();
        for (JSONObject f : mine) out.put(feedView(f));
        return out;
    }

    private JSONObject feedView(JSONObject f) throws JSONException {
        JSONObject at = f.optJSONObject("attributes") != null ? f.getJSONObject("attributes") : new JSONObject();
        String type = f.getString("type"), iconUrl = null, message;
        JSONArray spotIds = at.optJSONArray("spotIds") != null ? at.getJSONArray("spotIds") : new JSONArray().put(at.optLong("spotId"));
        List<JSONObject> spots = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < spotIds.length(); i++) {
            JSONObject s = st.spots.get(spotIds.getLong(i));
            if (s != null) { spots.add(s); titles.add(s.getString("title")); }
        }
        switch (type) {
            case "SpotRejected" -> message = "Your spot <b>" + titles.get(0) + "</b> was rejected.";
            case "SpotExpired" -> message = "Your time for <b>" + titles.get(0) + "</b> ran out; the spot is open again.";
            case "SpotsPublished" -> message = spots.size() + " new spots near you: " + String.join(", ", titles);
            case "SpotsPaid" -> {
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (JSONObject s : spots) sum = sum.add(new java.math.BigDecimal(s.optString("price", "0")));
                message = "Payout of <b>" + sum + " " + spots.get(0).optString("currencyCode", "EUR") + "</b> for " + spots.size() + (spots.size() == 1 ? " spot" : " spots");
            }
            case "FriendRequestAccepted" -> message = st.users.get(at.getLong("userId")).getString("firstName") + " accepted your friend request.";
            case "NewBadges" -> {
                JSONArray badgeIds = at.getJSONArray("badgeIds");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < badgeIds.length(); i++) names.add(st.badges.get(badgeIds.getLong(i)).getString("name"));
                iconUrl = st.badges.get(badgeIds.getLong(0)).optString("url", null);
                message = "New badge: <b>" + String.join(", ", names) + "</b>";
            }
            default -> message = f.getString("message");
        }
        return new JSONObject().put("id", f.getLong("id")).put("type", FEED_TYPES.indexOf(type)).put("iconUrl", iconUrl == null ? JSONObject.NULL : iconUrl)
                .put("message", message).put("attributes", at).put("createdAt", f.getString("createdAt"));
    }

    private Object sendInvoice(Req r, String[] a) throws JSONException {
        JSONObject inv = ownInvoice(r, a[0]);
        inv.put("sentAt", Store.iso(Store.now())).put("sentTo", r.user.getString("email"));
        return new JSONObject().put("sent", true).put("sentTo", r.user.getString("email"));
    }

    /** A one-page PDF listing the invoice and its spots. */
    private Object invoicePdf(Req r, String[] a) throws JSONException {
        JSONObject inv = st.invoices.get(a[0].replaceAll("\\.pdf$", ""));
        if (inv == null) throw new Fail(404, "No invoice " + a[0]);
        JSONObject v = invoiceView(r, inv), u = st.users.get(inv.getLong("userId"));
        List<String> lines = new ArrayList<>(List.of(st.crowd.optString("companyName") + " - credit note " + v.getString("invoiceNumber"),
                "Date: " + v.getString("invoiceDate"), "For: " + u.optString("firstName") + " " + u.optString("lastName"), ""));
        JSONArray ids = inv.optJSONArray("spotIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) {
            JSONObject s = st.spots.get(ids.getLong(i));
            if (s != null) lines.add(s.getString("title") + ": " + s.optString("price") + " " + s.optString("currencyCode"));
        }
        lines.add("Total: " + v.getString("amount") + " " + v.getString("currencyCode"));
        Resp resp = new Resp(200, pdf(lines));
        resp.type = "application/pdf";
        return resp;
    }

    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
        for (String l : lines)
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static JSONObject fenceView(JSONObject f) throws JSONException {
        return Store.copy(f, new JSONObject(), "id", "lat", "lng", "radius", "name");
    }

    private JSONObject ownFence(Req r, String id) throws JSONException {
        JSONObject f = st.notificationFences.get(id(id));
        if (f == null || f.getLong("userId") != r.uid()) throw new Fail(404, "No notification region " + id);
        return f;
    }

    private Object fences(Req r, String[] a) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject f : st.notificationFences.values()) if (f.getLong("userId") == r.uid()) out.put(fenceView(f));
        return out;
    }

    private Object saveFence(Req r, JSONObject f) throws JSONException {
        JSONObject b = r.json();
        double lat = num(b, "lat"), lng = num(b, "lng"), radius = num(b, "radius");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Fail(400, "The position is outside the map");
        if (radius <= 0 || radius > 200) throw new Fail(400, "The radius must be between 0 and 200 km");
        if (f == null) {
            f = new JSONObject().put("id", st.newId()).put("userId", r.uid());
            st.notificationFences.put(f.getLong("id"), f);
        }
        f.put("lat", lat).put("lng", lng).put("radius", radius).put("name", b.optString("name").isBlank() ? "Unknown" : b.getString("name"));
        return fenceView(f);
    }
}
