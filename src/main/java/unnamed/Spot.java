/*
 * Models one spot parsed from JSON, with most of its logic driven by the task list. A task can
 * depend on another task through a condition whose key names that task's identifier.
 * findDependency resolves the key through a lazily built map, and hasDependencyLoop walks the
 * chain. isBlocked, getDisplayItems, areAllTasksDone and getOrderedTasks all filter on the result
 * of that walk. The spot also gives its position and title to the map clustering library and can
 * open its location in an external map app, and equals and hashCode cover every non-transient
 * field.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.MelvelioApplication;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so only non-transient fields are kept. After deserialization the transient caches
 * start empty or false, and tasksByIdentifier and cachedActiveTask are filled again on their next
 * lookup.
 */
public final class Spot implements Serializable, com.google.maps.android.clustering.ClusterItem {
    public long id;
    public double lat;
    public double lng;
    public String title;
    /**
     * Stays null when the JSON has no distance, whereas the primitive fields default to 0.
     */
    public Double distance;
    public int points;
    public boolean locked;
    public String description;
    public String street;
    public int status;
    public boolean welcomeSpot;
    public String currencyCode;
    public Double adjustmentRadius;
    public String category;
    public boolean userFeedbackSubmitted;
    public DateTime statusChangedAt;
    public Boolean checkedIn;
    public String city;
    public Long campaignId;
    public int spotType;
    public String pinUrl;
    public ArrayList protocol;
    /**
     * Left null when the JSON has no tasks key. areAllTasksDone, getOrderedTasks and getActiveTask
     * accept null here, while getDisplayItems and findDependency expect a list.
     */
    public ArrayList<TaskItem> tasks;
    public DateTime validFrom;
    public DateTime validTo;
    public String locale;
    public String postalCode;
    public String reportDescription;
    public String campaign;
    public String price;
    public int blockingDuration;
    public SpotStatus pickedUp;
    public DateTime finishedAt;
    public int newCompanyFeedbackCount;
    /**
     * Identifier-to-task lookup built on the first findDependency call and never rebuilt, so it
     * reflects tasks as they were at that moment.
     */
    public transient HashMap tasksByIdentifier;
    public int companyFeedbackCount;
    public int workingDuration;
    public ArrayList badges;
    
    public transient Locale displayLocale;
    public transient Spanned formattedDescription;
    /**
     * Filled by getActiveTask on its first hit and returned unchanged from then on.
     */
    public transient TrackingTask cachedActiveTask;
    /** Set when the spot's stored answers must stay after it was finished (BufferedChannelConfig releases them otherwise). */
    public transient boolean retained;
    
    /**
     * Collects the items of every unblocked task whose type ordinal is 0 or 4 and casts each item
     * to SyncableImage. These are the ordinals that fromJson's switch turns into PictureTask and
     * VideoTask, and blocked tasks contribute nothing.
     */
    public final ArrayList getDisplayItems() {
        ArrayList items = new ArrayList();
        
        for (Object o : this.tasks) {
            TaskItem task = (TaskItem) o;
            if (!this.isBlocked(task)) {
                int typeIndex = EnumUtils.ordinal(task.type);
                if (typeIndex == 0 || typeIndex == 4) {
                    for (Object item : task.getItems()) {
                        items.add((SyncableImage) item);
                    }
                }
            }
        }
        
        return items;
    }
    
    /**
     * With street S, postal code P and city C it returns "S, P C". Without a street it returns "P
     * C". Without a city it returns only S, and the postal code is dropped. With nothing set it
     * returns the empty string.
     */
    public final String getAddress() {
        String result = "";
        if (this.street != null) {
            result = "" + this.street;
        }
        if (this.city != null) {
            if (!result.isEmpty()) {
                result = result.concat(", ");
            }
            return new StringBuilder(this.postalCode != null ? new StringBuilder(result).append(this.postalCode).append(" ").toString() : result).append(this.city).toString();
        }
        return result;
    }
    
    /**
     * True only when checkedIn is explicitly false; a null (unknown) value gives false.
     */
    public final boolean isNotCheckedIn() {
        return this.checkedIn != null && !this.checkedIn;
    }
    
    /**
     * Returns the task whose identifier equals this task's condition key. It returns null when
     * there is no condition, no key or no match. Tasks without an identifier can never be found.
     * When two tasks share an identifier, the later one in the list wins because its put
     * overwrites the earlier entry.
     */
    public final TaskItem findDependency(TaskItem task) {
        JsonHolder condData = task.condition;
        if (condData == null || condData.key == null) {
            return null;
        }
        
        String key = condData.key;
        
        if (this.tasksByIdentifier == null) {
            this.tasksByIdentifier = new HashMap(this.tasks.size());
            
            for (Object o : this.tasks) {
                TaskItem t = (TaskItem) o;
                if (t.identifier != null) {
                    this.tasksByIdentifier.put(t.identifier, t);
                }
            }
        }
        
        return (TaskItem)this.tasksByIdentifier.get(key);
    }
    
    public final void openInMaps() {
        if(spotType == 1) {
            String latLng = lat + "," + lng;
            String encoded = latLng + "(" + title + ")";

            // The geo URI centres on lat,lng. Its q parameter repeats the coordinates with the
            // title in parentheses, URI-encoded, which is the geo URI form for a labelled pin.
            Uri gmmIntentUri = Uri.parse("geo:" + latLng + "?q=" + Uri.encode(encoded));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // The activity is started from the application object rather than from an Activity,
            // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Any failure, such as no installed app handling the geo URI, is printed and ignored.
            try {
                MelvelioApplication.instance.startActivity(mapIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    
    // Returns true if the task's dependency is itself blocked or its condition is not met.
    public final boolean hasDependencyLoop(TaskItem task, HashSet visited) {
        // No condition, or no matching task, ends the chain as not blocked.
        TaskItem dependency = this.findDependency(task);
        if(dependency == null) {
            return false;
        }
        // Meeting an id already in visited means the chain cycles back on itself. The loop is
        // reported and treated as not blocked, so the recursion stops.
        if(visited.contains(dependency.id)) {
            ErrorReporter.report("BAD SPOT: Endless dependency loop for Task " + dependency.id + " (identifier " + task.identifier + ")!", null);
            return false;
        }
        
        visited.add(dependency.id);
        
        JsonHolder condData = task.condition;
        // Checks the dependency's own chain first, then whether the dependency satisfies this
        // task's condition value. Example: A needs B and B needs C. isBlocked(A) visits A, B and C
        // and finds that C has no dependency (false). So A is blocked only if C fails B's
        // condition or B fails A's condition.
        return (dependency != task && this.hasDependencyLoop(dependency, visited)) || (condData != null && !dependency.matches(condData.value));
    }
    
    /**
     * Seeds visited with the task's own id, so a chain leading back to this task is caught as a
     * loop.
     */
    public final boolean isBlocked(TaskItem task) {
        HashSet visited = new HashSet();
        visited.add(task.id);
        return this.hasDependencyLoop(task, visited);
    }
    
    /**
     * False for a missing or empty task list. Otherwise the result is true only if every task is
     * optional, completed or blocked.
     */
    public final boolean areAllTasksDone() {
        
        if(this.tasks == null || this.tasks.isEmpty()) {
            return false;
        }
        
        for (Object o : this.tasks) {
            TaskItem task = (TaskItem) o;
            if (!task.optional && !task.isCompleted() && !this.isBlocked(task)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Only id is required, and getLong throws JSONException when it is missing. Every other key is
     * read only when isNull is false, which covers both absent keys and JSON null. Skipped fields
     * keep their defaults of 0, false or null.
     */
    public static Spot fromJson(JSONObject json) throws JSONException {
        
        Spot item = new Spot();
        
        item.id = json.getLong("id");
        
        if(!json.isNull("lat")) {
            item.lat = json.getDouble("lat");
        }
        
        if(!json.isNull("lng")) {
            item.lng = json.getDouble("lng");
        }
        
        if(!json.isNull("title")) {
            item.title = json.getString("title");
        }
        
        if(!json.isNull("category")) {
            item.category = json.getString("category");
        }
        
        if(!json.isNull("description")) {
            item.description = json.getString("description");
        }
        
        if(!json.isNull("price")) {
            item.price = json.getString("price");
        }
        
        if(!json.isNull("currencyCode")) {
            item.currencyCode = json.getString("currencyCode");
        }
        
        if(!json.isNull("street")) {
            item.street = json.getString("street");
        }
        
        if(!json.isNull("postalCode")) {
            item.postalCode = json.getString("postalCode");
        }
        
        if(!json.isNull("city")) {
            item.city = json.getString("city");
        }
        
        if (!json.isNull("points")) {
            item.points = json.getInt("points");
        }
        
        if(!json.isNull("spotType")) {
            // Integer codes become values through EnumUtils.values(n)[code], so a code outside
            // that array's range throws ArrayIndexOutOfBoundsException.
            item.spotType = EnumUtils.values(5)[json.getInt("spotType")];
        }
        
        if(!json.isNull("welcomeSpot")) {
            item.welcomeSpot = json.getBoolean("welcomeSpot");
        }
        
        if(!json.isNull("distance")) {
            item.distance = json.getDouble("distance");
        }
        
        if(!json.isNull("locked")) {
            item.locked = json.getBoolean("locked");
        }
        
        if(!json.isNull("newCompanyFeedbackCount")) {
            item.newCompanyFeedbackCount = json.getInt("newCompanyFeedbackCount");
        }
        
        if(!json.isNull("companyFeedbackCount")) {
            item.companyFeedbackCount = json.getInt("companyFeedbackCount");
        }
        
        if(!json.isNull("userFeedbackSubmitted")) {
            item.userFeedbackSubmitted = json.getBoolean("userFeedbackSubmitted");
        }
        
        if(!json.isNull("reportDescription")) {
            item.reportDescription = json.getString("reportDescription");
        }
        
        if (!json.isNull("status")) {
            item.status = EnumUtils.values(14)[json.getInt("status")];
        }
    
        if(!json.isNull("statusChangedAt")) {
            String ts = json.getString("statusChangedAt");
            // dateTimeParser accepts ISO date or date-time text. Malformed text makes Joda-Time
            // throw IllegalArgumentException, which is not caught here and leaves fromJson.
            item.statusChangedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(ts);
        }
    
        if(!json.isNull("validFrom")) {
            String ts = json.getString("validFrom");
            item.validFrom = ISODateTimeFormat.dateTimeParser().parseDateTime(ts);
        }
    
        if(!json.isNull("validTo")) {
            String ts = json.getString("validTo");
            item.validTo = ISODateTimeFormat.dateTimeParser().parseDateTime(ts);
        }
        
        if(!json.isNull("workingDuration")) {
            item.workingDuration = json.getInt("workingDuration");
        }
        
        if(!json.isNull("blockingDuration")) {
            item.blockingDuration = json.getInt("blockingDuration");
        }
        
        if (!json.isNull("adjustmentRadius")) {
            item.adjustmentRadius = json.getDouble("adjustmentRadius");
        }
        
        if(!json.isNull("pickedUp")) {
            // When present, pickedUp must hold both at and until; a missing one throws
            // JSONException.
            JSONObject jsonPU = json.getJSONObject("pickedUp");
            SpotStatus pickedUp = new SpotStatus();
            String at = jsonPU.getString("at");
            DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
            pickedUp.at = parser.parseDateTime(at);
            pickedUp.until = parser.parseDateTime(jsonPU.getString("until"));
            item.pickedUp = pickedUp;
        }
        
        if(!json.isNull("checkedIn")) {
            item.checkedIn = json.getBoolean("checkedIn");
        }
        
        if(!json.isNull("finishedAt")) {
            String ts = json.getString("finishedAt");
            item.finishedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(ts);
        }
        
        if (!json.isNull("tasks")) {
            ArrayList tasks = new ArrayList();
            JSONArray array = json.getJSONArray("tasks");
            
            for(int i = 0; i < array.length(); i++) {
                JSONObject jsonTask = array.getJSONObject(i);
                // The task type code is converted first. Its ordinal then picks the TaskItem
                // subclass, which reads the rest of its own JSON in parse.
                int taskType = jsonTask.getInt("taskType");
                int relevantTaskType = EnumUtils.values(11)[taskType];
                int typeIndex = EnumUtils.ordinal(relevantTaskType);
                TaskItem task;
                switch (typeIndex) {
                    case 0:
                        task = new PictureTask();
                        break;
                    case 1:
                        task = new InputSetting();
                        break;
                    case 2:
                        task = new ChoiceTaskCondition();
                        break;
                    case 3:
                        task = new ItemizedTask();
                        break;
                    case 4:
                        task = new VideoTask();
                        break;
                    case 5:
                        task = new CounterStepDefinition();
                        break;
                    case 6:
                        task = new TrackingTask();
                        break;
                    case 7:
                        task = new DownloadTask();
                        break;
                    case 8:
                        task = new HtmlTask();
                        break;
                    case 9:
                        task = new LocationTaskItem();
                        break;
                    case 10:
                        task = new UrlRule();
                        break;
                    default:
                        task = null;
                }
                task.parse(jsonTask);
                tasks.add(task);
            }
            item.tasks = tasks;
        }
        
        if(!json.isNull("badges")) {
            ArrayList badges = new ArrayList();
            JSONArray array = json.getJSONArray("badges");
            
            for(int i = 0; i < array.length(); i++) {
                JSONObject jsonBadge = array.getJSONObject(i);
                badges.add(Badge.fromJson(jsonBadge));
            }
            
            item.badges = badges;
        }
    
        if(!json.isNull("protocol")) {
            ArrayList statuses = new ArrayList();
            JSONArray array = json.getJSONArray("protocol");
            
            for(int i = 0; i < array.length(); i++) {
                JSONObject jsonStatus = array.getJSONObject(i);
                ProtocolEntry status = new ProtocolEntry();
                // Each protocol entry needs both status and createdAt, converted the same way as
                // the spot's own status and dates.
                status.status = EnumUtils.values(14)[jsonStatus.getInt("status")];
                String ts = jsonStatus.getString("createdAt");
                status.createdAt = ISODateTimeFormat.dateTimeParser().parseDateTime(ts);
                statuses.add(status);
            }
            
            item.protocol = statuses;
        }
        
        if(!json.isNull("pinUrl")) {
            item.pinUrl = json.getString("pinUrl");
        }
        
        if(!json.isNull("locale")) {
            item.locale = json.getString("locale");
        }
        
        if(!json.isNull("campaignId")) {
            item.campaignId = json.getLong("campaignId");
        }
        
        if(!json.isNull("campaign")) {
            item.campaign = json.getString("campaign");
        }
        
        return item;
    
    }
    
    /**
     * Places task in list after its dependency. The task first leaves both the pending list and
     * the unplaced set. Its dependency is then placed recursively if still unplaced, and finally
     * the task is appended. Because the task is removed before recursing, a dependency cycle ends
     * instead of recursing forever.
     */
    public final void addTaskWithDependencies(ArrayList list, TaskItem task, ArrayList tasks, HashSet blocked) {
        tasks.remove(task);
        blocked.remove(task);
        TaskItem dependency = this.findDependency(task);
        
        if (dependency != null && blocked.contains(dependency)) {
            this.addTaskWithDependencies(list, dependency, tasks, blocked);
        }
        
        list.add(task);
    }
    
    
    // Orders the unblocked tasks so that each dependency comes before the task that needs it.
    public final ArrayList getOrderedTasks() {
        ArrayList tasks = new ArrayList();
        if (this.tasks != null) {
            for (Object o : this.tasks) {
                TaskItem task = (TaskItem) o;
                if (!this.isBlocked(task)) {
                    tasks.add(task);
                }
            }
        }
        
        // Holds the tasks not yet placed in list; addTaskWithDependencies removes each one as it
        // places it.
        HashSet blockedTasks = new HashSet(tasks);
        ArrayList list = new ArrayList(tasks.size());
        // Each pass removes at least the head task, so the loop ends. Example: pending [B, A] with
        // B depending on A gives list [A, B].
        while (!tasks.isEmpty()) {
            TaskItem task = (TaskItem)tasks.get(0);
            this.addTaskWithDependencies(list, task, tasks, blockedTasks);
        }
        
        return list;
    }
    
    /**
     * Builds a new LatLng from the current lat and lng on every call.
     */
    public final LatLng getLatLng() { return new LatLng(this.lat, this.lng); }

    /** A pin of the spots map (maps-utils ClusterManager of MapFragmentHolder). */
    @Override
    public final LatLng getPosition() { return getLatLng(); }

    @Override
    public final String getTitle() { return this.title; }

    @Override
    public final String getSnippet() { return null; }

    @Override
    public final Float getZIndex() { return null; }
    
    /**
     * Scans for the first task with type 7 whose active flag is set and caches it. When none is
     * found nothing is cached, so later calls scan again. A cached task is still returned even if
     * its flag changes later.
     */
    public final TrackingTask getActiveTask() {
        if(cachedActiveTask != null) {
            return cachedActiveTask;
        }
        
        if(tasks != null) {
            for (Object o : tasks) {
                TaskItem task = (TaskItem) o;
                if (task.type == 7) {
                    TrackingTask tracker = (TrackingTask) task;
                    if (tracker.active) {
                        cachedActiveTask = tracker;
                        return tracker;
                    }
                }
            }
        }
        
        return null;
    }
    
    @Override
    public final int hashCode() {
        // Every public field except the transient caches feeds this XOR. Changing any of them
        // changes the hash, so do not mutate an instance while it is a key in a hash set or map.
        int result = Long.valueOf(this.id).hashCode();
        result ^= Double.valueOf(this.lat).hashCode();
        result ^= Double.valueOf(this.lng).hashCode();
        result ^= this.title != null ? this.title.hashCode() : 0;
        result ^= this.category != null ? this.category.hashCode() : 0;
        result ^= this.description != null ? this.description.hashCode() : 0;
        result ^= this.price != null ? this.price.hashCode() : 0;
        result ^= this.currencyCode != null ? this.currencyCode.hashCode() : 0;
        result ^= this.street != null ? this.street.hashCode() : 0;
        result ^= this.postalCode != null ? this.postalCode.hashCode() : 0;
        result ^= this.city != null ? this.city.hashCode() : 0;
        result ^= this.points;
        // A spotType or status of 0 adds 0 to the hash; any other value adds its EnumUtils
        // ordinal.
        result ^= this.spotType != 0 ? EnumUtils.ordinal(this.spotType) : 0;
        result ^= Boolean.valueOf(this.welcomeSpot).hashCode();
        result ^= this.distance != null ? this.distance.hashCode() : 0;
        result ^= Boolean.valueOf(this.locked).hashCode();
        result ^= this.newCompanyFeedbackCount;
        result ^= this.companyFeedbackCount;
        result ^= Boolean.valueOf(this.userFeedbackSubmitted).hashCode();
        result ^= this.reportDescription != null ? this.reportDescription.hashCode() : 0;
        result ^= this.status != 0 ? EnumUtils.ordinal(this.status) : 0;
        result ^= this.statusChangedAt != null ? this.statusChangedAt.hashCode() : 0;
        result ^= this.validFrom != null ? this.validFrom.hashCode() : 0;
        result ^= this.validTo != null ? this.validTo.hashCode() : 0;
        result ^= this.workingDuration;
        result ^= this.blockingDuration;
        result ^= this.adjustmentRadius != null ? this.adjustmentRadius.hashCode() : 0;
        result ^= this.pickedUp != null ? this.pickedUp.hashCode() : 0;
        result ^= this.checkedIn != null ? this.checkedIn.hashCode() : 0;
        result ^= this.finishedAt != null ? this.finishedAt.hashCode() : 0;
        // tasks, badges and protocol hash by their elements, so a change inside any of these lists
        // also changes the hash.
        result ^= this.tasks != null ? this.tasks.hashCode() : 0;
        result ^= this.badges != null ? this.badges.hashCode() : 0;
        result ^= this.protocol != null ? this.protocol.hashCode() : 0;
        result ^= this.pinUrl != null ? this.pinUrl.hashCode() : 0;
        result ^= this.locale != null ? this.locale.hashCode() : 0;
        result ^= this.campaignId != null ? this.campaignId.hashCode() : 0;
        result ^= this.campaign != null ? this.campaign.hashCode() : 0;
        return result;
    }
    
    @Override
    public final boolean equals(Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        // If the object is of the wrong type, return false.
        if (!(obj instanceof Spot)) {
            return false;
        }
        
        // lat and lng compare with ==, and the lists compare element by element, in order, through
        // Objects.equals.
        Spot rhs = (Spot) obj;
        
        // Check each field.
        return this.id == rhs.id &&
                this.lat == rhs.lat &&
                this.lng == rhs.lng &&
                Objects.equals(this.title, rhs.title) &&
                Objects.equals(this.category, rhs.category) &&
                Objects.equals(this.description, rhs.description) &&
                Objects.equals(this.price, rhs.price) &&
                Objects.equals(this.currencyCode, rhs.currencyCode) &&
                Objects.equals(this.street, rhs.street) &&
                Objects.equals(this.postalCode, rhs.postalCode) &&
                Objects.equals(this.city, rhs.city) &&
                this.points == rhs.points &&
                this.spotType == rhs.spotType &&
                this.welcomeSpot == rhs.welcomeSpot &&
                Objects.equals(this.distance, rhs.distance) &&
                this.locked == rhs.locked &&
                this.newCompanyFeedbackCount == rhs.newCompanyFeedbackCount &&
                this.companyFeedbackCount == rhs.companyFeedbackCount &&
                this.userFeedbackSubmitted == rhs.userFeedbackSubmitted &&
                Objects.equals(this.reportDescription, rhs.reportDescription) &&
                this.status == rhs.status &&
                Objects.equals(this.statusChangedAt, rhs.statusChangedAt) &&
                Objects.equals(this.validFrom, rhs.validFrom) &&
                Objects.equals(this.validTo, rhs.validTo) &&
                this.workingDuration == rhs.workingDuration &&
                this.blockingDuration == rhs.blockingDuration &&
                Objects.equals(this.adjustmentRadius, rhs.adjustmentRadius) &&
                Objects.equals(this.pickedUp, rhs.pickedUp) &&
                Objects.equals(this.checkedIn, rhs.checkedIn) &&
                Objects.equals(this.finishedAt, rhs.finishedAt) &&
                Objects.equals(this.tasks, rhs.tasks) &&
                Objects.equals(this.badges, rhs.badges) &&
                Objects.equals(this.protocol, rhs.protocol) &&
                Objects.equals(this.pinUrl, rhs.pinUrl) &&
                Objects.equals(this.locale, rhs.locale) &&
                Objects.equals(this.campaignId, rhs.campaignId) &&
                Objects.equals(this.campaign, rhs.campaign);
    }
}
