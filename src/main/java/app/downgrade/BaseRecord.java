/*
 * Base for keyed records that subclasses fill from JSON; identity comes only from getKey, so two
 * records with equal keys are equal and hash alike whatever their flags.
 */
package app.downgrade;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRecord {

    /**
     *
     * 抽象记录类
     */
    public boolean enabled;
    public boolean pending;
    public boolean persistent;
    public boolean visible;

    public BaseRecord() {}

    public BaseRecord(boolean pending, boolean persistent) {
        this.pending = pending;
        this.persistent = persistent;
        this.visible = false;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof BaseRecord)) return false;

        BaseRecord otherRecord = (BaseRecord) obj;
        // getKey must not return null on either side, or this throws NullPointerException.
        return (getKey().equals(otherRecord.getKey()));
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    public abstract String getKey();

    public abstract boolean fromJson(JSONObject obj) throws JSONException;
}
