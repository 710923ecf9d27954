/*
 * Checks under Robolectric the model classes in the unnamed package: CrowdStatus reading features
 * and sections, UserProfile's partial update, the task class Spot picks for each task type,
 * RelativeDate coming back from a Parcel, when a spot's tasks are done, and AppDatabaseHelper
 * upgrading a version 1 answer database. Two tests read real responses through fromServer from the
 * server at AppDriver.server(). The tests that save answers or open the database call
 * AppDriver.onPhone first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvelio.melvelio.AppDriver;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.util.DbNames;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The rules of the current generation's models that the app's jobs rest on: the feature flags and
 * sections of the status response, the partial update of the user, the task classes of a spot and
 * whether its tasks are done, and the upgrade of an old answer database. Robolectric because the
 * tasks keep their answers in the app's database; the app is loaded only by the test that needs it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ModelRulesCurrentTest
{
    /** GET of an API path from the stand-in, as the seeded worker. */
    private static JSONObject fromServer(String path) throws Exception
    {
        // The URL is the server's base URL plus v2/ and the path, and the worker's fixed token
        // goes in the Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "v2/" + path).openConnection();
        c.setRequestProperty("Authorization", "Token dev-token-worker");
        // The path is the failure message, so a wrong status code names the request.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream())
        {
            // Reads the whole body as UTF-8; try-with-resources closes the stream even when
            // parsing fails.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void statusFeaturesAreOnUnlessSentFalseAndMissingOnesStayUnset() throws Exception
    {
        // Each feature has a different shape: enabled true or false, an empty object, no limit,
        // names and texts. payments is not sent at all.
        JSONObject features = new JSONObject("{\"forum\":{\"enabled\":true,\"name\":\"StreetNews\"},\"ranking\":{\"enabled\":false},"
                + "\"rateApp\":{},\"wlanUpload\":{\"enabled\":true},\"points\":{\"enabled\":false,\"name\":\"Points\"},"
                + "\"spotInstructions\":{\"enabled\":true,\"text\":\"Check in first.\"},"
                + "\"supportUrl\":{\"enabled\":true,\"text\":\"https://app.fieldtasks.example/en/support\"}}");
        // The same appConfig object goes both under crowd and at the top level of the response.
        JSONObject appConfig = new JSONObject().put("primaryColor", "#E8540C").put("secondaryColor", "#263238").put("features", features);
        JSONObject json = new JSONObject().put("status", new JSONObject("{\"newCompanyFeedbackCount\":0,\"newBadges\":[]}"))
                .put("crowd", new JSONObject().put("companyName", "Melvelio").put("supportUrl", "https://app.fieldtasks.example/en/support")
                        .put("appConfig", appConfig))
                .put("appConfig", appConfig).put("features", features);

        CrowdStatus status = CrowdStatus.fromJson(json);

        assertEquals("#E8540C", status.crowd.appConfig.primaryColor);
        // The features come out as a TileSource, and forum's name is read back as providerName.
        TileSource f = status.crowd.appConfig.features;
        assertTrue(f.forum.enabled);
        assertEquals("StreetNews", f.forum.providerName);
        assertFalse(f.ranking.enabled);
        assertTrue("a feature without \"enabled\" is on", f.rateApp.enabled);
        // wlanUpload is sent without a limit here; the server test below expects 50 when a limit
        // is sent.
        assertEquals("no limit sent keeps the default", 3, f.wlanUpload.limitMegabytes);
        assertFalse(f.points.enabled);
        assertEquals("Check in first.", f.spotInstructions.text);
        assertEquals("https://app.fieldtasks.example/en/support", f.supportUrl.text);
        assertNull("a feature not sent stays null", f.payments);
        // No user key is sent, so user stays null, and an empty newBadges array gives an empty
        // badges list.
        assertNull(status.user);
        assertTrue(status.status.badges.isEmpty());
    }

    @Test
    public void statusOfTheServerCarriesNewBadgesFeedbackCountAndTheUser() throws Exception
    {
        // The count and score are checked against the same JSON, so they pass for whatever the
        // server sends; the badge, user id and first name are expected as fixed values.
        JSONObject json = fromServer("status");

        CrowdStatus status = CrowdStatus.fromJson(json);

        JSONObject sent = json.getJSONObject("status");
        assertEquals(sent.getInt("newCompanyFeedbackCount"), status.status.count);
        assertEquals(1, status.status.badges.size());
        // The badges list needs a cast to Badge for each entry.
        Badge badge = (Badge) status.status.badges.get(0);
        assertEquals(3, badge.key);
        assertEquals("Kiosk expert", badge.name);
        assertEquals(1, status.user.id);
        assertEquals("Max", status.user.firstName);
        assertTrue(status.user.verified);
        // Income per currency must stay the string the server sent, compared here under the key
        // EUR.
        assertEquals(json.getJSONObject("user").getJSONObject("income").getString("EUR"), status.user.income.get("EUR"));
        assertEquals(50, status.crowd.appConfig.features.wlanUpload.limitMegabytes);
        assertEquals(json.getJSONObject("user").getDouble("score"), status.user.score, 0);
    }

    @Test
    public void aUserUpdateTakesOnlyTheSentKeysAndTellsWhetherSomethingChanged() throws Exception
    {
        // Parsed as two separate objects; the update holds only id, points, verified and lastName
        // as null.
        UserProfile user = new UserProfile();
        user.parseJson(new JSONObject("{\"id\":1,\"firstName\":\"Max\",\"lastName\":\"Mustermann\",\"email\":\"worker@example.com\","
                + "\"verified\":false,\"points\":30,\"score\":71.5,\"income\":{\"EUR\":\"12.50\"}}"));
        UserProfile update = new UserProfile();
        update.parseJson(new JSONObject("{\"id\":1,\"points\":60,\"verified\":true,\"lastName\":null}"));

        // Worked through: points go from 30 to 60 and verified from false to true, so applyChanges
        // returns true, while the null lastName and every key not sent keep their old values.
        assertTrue(user.applyChanges(update));

        assertEquals(60, user.points);
        assertTrue(user.verified);
        assertEquals("Max", user.firstName);
        assertEquals("Mustermann", user.lastName);
        assertEquals(Double.valueOf(71.5), user.score);
        assertEquals("12.50", user.income.get("EUR"));
        // Applying the update again finds nothing different and returns false, so the result tells
        // whether a value changed, not whether keys were sent.
        assertFalse("the same update again changes nothing", user.applyChanges(update));
    }

    @Test
    public void aSpotOfTheServerGetsTheTaskClassOfEachTaskType() throws Exception
    {
        JSONObject json = fromServer("spots/101");

        Spot spot = Spot.fromJson(json);

        List<Class<?>> classes = new ArrayList<>();
        for (TaskItem t : spot.tasks)
        {
            classes.add(t.getClass());
        }
        assertEquals(List.of(ChoiceTaskCondition.class, PictureTask.class, VideoTask.class, InputSetting.class, InputSetting.class,
                ItemizedTask.class, CounterStepDefinition.class, TrackingTask.class, DownloadTask.class, HtmlTask.class,
                LocationTaskItem.class, UrlRule.class), classes);
        TaskItem photo = spot.tasks.get(1);
        assertEquals("the code is the ordinal + 1", 1, photo.type);
        assertEquals("shop_open", photo.condition.key);
        assertEquals("yes", ((JSONObject) photo.condition.value).getString("on"));
        // The spot goes into a HashSet before findDependency runs, and contains must still find it
        // afterwards, so building the task lookup must not change the spot's hash code.
        java.util.Set<Spot> shown = new java.util.HashSet<>(List.of(spot));
        assertEquals(spot.tasks.get(0), spot.findDependency(photo));
        assertTrue("a spot is found in a set after its task lookup was built", shown.contains(spot));
        TrackingTask info = (TrackingTask) spot.tasks.get(7);
        assertEquals(7, info.type);
        assertEquals("open (0) is code 1", 1, spot.status);
        assertEquals("regular (0) is code 1", 1, spot.spotType);
        assertTrue(spot.validTo.isAfterNow());
        assertEquals(Long.valueOf(7), spot.campaignId);
    }

    @Test
    public void aRelativeDateFormatsTheSameAfterItWasParcelled() throws Exception
    {
        // Each formatting field is set by hand; context is set again on the restored copy after
        // unparcelling, not passed through the Parcel.
        RelativeDate shown = new RelativeDate();
        shown.includeZeros = true;
        shown.largestUnit = DateUnit.Minute;
        shown.limitMillis = -1L;
        shown.pattern = "%s";
        shown.context = RuntimeEnvironment.getApplication();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shown.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);

        RelativeDate restored = RelativeDate.CREATOR.createFromParcel(parcel);
        restored.context = shown.context;

        // Equal output shows that every field format reads came back the same.
        assertEquals(shown.format(), restored.format());
    }

    @Test
    public void aSpotsTasksAreDoneWhenEveryRequiredUnblockedTaskHasAStoredAnswer() throws Exception
    {
        // Loads the app through AppDriver so that acknowledge can save answers to its database.
        AppDriver.onPhone();
        // req is required, opt is optional, and after is required but has condition true on opt,
        // so it counts only once opt is done.
        Spot spot = Spot.fromJson(new JSONObject("{\"id\":900,\"status\":1,\"tasks\":["
                + "{\"id\":9001,\"taskType\":6,\"identifier\":\"req\",\"optional\":false,\"html\":\"<p>1</p>\"},"
                + "{\"id\":9002,\"taskType\":6,\"identifier\":\"opt\",\"optional\":true,\"html\":\"<p>2</p>\"},"
                + "{\"id\":9003,\"taskType\":6,\"identifier\":\"after\",\"optional\":false,\"html\":\"<p>3</p>\","
                + "\"conditionTaskIdentifier\":\"opt\",\"conditionExpression\":true}]}"));
        assertFalse("the required task is open", spot.areAllTasksDone());

        // Worked through: req saved gives done; opt saved unblocks after, which has no answer,
        // giving not done; after saved gives done.
        acknowledge(9001);
        assertTrue("optional and blocked tasks must not count", spot.areAllTasksDone());

        acknowledge(9002);
        assertFalse("the unblocked required task is open", spot.areAllTasksDone());

        acknowledge(9003);
        assertTrue(spot.areAllTasksDone());
        assertFalse("a spot without tasks is not done", Spot.fromJson(new JSONObject("{\"id\":901,\"tasks\":[]}")).areAllTasksDone());
    }

    @Test
    public void aVersion1DatabaseIsUpgradedThoughItNeverHeldEveryAnswerTable() throws Exception
    {
        AppDriver.onPhone();
        MelvelioApplication app = (MelvelioApplication) RuntimeEnvironment.getApplication();
        // The file name is the DbNames prefix plus .db; components is closed before the file is
        // deleted, so the app's open handle does not hold the old database.
        String name = DbNames.getPrefix() + ".db";
        app.components.close();
        app.deleteDatabase(name);
        // A phone that stored a choice answer, but never one of a download task, before the update.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE multiple_choice_task_answers (_id INTEGER PRIMARY KEY, task_id INTEGER NOT NULL,"
                + " option_id INTEGER NOT NULL, version INTEGER NOT NULL)");
        old.execSQL("INSERT INTO multiple_choice_task_answers VALUES (1, 9001, 3, 1)");
        old.setVersion(1);
        old.close();

        // Opening through AppDatabaseHelper runs the upgrade from version 1; the query expects the
        // old option_id value 3 to be read as choice_id, so the upgrade must keep existing rows
        // and must not fail on tables the old file never had.
        try (Cursor c = new AppDatabaseHelper(app).getWritableDatabase()
                .rawQuery("SELECT choice_id FROM multiple_choice_task_answers WHERE task_id = ?", new String[] {"9001"}))
        {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(0));
        }
    }

    /** Stores an info task's acknowledgement as the info task screen does. */
    private static void acknowledge(long taskId)
    {
        // Unlike the plain JUnit Spot test, the answer is saved, and save must report success,
        // because areAllTasksDone is checked against stored answers.
        TaskAudioCleaner answer = new TaskAudioCleaner();
        answer.taskId = taskId;
        answer.acknowledged = true;
        assertTrue(answer.save());
    }
}
