// Stand-in for the Melvelio app's REST API server (development use only): community channels, street news, comments.
package apistub;

import static apistub.AccountApi.id;

import apistub.ApiStandIn.Fail;
import apistub.ApiStandIn.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommunityApi {
    private final Store st;

    CommunityApi(ApiStandIn api) throws JSONException {
        st = api.store;
        api.route("GET", "channels", true, this::channels);
        api.route("GET", "channels/*/news", true, this::channelNews);
        api.route("POST|PUT", "channels/*/news", true, this::createNews);
        api.route("GET", "news/search", true, this::search);
        api.route("GET", "news/own_entries", true, this::ownEntries);
        api.route("GET", "news/own_comments", true, this::ownComments);
        api.route("GET", "news/*", true, (r, a) -> newsView(news(a[0]), r.user, true));
        api.route("PATCH|PUT", "news/*", true, this::editNews);
        api.route("POST|PUT", "news/*/comments", true, this::createComment);
        api.route("PATCH|PUT", "news/*/comments/*", true, this::editComment);
    }

    private JSONObject news(String idText) {
        JSONObject n = st.news.get(id(idText));
        if (n == null) throw new Fail(404, "No news " + idText);
        return n;
    }

    private List<JSONObject> commentsOf(long newsId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.comments.values()) if (c.optLong("newsId") == newsId) out.add(c);
        out.sort(Comparator.comparing((JSONObject c) -> c.optString("createdAt")));
        return out;
    }

    private boolean mayEdit(JSONObject record, JSONObject user) throws JSONException {
        return record.getLong("authorId") == user.getLong("id") || user.optBoolean("moderator");
    }

    private JSONObject commentView(JSONObject c, JSONObject viewer) throws JSONException {
        JSONObject o = Store.copy(c, new JSONObject(), "id", "newsId", "createdAt", "updatedAt", "body");
        return o.put("author", st.author(st.users.get(c.getLong("authorId"))))
                .put("isOwn", c.getLong("authorId") == viewer.getLong("id")).put("isEditable", mayEdit(c, viewer));
    }

    private JSONObject newsView(JSONObject n, JSONObject viewer, boolean withComments) throws JSONException {
        JSONObject o = Store.copy(n, new JSONObject(), "id", "channelId", "title", "body", "createdAt", "updatedAt");
        List<JSONObject> comments = commentsOf(n.getLong("id"));
        o.put("author", st.author(st.users.get(n.getLong("authorId")))).put("isSticky", n.optBoolean("isSticky"))
                .put("isOwn", n.getLong("authorId") == viewer.getLong("id")).put("isEditable", mayEdit(n, viewer))
                .put("commentsCount", comments.size());
        if (withComments) {
            JSONArray list = new JSONArray();
            for (JSONObject c : comments) list.put(commentView(c, viewer));
            o.put("comments", list);
        }
        return o;
    }

    private List<JSONObject> views(List<JSONObject> news, JSONObject viewer) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : news) out.add(newsView(n, viewer, false));
        return out;
    }

    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject n) -> n.optString("createdAt")).reversed();

    private Object channels(Req r, String[] a) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject ch : st.channels.values()) {
            JSONObject o = Store.copy(ch, new JSONObject(), "id", "name").put("readOnly", ch.optBoolean("readOnly"));
            JSONObject latest = null;
            int count = 0;
            for (JSONObject n : st.news.values())
                if (n.getLong("channelId") == ch.getLong("id")) {
                    count++;
                    if (latest == null || NEWEST.compare(n, latest) < 0) latest = n;
                }
            if (latest != null)
                o.put("latestBody", latest.getString("body")).put("updatedAt", latest.optString("updatedAt", latest.getString("createdAt")));
            out.put(o.put("newsCount", count));
        }
        return out;
    }

    private JSONObject channel(String idText) {
        JSONObject ch = st.channels.get(id(idText));
        if (ch == null) throw new Fail(404, "No channel " + idText);
        return ch;
    }

    /** A page of a channel: sticky news first, then newest first; the next page is in the Link header. */
    private Object channelNews(Req r, String[] a) throws JSONException {
        long channelId = channel(a[0]).getLong("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : st.news.values()) if (n.getLong("channelId") == channelId) list.add(n);
        list.sort(Comparator.comparing((JSONObject n) -> !n.optBoolean("isSticky")).thenComparing(NEWEST));
        return ApiStandIn.paged(r, views(list, r.user), page -> new JSONObject().put("refreshNeeded", false).put("news", page));
    }

    private void checkMayPost(JSONObject user) throws JSONException {
        if (!user.getJSONObject("settings").optBoolean("enableCommunity", true))
            throw new Fail(403, "The community is switched off in your settings");
    }

    private static String text(JSONObject b, String key, int max) {
        String v = AccountApi.str(b, key);
        if (v.length() > max) throw new Fail(400, "The " + key + " may have at most " + max + " characters");
        return v;
    }

    private Object createNews(Req r, String[] a) throws JSONException {
        JSONObject ch = channel(a[0]), b = r.json();
        checkMayPost(r.user);
        if (ch.optBoolean("readOnly") && !r.user.optBoolean("moderator")) throw new Fail(403, "Only moderators can post in this channel");
        String now = Store.iso(Store.now()), body = text(b, "body", 5000), title = b.optString("title").isBlank() ? null : text(b, "title", 200);
        JSONObject n = new JSONObject().put("id", st.newId()).put("channelId", ch.getLong("id")).put("authorId", r.uid())
                .put("body", body).put("createdAt", now).put("updatedAt", now).put("isSticky", false);
        if (title != null) n.put("title", title);
        st.news.put(n.getLong("id"), n);
        return newsView(n, r.user, true);
    }

    private Object editNews(Req r, String[] a) throws JSONException {
        JSONObject n = news(a[0]), b = r.json();
        if (!mayEdit(n, r.user)) throw new Fail(403, "You can only edit your own posts");
        String title = b.optString("title").isBlank() ? null : text(b, "title", 200), body = b.has("body") ? text(b, "body", 5000) : null;
        if (b.has("title")) { if (title == null) n.remove("title"); else n.put("title", title); }
        if (body != null) n.put("body", body);
        n.put("updatedAt", Store.iso(Store.now()));
        return newsView(n, r.user, true);
    }

    private Object createComment(Req r, String[] a) throws JSONException {
        JSONObject n = news(a[0]);
        checkMayPost(r.user);
        String now = Store.iso(Store.now()), body = text(r.json(), "body", 2000);
        JSONObject c = new JSONObject().put("id", st.newId()).put("newsId", n.getLong("id")).put("authorId", r.uid())
                .put("body", body).put("createdAt", now).put("updatedAt", now);
        st.comments.put(c.getLong("id"), c);
        return commentView(c, r.user);
    }

    private Object editComment(Req r, String[] a) throws JSONException {
        JSONObject n = news(a[0]), c = st.comments.get(id(a[1]));
        if (c == null || c.getLong("newsId") != n.getLong("id")) throw new Fail(404, "No comment " + a[1] + " on news " + a[0]);
        if (!mayEdit(c, r.user)) throw new Fail(403, "You can only edit your own comments");
        c.put("body", text(r.json(), "body", 2000)).put("updatedAt", Store.iso(Store.now()));
        return commentView(c, r.user);
    }

    private Object search(Req r, String[] a) throws JSONException {
        String q = r.q("query");
        if (q == null || q.isBlank()) throw new Fail(400, "Please enter a search term");
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject n : st.news.values()) {
            boolean hit = (n.optString("title") + "\n" + n.getString("body")).toLowerCase(Locale.ROOT).contains(needle);
            for (JSONObject c : commentsOf(n.getLong("id"))) hit |= c.getString("body").toLowerCase(Locale.ROOT).contains(needle);
            if (hit) hits.add(n);
        }
        hits.sort(NEWEST);
        return ApiStandIn.paged(r, views(hits, r.user), null);
    }

    private Object ownEntries(Req r, String[] a) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : st.news.values()) if (n.getLong("authorId") == r.uid()) mine.add(n);
        mine.sort(NEWEST);
        return ApiStandIn.paged(r, views(mine, r.user), null);
    }

    /** The news the caller commented on, the most recently commented first. */
    private Object ownComments(Req r, String[] a) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : st.comments.values()) if (c.getLong("authorId") == r.uid()) mine.add(c);
        mine.sort(NEWEST);
        Set<JSONObject> news = new LinkedHashSet<>();
        for (JSONObject c : mine) news.add(st.news.get(c.getLong("newsId")));
        return ApiStandIn.paged(r, views(new ArrayList<>(news), r.user), null);
    }
}
