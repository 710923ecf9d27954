/*
 * Checks in plain JUnit how Spot builds tasks from a spot's JSON and applies its rules: which
 * tasks must be done, which are blocked through conditions, how they are sorted and which answers
 * are sent. The helpers task and spot build the JSON strings. answer puts an acknowledged answer
 * into a task's list. byIdentifier and identifiers find tasks and name them for the assertions.
 * Each test builds its own spot, so no state passes between tests.
 */
package com.melvelio.melvelio.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvelio.melvelio.objects.specificTasks.InfoTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import unnamed.TaskAudioCleaner;

/**
 * The task rules of the generation B spot (objects/Spot): which tasks count, which are blocked through
 * their dependency chain, in which order they are shown and which answers are sent. Plain JUnit:
 * org.json is the Android runtime's.
 */
public class ModelRulesSpotTest
{
    /** A task as the API sends it; dependsOn/expression null for a task without a condition. */
    private static String task(long id, int taskType, String identifier, boolean optional, String dependsOn, String expression)
    {
        // The title is T plus the id, and expression is put in raw, so it must already be valid
        // JSON such as true, false or an object.
        return "{\"id\":" + id + ",\"taskType\":" + taskType + ",\"identifier\":\"" + identifier + "\",\"title\":\"T" + id
                + "\",\"description\":\"\",\"optional\":" + optional
                + (dependsOn == null ? "" : ",\"conditionTaskIdentifier\":\"" + dependsOn + "\",\"conditionExpression\":" + expression) + "}";
    }

    private static Spot spot(String... tasks) throws JSONException
    {
        // Wraps the tasks in a checked-in spot with id 101 and status 1; called with no arguments
        // it gives a spot whose task list is empty.
        return Spot.fromJson(new JSONObject("{\"id\":101,\"title\":\"Kiosk\",\"status\":1,\"checkedIn\":true,\"tasks\":["
                + String.join(",", tasks) + "]}"));
    }

    private static Task byIdentifier(Spot spot, String identifier)
    {
        for (Task t : spot.getTasks())
        {
            // Calling equals on the wanted identifier means a task with a null identifier is
            // simply skipped instead of throwing.
            if (identifier.equals(t.getIdentifier()))
            {
                return t;
            }
        }
        // Fails the test instead of returning null, so a misspelt identifier shows at once.
        throw new AssertionError("no task " + identifier);
    }

    /** Gives the task an answer the way the app stores one (an info task's acknowledgement). */
    private static void answer(Spot spot, String identifier)
    {
        Task t = byIdentifier(spot, identifier);
        // The answer only goes into the task's answer list; save is never called, so nothing is
        // stored.
        TaskAudioCleaner answer = new TaskAudioCleaner();
        answer.taskId = t.getId();
        answer.acknowledged = true;
        t.getAnswers().add(answer);
    }

    private static List<String> identifiers(List<Task> tasks)
    {
        List<String> out = new ArrayList<>();
        for (Task t : tasks)
        {
            out.add(t.getIdentifier());
        }
        return out;
    }

    @Test
    public void fromJsonBuildsEachTaskWithItsTypeAndCondition() throws JSONException
    {
        // Status 9 must map to InReview and spotType 0 to a regular spot; the task of type 6 must
        // become an InfoTask, and getInfoTask must return that same object.
        Spot spot = Spot.fromJson(new JSONObject("{\"id\":101,\"status\":9,\"spotType\":0,\"validTo\":\"2030-01-31T18:00:00Z\","
                + "\"pickedUp\":{\"at\":\"2029-12-30T08:00:00Z\",\"until\":\"2029-12-30T10:00:00Z\"},\"tasks\":["
                + "{\"id\":1008,\"taskType\":6,\"identifier\":\"t1008\",\"optional\":false,\"html\":\"<p>read</p>\",\"primary\":true},"
                + "{\"id\":1001,\"taskType\":2,\"identifier\":\"shop_open\",\"optional\":false},"
                + "{\"id\":1002,\"taskType\":0,\"identifier\":\"t1002\",\"optional\":true,"
                + "\"conditionTaskIdentifier\":\"shop_open\",\"conditionExpression\":{\"on\":\"yes\"}}]}"));

        assertEquals(Spot.SpotStatus.InReview, spot.getStatus());
        assertTrue(spot.isRegular());
        assertEquals(2029, spot.getPickedUp().getEnd().getYear());
        ArrayList<Task> tasks = spot.getTasks();
        assertEquals(3, tasks.size());
        assertTrue(tasks.get(0) instanceof InfoTask);
        assertSame(tasks.get(0), spot.getInfoTask());
        assertEquals(Task.TaskType.MultipleChoice, tasks.get(1).getType());
        // A task without conditionTaskIdentifier must have null conditions, not an empty object.
        assertNull(tasks.get(1).getDependencyConditions());
        Task photo = tasks.get(2);
        assertEquals(Task.TaskType.Photo, photo.getType());
        assertTrue(photo.isOptional());
        assertEquals("shop_open", photo.getDependencyConditions().getTaskIdentifier());
        // The expression stays the parsed JSONObject, so the test casts it to read the key on.
        assertEquals("yes", ((JSONObject) photo.getDependencyConditions().getExpression()).getString("on"));
        // getDependencyTask must turn the identifier shop_open into the task object itself,
        // checked by identity.
        assertSame(tasks.get(1), spot.getDependencyTask(photo));
    }

    @Test
    public void tasksAreCompleteWhenEveryRequiredUnblockedTaskHasAnAnswer() throws JSONException
    {
        // "after" needs "opt" done; while "opt" (optional) is open, "after" is blocked and does not count.
        Spot spot = spot(task(1, 6, "req", false, null, null), task(2, 6, "opt", true, null, null),
                task(3, 6, "after", false, "opt", "true"));
        assertFalse("the required task is open", spot.areTasksComplete());

        // Worked through: req open gives not complete; once req has an answer, after is blocked
        // while opt is open, giving complete; an answer to opt unblocks after, which is required
        // and open, giving not complete again.
        answer(spot, "req");
        assertTrue("optional and blocked tasks must not count", spot.areTasksComplete());

        answer(spot, "opt");
        assertFalse("the unblocked required task is open", spot.areTasksComplete());

        assertFalse("a spot without tasks is never complete", spot().areTasksComplete());
    }

    @Test
    public void aTaskIsBlockedByItsConditionAndByABlockedTaskUpItsChain() throws JSONException
    {
        // b and c each need their parent done (true). unlessA needs a not done (false). onA, with
        // an object as its expression, needs a done.
        Spot spot = spot(task(1, 6, "a", false, null, null), task(2, 6, "b", false, "a", "true"),
                task(3, 6, "c", false, "b", "true"), task(4, 6, "unlessA", false, "a", "false"),
                task(5, 6, "onA", false, "a", "{\"on\":\"x\"}"));
        // At first only b has an answer: with a open, b is blocked and so is c beneath it, while
        // unlessA is open.
        answer(spot, "b");

        assertTrue(spot.isTaskBlocked(byIdentifier(spot, "b")));
        assertTrue("c's own condition holds, but b above it is blocked", spot.isTaskBlocked(byIdentifier(spot, "c")));
        assertFalse("false asks for a not completed task", spot.isTaskBlocked(byIdentifier(spot, "unlessA")));
        assertTrue("another expression needs a completed task", spot.isTaskBlocked(byIdentifier(spot, "onA")));

        answer(spot, "a");

        // Once a has an answer, each result flips: b, c and onA open, and unlessA becomes blocked.
        assertFalse(spot.isTaskBlocked(byIdentifier(spot, "b")));
        assertFalse(spot.isTaskBlocked(byIdentifier(spot, "c")));
        assertTrue(spot.isTaskBlocked(byIdentifier(spot, "unlessA")));
        assertFalse(spot.isTaskBlocked(byIdentifier(spot, "onA")));
    }

    @Test
    public void sortedTasksPutEachDependencyFirstAndLeaveOutBlockedTasks() throws JSONException
    {
        // Given out of order as c, d, b, a, e. c has an answer and d's condition is false, so d is
        // blocked and must be left out; a, b and c must follow their chain.
        Spot spot = spot(task(3, 6, "c", false, "b", "true"), task(4, 6, "d", false, "c", "false"),
                task(2, 6, "b", false, "a", "true"), task(1, 6, "a", false, null, null), task(5, 6, "e", false, null, null));
        answer(spot, "a");
        answer(spot, "b");
        answer(spot, "c");

        assertEquals(List.of("a", "b", "c", "e"), identifiers(spot.getSortedTasks()));
    }

    @Test
    public void answersJsonHoldsTheAnswersOfUnblockedTasksUnderTheirId() throws JSONException
    {
        // Task 12 gets no answer, so task 13, whose condition is on 12, stays blocked, and the
        // answer given to it must not be sent.
        Spot spot = spot(task(11, 6, "a", false, null, null), task(12, 6, "open", false, null, null),
                task(13, 6, "blocked", false, "open", "true"));
        answer(spot, "a");
        answer(spot, "a");
        answer(spot, "blocked");

        // The answers sit in an answers object keyed by the task id as text, and each key holds an
        // array of that task's answers.
        JSONObject answers = spot.getAnswersJson().getJSONObject("answers");

        // Worked through: task 11 has two answers, 12 has none and 13 is blocked, so only key 11
        // exists, with two entries written with taskId and acknowledged.
        assertEquals(1, answers.length());
        JSONArray sent = answers.getJSONArray("11");
        assertEquals(2, sent.length());
        assertEquals(11, sent.getJSONObject(0).getLong("taskId"));
        assertTrue(sent.getJSONObject(1).getBoolean("acknowledged"));
    }
}
