/*
 * Tracks one spot finish as it moves through its upload, holding the spot, the moment it was
 * created, a status, and progress counters. Each status change goes through setStatus and
 * broadcasts SPOT_FINISH_STATUS_CHANGED. Each progress update broadcasts TRANSFER_CHANGES. Both
 * broadcasts carry only the spot id under "spot_id", so listeners read the current state back from
 * this object.
 */
package com.melvelio.melvelio.util;

import android.location.Location;
import android.os.Bundle;

import com.melvelio.melvelio.objects.Spot;

import java.io.Serializable;

import org.joda.time.DateTime;

public class SpotFinishContainer implements Serializable, Comparable {
	private Spot spot;
	/**
	 * Being transient, the location is not serialized, so it is null on an instance restored by
	 * Java serialization.
	 */
	private transient Location location;
	private DateTime createdAt;
	private int progress;
	private Status status;
	private String errorMessage;
	private int total;
	private int uploaded;

	/**
	 * Status is set directly here rather than through setStatus, so creating a container sends no
	 * broadcast.
	 */
	public SpotFinishContainer(Spot spot, Location location) {
		this.spot = spot;
		this.location = location;
		status = Status.PENDING;
		createdAt = DateTime.now();
	}

	public Status getStatus() {
		return this.status;
	}

	private void setStatus(Status status) {
		this.status = status;
		notifyStatusChanged();
	}

	public boolean isCancelled() {
		return getStatus() == Status.CANCELLED;
	}

	public void cancel() {
		progress = 0;
		setStatus(Status.CANCELLED);
	}

	public Spot getSpot() {
		return spot;
	}

	public void startUpload(int total) {
		progress = 0;
		// The value -1 marks that nothing has been reported yet; it holds until the first
		// updateProgress call.
		uploaded = -1;
		this.total = total;
		setStatus(Status.UPLOADING);
	}

	public void updateProgress(int progress, int uploaded) {
		this.progress = progress;
		this.uploaded = uploaded;
		notifyTransferChanged();
	}

	public void complete() {
		progress = 100;
		// Sets uploaded to the total passed to startUpload, or to 0 if startUpload was never
		// called.
		uploaded = total;
		setStatus(Status.COMPLETED);
	}

	public void fail(String errorMessage) {
		this.errorMessage = errorMessage;
		progress = 0;
		setStatus(Status.ERROR);
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getProgress() {
		return progress;
	}

	public int getUploaded() {
		return uploaded;
	}

	public int getTotal() {
		return total;
	}

	public enum Status {
		PENDING, UPLOADING, COMPLETED, ERROR, CANCELLED
	}

	public DateTime getCreatedAt() {
		return createdAt;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Orders containers by spot id, highest first. For example, id 5 against id 3 returns -1, so 5
	 * sorts ahead. The argument is cast without a check, so a non-container argument throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		long id1 = getSpot().getId();
		long id2 = ((SpotFinishContainer) o).getSpot().getId();

		if (id1 < id2) return 1;
		if (id1 > id2) return -1;

		return 0;
	}

	/**
	 * Public, so other code can re-broadcast the current status without changing it.
	 */
	public void notifyStatusChanged() {
		Bundle data = new Bundle();
		data.putLong("spot_id", getSpot().getId());
		BroadcastManager.getInstance().sendBroadcast(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED, data);
	}

	private void notifyTransferChanged() {
		Bundle data = new Bundle();
		data.putLong("spot_id", getSpot().getId());
		BroadcastManager.getInstance().sendBroadcast(BroadcastManager.Message.TRANSFER_CHANGES, data);
	}
}
