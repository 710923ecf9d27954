/*
 * Holds one spot as sent by the server, parsed field by field from a JSON object, and exposes it
 * to the map clustering library as a positioned item. It also derives display values (address,
 * locale, formatted description, distance in metres) and drives the task workflow. Each task may
 * depend on another task named by identifier. Blocking, completion checks, answer export and task
 * ordering all go through isTaskBlocked, which resolves those identifiers through a lookup map
 * built on first use. The transient caches are not serialized, so after deserialization they start
 * empty and are rebuilt on the next call.
 */
package com.melvelio.melvelio.objects;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.objects.specificTaskAnswers.CameraTaskAnswer;
import com.melvelio.melvelio.objects.specificTasks.InfoTask;
import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two spots are equal when their ids match, and hashCode also depends only on the id, so parsed
 * copies of the same spot collapse in sets and maps.
 */
public class Spot implements ClusterItem, Serializable {
    private long id;
    private double lat;
    private double lng;
    private String title;
    private String category;
    private String description;
    private String price;
    private String currencyCode;
    private String street;
    private String postalCode;
    private String city;
    private int points;
    private SpotType spotType;
    private boolean welcomeSpot;
    /**
     * Kept in kilometres: getDistanceMeters multiplies by 1000 and setDistanceMeters divides by
     * it. It stays null until parsed or set.
     */
    private Double distance;
    private boolean locked;
    private int newCompanyFeedbackCount;
    private int companyFeedbackCount;
    private boolean userFeedbackSubmitted;
    private String reportDescription;

    private SpotStatus status;
    private DateTime validFrom;
    private DateTime validTo;
    private int workingDuration;
    private int blockingDuration;
    /**
     * Also in kilometres, as getAdjustmentRadiusMeters shows by multiplying by 1000.
     */
    private Double adjustmentRadius;
    private TimeRange pickedUp;
    /**
     * Three states: null means unknown, which isNotCheckedIn and isReadyToFinish treat as checked
     * in.
     */
    private Boolean checkedIn;
    private DateTime finishedAt;
    private ArrayList<Task> tasks;
    /**
     * Maps task identifier to task. It is filled on the first findTaskByIdentifier call and reused
     * afterwards.
     */
    private transient HashMap<String, Task> taskMap;
    private ArrayList<Badge> badges;
    private ArrayList<SpotProtocol> protocol;
    private String pinUrl;
    private String locale;

    // Lazily computed values
    private transient InfoTask cachedInfoTask;
    private transient Locale cachedLocale;
    private transient Spanned descriptionHtml;

    /**
     * The server sends these as integers that are looked up by ordinal, so the order of the
     * constants must match the server's numbering.
     */
    public enum SpotType {Regular, Test, Template, Regional, Reportable}

    /**
     * Also decoded by ordinal in Spot, SpotProtocol and SpotSummaryGroup, so new constants may
     * only be appended in the server's order.
     */
    public enum SpotStatus {Open, InProcess, Cancelled, Finished, ReadyForPayment, Paid,
        Rejected, PaymentPending, PaymentReceived, InReview, Retracted, Enabled, Disabled, Improvable}

    public static Spot fromJson(JSONObject json) throws JSONException {
        Spot s = new Spot();
        s.parseJson(json);
        return s;
    }

    /**
     * Only id is required; getLong throws JSONException when it is missing. For every other key,
     * isNull is true both for an absent key and for JSON null, so the field keeps its default (0,
     * false or null).
     */
    protected void parseJson(JSONObject json) throws JSONException {
        id = json.getLong("id");
        if (!json.isNull("lat")) lat = json.getDouble("lat");
        if (!json.isNull("lng")) lng = json.getDouble("lng");
        if (!json.isNull("title"))  title = json.getString("title");
        if (!json.isNull("category")) category = json.getString("category");
        if (!json.isNull("description")) description = json.getString("description");
        if (!json.isNull("price"))  price = json.getString("price");
        if (!json.isNull("currencyCode")) currencyCode = json.getString("currencyCode");
        if (!json.isNull("street")) street = json.getString("street");
        if (!json.isNull("postalCode")) postalCode = json.getString("postalCode");
        if (!json.isNull("city")) city = json.getString("city");
        if (!json.isNull("points")) points = json.getInt("points");
        // An integer of 1 yields Test. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException rather than JSONException.
        if (!json.isNull("spotType")) spotType = SpotType.values()[json.getInt("spotType")];
        if (!json.isNull("welcomeSpot")) welcomeSpot = json.getBoolean("welcomeSpot");
        if (!json.isNull("distance")) distance = json.getDouble("distance");
        if (!json.isNull("locked")) locked = json.getBoolean("locked");
        if (!json.isNull("newCompanyFeedbackCount")) newCompanyFeedbackCount = json.getInt("newCompanyFeedbackCount");
        if (!json.isNull("companyFeedbackCount")) companyFeedbackCount = json.getInt("companyFeedbackCount");
        if (!json.isNull("userFeedbackSubmitted")) userFeedbackSubmitted = json.getBoolean("userFeedbackSubmitted");
        if (!json.isNull("reportDescription")) reportDescription = json.getString("reportDescription");

        if (!json.isNull("status")) status = SpotStatus.values()[json.getInt("status")];
        if (!json.isNull("validFrom")) validFrom = DateParser.parse(json.getString("validFrom"));
        if (!json.isNull("validTo")) validTo = DateParser.parse(json.getString("validTo"));
        if (!json.isNull("workingDuration")) workingDuration = json.getInt("workingDuration");
        if (!json.isNull("blockingDuration")) blockingDuration = json.getInt("blockingDuration");
        if (!json.isNull("adjustmentRadius")) adjustmentRadius = json.getDouble("adjustmentRadius");
        if (!json.isNull("pickedUp")) pickedUp = TimeRange.fromJson(json.getJSONObject("pickedUp"));
        if (!json.isNull("checkedIn")) checkedIn = json.getBoolean("checkedIn");
        if (!json.isNull("finishedAt")) finishedAt = DateParser.parse(json.getString("finishedAt"));
        // Each list is built locally and assigned only once complete. If any element fails to
        // parse, the exception leaves the field as it was.
        if (!json.isNull("tasks")) {
            ArrayList<Task> tasks = new ArrayList<Task>();
            JSONArray returnedTasks = json.getJSONArray("tasks");
            for (int i = 0; i < returnedTasks.length(); i++) {
                JSONObject taskJson = returnedTasks.getJSONObject(i);
                tasks.add(Task.fromJson(taskJson));
            }
            this.tasks = tasks;
        }
        if (!json.isNull("badges")) {
            ArrayList<Badge> badges = new ArrayList<Badge>();
            JSONArray returnedBadges = json.getJSONArray("badges");
            for (int i = 0; i < returnedBadges.length(); i++) {
                JSONObject badgeJson = returnedBadges.getJSONObject(i);
                badges.add(Badge.fromJson(badgeJson));
            }
            this.badges = badges;
        }
        if (!json.isNull("protocol")) {
            ArrayList<SpotProtocol> protocol = new ArrayList<SpotProtocol>();
            JSONArray returnedProtocol = json.getJSONArray("protocol");
            for (int i = 0; i < returnedProtocol.length(); i++) {
                JSONObject protocolJson = returnedProtocol.getJSONObject(i);
                protocol.add(SpotProtocol.fromJson(protocolJson));
            }
            this.protocol = protocol;
        }
        if (!json.isNull("pinUrl")) pinUrl = json.getString("pinUrl");
        if (!json.isNull("locale")) locale = json.getString("locale");
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getStreet() {
        return street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public int getPoints() {
        return points;
    }

    public SpotType getSpotType() {
        return spotType;
    }

    public boolean isWelcomeSpot() {
        return welcomeSpot;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getNewCompanyFeedbackCount() {
        return newCompanyFeedbackCount;
    }

    public int getCompanyFeedbackCount() {
        return companyFeedbackCount;
    }

    public boolean isUserFeedbackSubmitted() {
        return userFeedbackSubmitted;
    }

    public String getReportDescription() {
        return reportDescription;
    }

    public SpotStatus getStatus() {
        return status;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public DateTime getValidTo() {
        return validTo;
    }

    public int getWorkingDuration() {
        return workingDuration;
    }

    public int getBlockingDuration() {
        return blockingDuration;
    }

    public Double getAdjustmentRadius() {
        return adjustmentRadius;
    }

    public TimeRange getPickedUp() {
        return pickedUp;
    }

    public Boolean getCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(Boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public DateTime getFinishedAt() {
        return finishedAt;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    private HashMap<String, Task> getTaskMap() {
        return taskMap;
    }

    private void setTaskMap(HashMap<String, Task> taskMap) {
        this.taskMap = taskMap;
    }

    public ArrayList<SpotProtocol> getProtocol() {
        return protocol;
    }

    public String getPinUrl() {
        return pinUrl;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Spot) && (this.getId() == ((Spot)o).getId());
    }

    /**
     * Coordinates of exactly 0,0 are taken to mean the spot has no position. In that case, or with
     * a null location, the stored distance is left unchanged. distanceBetween writes metres into
     * the first array slot, which is then stored as kilometres.
     */
    public void updateDistanceFrom(Location location) {
        if (location != null && (getLat() != 0 || getLng() != 0)) {
            float[] distanceArray = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), getLat(),
                    getLng(), distanceArray);
            this.setDistanceMeters(distanceArray[0]);
        }
    }

    /**
     * A stored distance of 1.25 km returns 1250f, and a null distance returns 0.
     */
    public float getDistanceMeters() {
        Double dist = this.getDistance();
        double d = dist != null ? dist * 1000.0 : 0;
        return (float) d;
    }

    /**
     * 1500 m is stored as 1.5.
     */
    public void setDistanceMeters(float distance) {
        this.setDistance(distance / 1000.0);
    }

    /**
     * A radius of 0.0504 km gives 50.4, which rounds to 50. The rounded long is narrowed to int.
     */
    public int getAdjustmentRadiusMeters() {
        return (int) Math.round(getAdjustmentRadius() * 1000);
    }

    /**
     * "de_AT" becomes Locale("de", "AT") and "de" becomes Locale("de"). The split limit of 2
     * leaves any further underscores in the country part. A null locale string leaves the cache
     * null, so the check repeats on each call.
     */
    public Locale getLocaleObject() {
        if (cachedLocale == null) {
            String locale = getLocale();
            if (locale != null) {
                String[] split = locale.split("_", 2);
                cachedLocale = split.length > 1 ? new Locale(split[0], split[1]) : new Locale(split[0]);
            }
        }
        return cachedLocale;
    }

    /**
     * With street "Main 1", postal code "1010" and city "Town", the result is "Main 1, 1010 Town".
     * The postal code is only added when a city is present. With nothing set, the result is an
     * empty string.
     */
    public String getAddress() {
        String address = "";
        if (getStreet() != null) {
            address += getStreet();
        }
        if (getCity() != null) {
            if (address.length() > 0) {
                address += ", ";
            }
            if (getPostalCode() != null) {
                address += getPostalCode() + " ";
            }
            address += getCity();
        }
        return address;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(getLat(), getLng());
    }

    /**
     * The clustering library receives no snippet and no z-index for spot markers.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    /**
     * Turns a small markup into HTML. Angle brackets are escaped first, so any HTML in the text
     * shows literally. Then **x** becomes coloured bold, *x* becomes bold, _x_ becomes italic and
     * line breaks become <br>. The double-asterisk rule must run before the single one, otherwise
     * *x* would consume its inner pair. Each match needs a non-space first character plus at least
     * one more, so "*a*" stays unchanged. A null description is not cached.
     */
    public Spanned getDescriptionHtml() {
        if (descriptionHtml == null) {
            String descriptionText = getDescription();
            if (descriptionText != null) {
                descriptionHtml =
                        Html.fromHtml(descriptionText
                            .replaceAll("<", "&lt;")
                            .replaceAll(">", "&gt;")
                            .replaceAll("\\*\\*([^\\s][^\\*]+)\\*\\*", "<b><font color='#FB523B'>$1</font></b>")
                            .replaceAll("\\*([^\\s][^\\*]+)\\*", "<b>$1</b>")
                            .replaceAll("_([^\\s][^_]+)_", "<i>$1</i>")
                            .replaceAll("\\r?\\n|\\n", "<br>"));
            }
        }
        return descriptionHtml;
    }

    /**
     * Returns the first Info task flagged primary. The cast relies on Info-typed tasks being
     * InfoTask instances. A miss is not cached, so the scan repeats on later calls.
     */
    public InfoTask getInfoTask() {
        if (cachedInfoTask != null) {
            return cachedInfoTask;
        }
        if (getTasks() != null) {
            for (Task t : getTasks()) {
                if (t.getType() == Task.TaskType.Info) {
                    InfoTask infoTask = (InfoTask)t;
                    if (infoTask.isPrimary()) {
                        cachedInfoTask = infoTask;
                        return cachedInfoTask;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True as soon as any unblocked task holds at least one answer. A spot without tasks gives
     * false.
     */
    public boolean hasPendingTasks() {
        if (getTasks() != null) {
            for (Task t : getTasks()) {
                if (t.getAnswers().size() > 0 && !isTaskBlocked(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null when there is no pick-up range, otherwise whether its end lies in the past.
     */
    public Boolean getPickupRangeEnded() {
        TimeRange timeRange = getPickedUp();
        return (timeRange == null ? null : timeRange.getEnd().isBeforeNow());
    }

    /**
     * Returns true only if the checked-in flag is known and false.
     * An undefined (null) flag counts as checked in.
     */
    public boolean isNotCheckedIn() {
        return (getCheckedIn() != null && !getCheckedIn());
    }

    /**
     * A null pick-up result counts as not ended, because Boolean.TRUE.equals(null) is false.
     */
    public boolean isReadyToFinish() {
        return (getStatus() == SpotStatus.InProcess &&
            !isNotCheckedIn() && // Checked in
            areTasksComplete() &&
            !Boolean.TRUE.equals(getPickupRangeEnded()));
    }

    /**
     * Iterates getTasks() without a null check, so it needs a spot whose JSON carried tasks.
     * Answers of photo and video tasks are cast to CameraTaskAnswer.
     */
    public ArrayList<CameraTaskAnswer> getCameraTaskAnswers() {
        ArrayList<CameraTaskAnswer> cameraTaskAnswers = new ArrayList<>();
        for (Task t : getTasks()) {
            if (!isTaskBlocked(t)) {
                switch (t.getType()) {
                    case Photo:
                    case Video:
                        for (TaskAnswer ta : t.getAnswers()) {
                            cameraTaskAnswers.add((CameraTaskAnswer) ta);
                        }
                        break;
                }
            }
        }
        return cameraTaskAnswers;
    }

    /**
     * Produces {"answers": {"42": [...]}}, keyed by task id as text. Blocked tasks and tasks with
     * an empty answer array are left out. Like getCameraTaskAnswers, it expects tasks to be
     * present.
     */
    public JSONObject getAnswersJson() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject answers = new JSONObject();
        for (Task t : getTasks()) {
            if (!isTaskBlocked(t)) {
                JSONArray taskAnswers = t.getAnswersJson();
                if (taskAnswers.length() > 0) {
                    answers.put(String.valueOf(t.getId()), taskAnswers);
                }
            }
        }
        result.put("answers", answers);
        return result;
    }

    /**
     * A spot with no tasks is never complete. Otherwise, every task must be completed, optional or
     * blocked.
     */
    public boolean areTasksComplete() {
        ArrayList<Task> tasks = getTasks();
        if (tasks == null || tasks.size() == 0) {
            return false;
        }
        boolean complete = true;
        for (Task t : tasks) {
            if (!t.isCompleted() && !t.isOptional() && !isTaskBlocked(t)) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    /**
     * On first use, maps each non-null identifier to its task, and a later task with the same
     * identifier replaces an earlier one. Unknown identifiers return null. The map is never
     * rebuilt, and building it needs a non-null task list.
     */
    public Task findTaskByIdentifier(String taskIdentifier) {
        HashMap<String, Task> map = getTaskMap();
        if (map == null) {
            ArrayList<Task> tasks = getTasks();
            map = new HashMap<>(tasks.size());
            for (Task t : tasks) {
                String tIdentifier = t.getIdentifier();
                if (tIdentifier != null) {
                    map.put(tIdentifier, t);
                }
            }
            setTaskMap(map);
        }
        return map.get(taskIdentifier);
    }

    /**
     * The starting task's id is passed along so that a chain leading back to it can be recognised.
     */
    public boolean isTaskBlocked(Task t) {
        return isBlockedRecursive(t, t.getId());
    }

    /**
     * A task is blocked when the task it depends on is itself blocked, or when that task fails
     * this task's condition expression. If C depends on B and B depends on A, C is blocked when A
     * fails B's condition or when B fails C's condition. Reaching the starting task again logs the
     * error and leaves that link unblocked. The dependencyTask != t guard stops recursion for a
     * task that names itself.
     */
    private boolean isBlockedRecursive(Task t, long taskId) {
        boolean blocked = false;
        Task dependencyTask = getDependencyTask(t);
        if (dependencyTask != null) {
            if (dependencyTask.getId() == taskId) {
                // This is a serious error case. Should never reach this point,
                // or else there's a loop in the task dependencies, which is not supported.
                Log.e("Spot", "*** WARNING: Endless dependency loop for Task " + t.getId() + " " +
                        "(identifier " + t.getIdentifier() + ") *** BAD SPOT! PLEASE FIX IT!");
            } else {
                DependencyConditions dependencyConditions = t.getDependencyConditions();
                if ((dependencyTask != t && isBlockedRecursive(dependencyTask, taskId)) ||
                        (dependencyConditions != null && !dependencyTask.meetsCondition(dependencyConditions.getExpression()))) {
                    blocked = true;
                }
            }
        }
        return blocked;
    }

    /**
     * Null when the task has no conditions, the conditions name no identifier, or the identifier
     * matches no task.
     */
    public Task getDependencyTask(Task t) {
        DependencyConditions dependency = t.getDependencyConditions();
        if (dependency != null) {
            String taskIdentifier = dependency.getTaskIdentifier();
            if (taskIdentifier != null) {
                return findTaskByIdentifier(taskIdentifier);
            }
        }
        return null;
    }

    /**
     * The task argument does not affect the result; every task gets the same answer.
     */
    public boolean isTaskCheckedOut(Task task) {
        /*
         * If the user is not checked in, every task counts as checked out.
         */
        return (isNotCheckedIn());
    }

    /**
     * Returns the unblocked tasks in their original order, except that a task's dependency is
     * moved ahead of it when both are unblocked. With [B, A] where B depends on A, the result is
     * [A, B].
     */
    public ArrayList<Task> getSortedTasks() {
        // Collect all tasks that are not blocked
        ArrayList<Task> tasks = new ArrayList<>();
        ArrayList<Task> originalTasks = getTasks();
        if (originalTasks != null) {
            for (Task t : originalTasks) {
                if (!isTaskBlocked(t)) {
                    tasks.add(t);
                }
            }
        }

        // Holds the tasks not yet placed, so that each task is added exactly once even when
        // several tasks share a dependency.
        Set<Task> pendingTasks = new HashSet<>();
        pendingTasks.addAll(tasks);
        ArrayList<Task> sortedTasks = new ArrayList<>(tasks.size());
        // Each addTaskInOrder call removes at least the first element of tasks, so the loop ends.
        while (tasks.size() > 0) {
            addTaskInOrder(sortedTasks, tasks.get(0), tasks, pendingTasks);
        }
        return sortedTasks;
    }

    /**
     * The task is removed before recursing, so dependency cycles stop. With A depending on B and B
     * depending on A, placing A recurses into B, B's dependency is no longer pending, and the
     * result is B then A.
     */
    private void addTaskInOrder(ArrayList<Task> sorted, Task task,
                                ArrayList<Task> inputList, Set<Task> pending) {
        inputList.remove(task);
        pending.remove(task);
        Task dependencyTask = getDependencyTask(task);
        if (dependencyTask != null && pending.contains(dependencyTask)) {
            addTaskInOrder(sorted, dependencyTask, inputList, pending);
        }
        sorted.add(task);
    }

    public boolean isRegular() {
        return getSpotType() == SpotType.Regular;
    }

    /**
     * For Regular spots only, builds "geo:lat,lng?q=" followed by the encoded "lat,lng(title)",
     * which opens a map app with a labelled pin. FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the application context rather than from an Activity.
     */
    public void openInMaps() {
        if (isRegular()) {
            String geoData = getLat() + "," + getLng();
            Uri uri = Uri.parse("geo:" + geoData + "?q=" +
                    Uri.encode(geoData + "(" + getTitle() + ")"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MelvelioApplication.instance.startActivity(intent);
        }
    }

    /**
     * Depends only on the id, matching equals. The long id is narrowed to int before mixing.
     */
    @Override
    public int hashCode() {
        return ((int) getId() + 991) * 991;
    }
}
