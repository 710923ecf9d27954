/*
 * Builds a CrowdStatus from a JSON response with three optional sections: status (feedback count
 * and new badges), user (profile) and crowd (company name, logo, and app configuration with
 * per-feature settings). Each key is checked with isNull, which is true for both a missing key and
 * JSON null, so an absent section leaves the matching field null. Nested objects go either to
 * FeatureParser.parse or to a config object's parseJson. Any JSONException propagates and the
 * partly built status is dropped, for example when a present key holds the wrong type. equals and
 * hashCode compare the three fields null-safely.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrowdStatus implements Serializable{

    public static CrowdStatus fromJson(JSONObject object) throws JSONException{
        CrowdStatus status=new CrowdStatus();
        if (!object.isNull("status")) {
            JSONObject statusJson=object.getJSONObject("status");

            FeedbackStatus fs=new FeedbackStatus();
            // newCompanyFeedbackCount is required once status is present: getInt throws
            // JSONException if it is missing or not numeric, which aborts the whole parse.
            fs.count=statusJson.getInt("newCompanyFeedbackCount");

            // Without newBadges, fs.badges keeps whatever FeedbackStatus gives it by default; an
            // empty array yields an empty list.
            if (!statusJson.isNull("newBadges")){
                ArrayList<Badge> newBadges=new ArrayList<>();
                JSONArray inputBadges=statusJson.getJSONArray("newBadges");
                // Badges keep array order, and each element must be a JSON object or getJSONObject
                // throws.
                for (int i=0; i<inputBadges.length(); i++)
                    newBadges.add(Badge.fromJson(inputBadges.getJSONObject(i)));
                fs.badges=newBadges;
            }

            status.status=fs;
        }

        if (!object.isNull("user")) {
            JSONObject userJson=object.getJSONObject("user");
            UserProfile profile=new UserProfile();
            profile.parseJson(userJson);
            status.user=profile;
        }

        if (!object.isNull("crowd")) {
            JSONObject crowdJson=object.getJSONObject("crowd");
            MapHost crowdinfo=new MapHost();
            // companyName and logo are read with getString, which in Android's org.json coerces
            // non-string values such as numbers to text.
            if (!crowdJson.isNull("companyName"))
                crowdinfo.companyName=crowdJson.getString("companyName");
            if (!crowdJson.isNull("logo"))
                crowdinfo.logo=crowdJson.getString("logo");
            // appConfig is attached to crowdinfo even when it has no colors or features, so
            // callers may see a TileLayer with every field unset.
            if (!crowdJson.isNull("appConfig")){
                JSONObject appJson=crowdJson.getJSONObject("appConfig");
                TileLayer appConfig=new TileLayer();
                if (!appJson.isNull("primaryColor"))
                    appConfig.primaryColor=appJson.getString("primaryColor");
                if (!appJson.isNull("secondaryColor"))
                    appConfig.secondaryColor=appJson.getString("secondaryColor");
                // Each feature key below is independent and optional, and a missing one leaves its
                // TileSource field at its default. Order matters only because an earlier failure
                // stops later keys from being read.
                if (!appJson.isNull("features")) {
                    JSONObject featuresJson=appJson.getJSONObject("features");
                    TileSource featureSet=new TileSource();
                    // Flag-style features go through FeatureParser.parse. Forum, points, score,
                    // wlanUpload, spotInstructions and supportUrl instead build their own config
                    // objects via parseJson.
                    if (!featuresJson.isNull("autogeofence"))
                        featureSet.autogeofence=FeatureParser.parse(
                                featuresJson.getJSONObject("autogeofence"));
                    if (!featuresJson.isNull("badges"))
                        featureSet.badges=FeatureParser.parse(featuresJson.getJSONObject("badges"));
                    if (!featuresJson.isNull("feed"))
                        featureSet.feed=FeatureParser.parse(featuresJson.getJSONObject("feed"));
                    if (!featuresJson.isNull("forum")) {
                        JSONObject forumJson=featuresJson.getJSONObject("forum");
                        ForumConfig config=new ForumConfig();
                        config.parseJson(forumJson);
                        featureSet.forum=config;
                    }
                    if (!featuresJson.isNull("geofence"))
                        featureSet.geofence=FeatureParser.parse(featuresJson.getJSONObject("geofence"));
                    if (!featuresJson.isNull("partnerSpots"))
                        featureSet.partnerSpots=FeatureParser.parse(
                                featuresJson.getJSONObject("partnerSpots"));
                    if (!featuresJson.isNull("upcomingSpotsFilter"))
                        featureSet.upcomingSpotsFilter=FeatureParser.parse(
                                featuresJson.getJSONObject("upcomingSpotsFilter"));
                    if (!featuresJson.isNull("payments"))
                        featureSet.payments=FeatureParser.parse(featuresJson.getJSONObject("payments"));
                    if (!featuresJson.isNull("points")) {
                        JSONObject pointsJson=featuresJson.getJSONObject("points");
                        PointsConfig config=new PointsConfig();
                        config.parseJson(pointsJson);
                        featureSet.points=config;
                    }
                    if (!featuresJson.isNull("pushNotifications"))
                        featureSet.pushNotifications=FeatureParser.parse(
                                featuresJson.getJSONObject("pushNotifications"));
                    if (!featuresJson.isNull("ranking"))
                        featureSet.ranking=FeatureParser.parse(featuresJson.getJSONObject("ranking"));
                    if (!featuresJson.isNull("rateApp"))
                        featureSet.rateApp=FeatureParser.parse(featuresJson.getJSONObject("rateApp"));
                    if (!featuresJson.isNull("score")) {
                        JSONObject scoreJson=featuresJson.getJSONObject("score");
                        ScoreConfig config=new ScoreConfig();
                        config.parseJson(scoreJson);
                        featureSet.score=config;
                    }
                    if (!featuresJson.isNull("wlanUpload")) {
                        JSONObject wlanJson=featuresJson.getJSONObject("wlanUpload");
                        WlanUploadConfig config=new WlanUploadConfig();
                        config.parseJson(wlanJson);
                        featureSet.wlanUpload=config;
                    }
                    // spotInstructions and supportUrl share the TextConfig type but are stored in
                    // separate fields.
                    if (!featuresJson.isNull("spotInstructions")) {
                        JSONObject textJson=featuresJson.getJSONObject("spotInstructions");
                        TextConfig config=new TextConfig();
                        config.parseJson(textJson);
                        featureSet.spotInstructions=config;
                    }
                    if (!featuresJson.isNull("supportUrl")) {
                        JSONObject textJson=featuresJson.getJSONObject("supportUrl");
                        TextConfig config=new TextConfig();
                        config.parseJson(textJson);
                        featureSet.supportUrl=config;
                    }
                    if (!featuresJson.isNull("campaignFilter"))
                        featureSet.campaignFilter=FeatureParser.parse(
                                featuresJson.getJSONObject("campaignFilter"));
                    // features is assigned only after every feature key has been read.
                    appConfig.features=featureSet;
                }
                crowdinfo.appConfig=appConfig;
            }
            status.crowd=crowdinfo;
        }
        return status;
    }

    public MapHost crowd;
    public FeedbackStatus status;
    public UserProfile user;

    /**
     * Compares status, user and crowd with Objects.equals, so two instances whose three fields are
     * all null are equal.
     */
    @Override
    public boolean equals(Object obj){
        if (this==obj) return true;
        if (!(obj instanceof CrowdStatus)) return false;
        CrowdStatus other=(CrowdStatus)obj;
        return Objects.equals(status, other.status)&&Objects.equals(user,
                other.user)&&Objects.equals(crowd, other.crowd);
    }

    /**
     * XOR of the three field hashes, with null counted as 0. Equal fields give equal hashes, which
     * keeps this consistent with equals; for example, hashes 6, 3 and 0 give 6^3^0 = 5.
     */
    @Override
    public int hashCode(){
        return (status!=null ? status.hashCode() : 0)^(user!=null ? user.hashCode() : 0)^
                (crowd!=null ? crowd.hashCode() : 0);
    }
}
