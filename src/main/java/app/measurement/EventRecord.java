/*
 * Holds one event record with its app and trigger metadata and writes it to a Parcel as numbered
 * fields. The first constructor normalises its input: it passes the name to Validator, turns an
 * empty appInstanceId into null, and fixes reserved at 0 and extra at null. The second copies
 * every argument unchanged, including reserved and extra. writeToParcel emits all fields inside
 * one object header, so every write must stay between its begin and finish calls.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelWriter;
import safeparcel.ParcelableBase;
import validation.Validator;

import java.util.ArrayList;
import java.util.List;

public final class EventRecord extends ParcelableBase {
    /**
     * Used to read instances back from a Parcel; built as RecordCreator with the argument 4.
     */
    public static final Parcelable.Creator<EventRecord> CREATOR = new RecordCreator(4);

    public final String name;
    public final String appInstanceId;
    public final String origin;
    public final String appId;
    public final long firstTimestamp;
    public final long lastTimestamp;
    public final String packageName;
    public final boolean isDebug;
    public final boolean expired;
    public final long creationTimestamp;
    public final String appVersion;
    public final long reserved;
    public final long duration;
    public final int priority;
    public final boolean isActive;
    public final boolean allowed;
    public final String parametersJson;
    public final Boolean triggerFlag;
    public final long triggerTimeout;
    public final List tags;
    public final String extra;
    public final String eventPayload;
    public final String triggerEvent;
    public final String sourceName;
    public final boolean isRealtime;
    public final long sequence;

    /** Constructor for direct instantiation */
    public EventRecord(
            String name, String appInstanceId, String origin, long creationTimestamp, String appId,
            long firstTimestamp, long lastTimestamp, String packageName, boolean isDebug, boolean expired,
            String appVersion, long duration, int priority, boolean isActive, boolean allowed,
            String parametersJson, Boolean triggerFlag, long triggerTimeout,
            List tags, String eventPayload,
            String triggerEvent, String sourceName,
            boolean isRealtime, long sequence) {

        // The name is checked before any field is assigned. creationTimestamp comes fourth here
        // but tenth in the full constructor, so long arguments are easy to swap.
        Validator.requireNonEmpty(name);

        this.name = name;
        // A null or empty id is stored as null, so writeToParcel writes the same value for both.
        this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.appId = appId;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.packageName = packageName;
        this.isDebug = isDebug;
        this.expired = expired;
        this.appVersion = appVersion;
        this.reserved = 0L; // Reserved
        this.duration = duration;
        this.priority = priority;
        this.isActive = isActive;
        this.allowed = allowed;
        this.parametersJson = parametersJson;
        this.triggerFlag = triggerFlag;
        this.triggerTimeout = triggerTimeout;
        this.tags = tags;
        // extra cannot be set through this constructor; it stays null and field 24 is written from
        // null.
        this.extra = null;
        this.eventPayload = eventPayload;
        this.triggerEvent = triggerEvent;
        this.sourceName = sourceName;
        this.isRealtime = isRealtime;
        this.sequence = sequence;
    }

    /** Constructor that sets every field as given */
    public EventRecord(
            String name, String appInstanceId, String origin, String appId, long firstTimestamp, long lastTimestamp,
            String packageName, boolean isDebug, boolean expired, long creationTimestamp,
            String appVersion, long reserved,
            long duration, int priority, boolean isActive, boolean allowed,
            String parametersJson, Boolean triggerFlag, long triggerTimeout,
            ArrayList tags,
            String extra,
            String eventPayload, String triggerEvent,
            String sourceName, boolean isRealtime, long sequence) {

        // No checks or normalisation here: name is not validated and an empty appInstanceId stays
        // empty.
        this.name = name;
        this.appInstanceId = appInstanceId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.appId = appId;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.packageName = packageName;
        this.isDebug = isDebug;
        this.expired = expired;
        this.appVersion = appVersion;
        this.reserved = reserved;
        this.duration = duration;
        this.priority = priority;
        this.isActive = isActive;
        this.allowed = allowed;
        this.parametersJson = parametersJson;
        this.triggerFlag = triggerFlag;
        this.triggerTimeout = triggerTimeout;
        this.tags = tags;
        this.extra = extra;
        this.eventPayload = eventPayload;
        this.triggerEvent = triggerEvent;
        this.sourceName = sourceName;
        this.isRealtime = isRealtime;
        this.sequence = sequence;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader after every field is written;
        // 20293 is the header id as given.
        int v = ParcelWriter.beginObjectHeader(dest, 20293);
        // Ids run from 2 to 29 in ascending order, skipping 17 and 20; keeping each id and its
        // value type unchanged keeps the written layout the same.
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.writeString(dest, 3, this.appInstanceId);
        ParcelWriter.writeString(dest, 4, this.origin);
        ParcelWriter.writeString(dest, 5, this.appId);
        // Fixed-size fields get an explicit header with their byte size (8 for each long, 4 for
        // each int or boolean), followed by the raw value.
        ParcelWriter.writeFieldHeader(dest, 6, 8);
        dest.writeLong(this.firstTimestamp);
        ParcelWriter.writeFieldHeader(dest, 7, 8);
        dest.writeLong(this.lastTimestamp);
        ParcelWriter.writeString(dest, 8, this.packageName);
        ParcelWriter.writeFieldHeader(dest, 9, 4);
        // Booleans are written as the int 1 or 0.
        dest.writeInt(this.isDebug ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 10, 4);
        dest.writeInt(this.expired ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 11, 8);
        dest.writeLong(this.creationTimestamp);
        ParcelWriter.writeString(dest, 12, this.appVersion);
        ParcelWriter.writeFieldHeader(dest, 13, 8);
        dest.writeLong(this.reserved);
        ParcelWriter.writeFieldHeader(dest, 14, 8);
        dest.writeLong(this.duration);
        ParcelWriter.writeFieldHeader(dest, 15, 4);
        dest.writeInt(this.priority);
        ParcelWriter.writeFieldHeader(dest, 16, 4);
        dest.writeInt(this.isActive ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 18, 4);
        dest.writeInt(this.allowed ? 1 : 0);
        ParcelWriter.writeString(dest, 19, this.parametersJson);

        // Field 21 is only written when the flag is set
        Boolean triggerFlag = this.triggerFlag;
        // Leaving the field out entirely when triggerFlag is null keeps null distinct from false.
        if (triggerFlag != null) {
            ParcelWriter.writeFieldHeader(dest, 21, 4);
            dest.writeInt(triggerFlag.booleanValue() ? 1 : 0);
        }

        ParcelWriter.writeFieldHeader(dest, 22, 8);
        dest.writeLong(this.triggerTimeout);
        List tags = this.tags;
        // A null tags list leaves out field 23; otherwise the strings are framed by their own
        // nested header, begun before and finished after writeStringList.
        if (tags != null) {
            int listStart = ParcelWriter.beginObjectHeader(dest, 23);
            dest.writeStringList(tags);
            ParcelWriter.finishObjectHeader(dest, listStart);
        }

        ParcelWriter.writeString(dest, 24, this.extra);
        ParcelWriter.writeString(dest, 25, this.eventPayload);
        ParcelWriter.writeString(dest, 26, this.triggerEvent);
        ParcelWriter.writeString(dest, 27, this.sourceName);
        ParcelWriter.writeFieldHeader(dest, 28, 4);
        dest.writeInt(this.isRealtime ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 29, 8);
        dest.writeLong(this.sequence);
        // Closing the outer header here covers every field written above; any write placed after
        // this call would fall outside it.
        ParcelWriter.finishObjectHeader(dest, v);
    }
}
