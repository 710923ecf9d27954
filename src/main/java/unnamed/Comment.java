/*
 * Comment record built from a JSON object; fromJson fills every field, and equals and hashCode
 * both use all of them, so the two stay consistent.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public final class Comment implements Serializable
{
	public long id;
	public ProfileDetails author;
	public DateTime createdAt;
	public DateTime updatedAt;
	public String body;
	public boolean isOwn;
	public boolean isEditable;

	/**
	 * id, author, createdAt, body and isOwn are required, and getLong, getJSONObject, getString
	 * and getBoolean throw JSONException when a key is absent; updatedAt and isEditable are
	 * optional, so when absent or JSON null they stay null and false.
	 */
	public static Comment fromJson(JSONObject map) throws JSONException {
		Comment comment = new Comment();
		comment.id = map.getLong("id");
		JSONObject authorJson = map.getJSONObject("author");
		ProfileDetails author = new ProfileDetails();
		author.parseJson(authorJson);
		comment.author = author;
		String createdAt = map.getString("createdAt");
		// The Joda ISO parser accepts a date alone or a date-time with an optional offset, and the
		// same parser is reused for updatedAt.
		DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
		comment.createdAt = parser.parseDateTime(createdAt);
		if (!map.isNull("updatedAt")) {
			comment.updatedAt = parser.parseDateTime(map.getString("updatedAt"));
		}
		comment.body = map.getString("body");
		comment.isOwn = map.getBoolean("isOwn");
		if (!map.isNull("isEditable")) {
			comment.isEditable = map.getBoolean("isEditable");
		}
		return comment;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o) { return true; }
		// author is called directly, so it must be non-null on this side; the timestamps and body
		// go through Objects.equals, which treats two nulls as equal.
		return (o instanceof Comment) &&
            		(this.id == ((Comment) o).id) &&
                    (this.author.equals(((Comment) o).author)) &&
					(Objects.equals(this.createdAt, ((Comment) o).createdAt)) && 
					(Objects.equals(this.updatedAt, ((Comment) o).updatedAt)) &&
					(Objects.equals(this.body, ((Comment) o).body)) &&
					(this.isOwn == ((Comment) o).isOwn) &&
					(this.isEditable == ((Comment) o).isEditable);
	}

	@Override
	public final int hashCode() {
		// XOR of the same fields that equals compares, with a null timestamp or body contributing
		// 0.
		return Long.valueOf(this.id).hashCode() ^ 
            this.author.hashCode() ^ 
            (this.createdAt != null ? this.createdAt.hashCode() : 0) ^
            (this.updatedAt != null ? this.updatedAt.hashCode() : 0) ^
            (this.body != null ? this.body.hashCode() : 0) ^ Boolean.valueOf(this.isOwn).hashCode() ^ 
            Boolean.valueOf(this.isEditable).hashCode();
	}
}
