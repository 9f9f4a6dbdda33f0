package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.Y_2;

import java.io.Serializable;
import java.util.ArrayList;

public final class HealthMonitorState
{
	// an AnalyticsEventController when batching events, the AppPreferences when used as health monitor
	public Object    owner;
	public Object    startKey;
	public Serializable timestamps;  // count pref key, or the batched timestamps
	public Serializable events;      // value pref key, or the batched events
	public long      valueSum;

	public HealthMonitorState(AnalyticsEventController owner) {
		this.owner = owner;
	}

	public HealthMonitorState() {
	}

	/**
	 * Returns false if the event was not added (other hour or cap reached). Returns true only if
	 * it was added and the batch still has room.
	 */
	public boolean addEventIfAllowed(long time, Y_2 event) {
		if (this.events == null)
			this.events = new ArrayList();

		if (this.timestamps == null)
			this.timestamps = new ArrayList();

		// all events of a batch must fall into the same hour
		if (!((ArrayList)this.events).isEmpty()) {
			// Integer division gives whole hours: 3,599,999 falls into hour 0 and 3,600,000 into
			// hour 1, so these two cannot share a batch.
			if (((Y_2)((ArrayList)this.events).get(0)).tazusawaru() / 1000L / 60L / 60L != event.tazusawaru() / 1000L / 60L / 60L)
				return false;
		}

		long sz = this.valueSum + event.mochizou();

		((AnalyticsEventController)owner).checkState();

		// The sum must stay strictly below the cap. A negative flag becomes 0, which no sum of
		// zero or more fits under.
		if (sz >= Math.max(0, ((Integer)Flags.maxAccumulated.evaluate(null)).intValue()))
			return false;

		this.valueSum = sz;
		((ArrayList)this.events).add(event);
		((ArrayList)this.timestamps).add(Long.valueOf(time));

		int n = ((ArrayList)this.events).size();
		((AnalyticsEventController)owner).checkState();
		// The limit is never below 1. After adding, this returns false once the batch is full.
		return n < Math.max(1, ((Integer)Flags.maxEventsPerBatch.evaluate(null)).intValue());
	}

	/**
	 * Only usable in the health monitor form, where the key fields hold strings. apply() writes
	 * asynchronously.
	 */
	public void reset() {
		((AppPreferences)this.owner).ensureInitialized();
		((AnalyticsContext)((AppPreferences)this.owner).service).clock
			.getClass();
		long now = System.currentTimeMillis();
		SharedPreferences.Editor editor = ((AppPreferences)this.owner).getPrefs().edit();
		editor.remove((String)this.timestamps);
		editor.remove((String)this.events);
		editor.putLong((String)this.startKey, now);
		editor.apply();
	}
}
