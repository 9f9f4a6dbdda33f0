/*
 * Implements Accessor for two stored identifiers chosen by kind: 0 reads and writes
 * "serial_number" in the ValueHolder, and any other value uses "device_id". Reconciling a cached
 * and an embedded value is delegated to AccountHelper, and comparison to Analytics.valuesMatch.
 */
package U1;

import android.text.TextUtils;
import app.measurement.ValueHolder;

public final class IdAccessor implements Accessor {
    public final int kind;
    public final ValueHolder prefs;

    public IdAccessor(ValueHolder store, int variant) {
        this.kind = variant;
        this.prefs = store;
    }

    @Override
    public final void set(Object value) {
        switch (kind) {
            case 0: {
                // Non-String values fail this cast with a ClassCastException.
                String serial = (String) value;
                prefs.put("serial_number", serial);
                break;
            }
            default: {
                String id = (String) value;
                prefs.put("device_id", id);
                break;
            }
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return prefs.get("serial_number");
            default:
                return prefs.get("device_id");
        }
    }

    @Override
    public final boolean isValid(Object value) {
        // A serial number must be non-empty and not "unknown"; a device id only needs to be
        // non-empty.
        switch (kind) {
            case 0: {
                String serial = (String) value;
                return !TextUtils.isEmpty(serial) && !TextUtils.equals(serial, "unknown");
            }
            default: {
                String id = (String) value;
                return !TextUtils.isEmpty(id);
            }
        }
    }

    @Override
    public final Object resolve(Object cached, Object embedded, AccountHelper util) {
        switch (kind) {
            // The helper itself is wrapped as the serial-number accessor passed to
            // resolveSerialNumber, so AccountHelper must also be a ValueHolder.
            case 0:
                return (String) util.resolveSerialNumber((String) cached, (String) embedded, new IdAccessor(util, 0));
            default:
                return util.resolveDeviceId((String) cached, (String) embedded);
        }
    }

    @Override
    public final boolean matches(Object a, Object b) {
        // Both kinds compare the same way.
        switch (kind) {
            case 0:
                return Analytics.valuesMatch((String) a, (String) b);
            default:
                return Analytics.valuesMatch((String) a, (String) b);
        }
    }
}
