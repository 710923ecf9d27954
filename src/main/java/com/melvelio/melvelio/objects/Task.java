package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.objects.specificTasks.InfoTask;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task of a spot. The answers are the ones given on this device; a task is completed once it
 * has any. Equality is identity.
 */
public class Task implements Serializable {

    /**
     * Decoded by ordinal from "taskType", so the order must match the server numbering.
     */
    public enum TaskType {Photo, Text, MultipleChoice, Rating, Video, Assignment, Info, DownloadApp,
        HTML, Location, PartnerSurvey}

    private long id;
    private TaskType type;
    private String identifier;
    private String title;
    private String description;
    private boolean optional;
    private DependencyConditions dependencyConditions;
    private ArrayList<TaskAnswer> answers = new ArrayList<>();

    /**
     * Info tasks become InfoTask, every other type a plain Task. id and taskType are required.
     */
    public static Task fromJson(JSONObject json) throws JSONException {
        Task task = TaskType.values()[json.getInt("taskType")] == TaskType.Info ? new InfoTask() : new Task();
        task.parseJson(json);
        return task;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        id = json.getLong("id");
        type = TaskType.values()[json.getInt("taskType")];
        if (!json.isNull("identifier")) identifier = json.getString("identifier");
        if (!json.isNull("title")) title = json.getString("title");
        if (!json.isNull("description")) description = json.getString("description");
        if (!json.isNull("optional")) optional = json.getBoolean("optional");
        // The condition keys sit in the task object itself.
        if (!json.isNull("conditionTaskIdentifier")) dependencyConditions = DependencyConditions.fromJson(json);
    }

    public long getId() {
        return id;
    }

    public TaskType getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isOptional() {
        return optional;
    }

    public DependencyConditions getDependencyConditions() {
        return dependencyConditions;
    }

    /**
     * The list itself, so answers are added and removed through it. Never null.
     */
    public ArrayList<TaskAnswer> getAnswers() {
        return answers;
    }

    public boolean isCompleted() {
        return !getAnswers().isEmpty();
    }

    /**
     * A boolean expression asks for that completed state; any other expression passes once the task
     * is completed.
     */
    public boolean meetsCondition(Object expression) {
        if (expression instanceof Boolean) {
            return isCompleted() == (Boolean) expression;
        }
        return isCompleted();
    }

    public JSONArray getAnswersJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (TaskAnswer answer : getAnswers()) {
            array.put(answer.toJson());
        }
        return array;
    }
}
