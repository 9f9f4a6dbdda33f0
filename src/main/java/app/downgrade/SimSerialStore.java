/*
 * Keeps string values in a concurrent map and stores a list of SIM serials as one newline-joined
 * entry; removal also walks the delegate chain.
 */
package app.downgrade;

import android.accounts.AccountManager;
import android.app.Application;
import android.text.TextUtils;

import app.measurement.ValueHolder;

import java.util.concurrent.ConcurrentHashMap;

public final class SimSerialStore extends ValueHolder {

    /**
     *
     * SIM 卡序列号存储类
     */
    public final StoreOwner owner;
    public final AccountManager accountManager;
    public final ConcurrentHashMap values;

    public SimSerialStore(StoreOwner owner, Application app) {
        super(1);
        this.values = new ConcurrentHashMap();
        this.owner = owner;
        this.accountManager = AccountManager.get(app);
    }

    @Override
    public final void putValue(String key, String data) {
        values.put(key, data);
    }


    @Override
    public final String getValue(String key) {
        return (String) values.get(key);
    }


    @Override
    public final String[] getSimSerials() {
        String joined = getValue("sim_serial_number");
        // A missing entry, or one saved from an empty array, yields null rather than an empty
        // array.
        if (TextUtils.isEmpty(joined)) return null;

        return joined.split("\n");
    }


    @Override
    public final void putSimSerials(String[] serials) {

        if (serials == null) return;

        // For example, a and b are stored as one string with a newline between them and read back
        // as two elements.
        putValue("sim_serial_number", TextUtils.join("\n", serials));
    }


    public final void removeRecursive(String key) {
        values.remove(key);
        // The delegate must be a SimSerialStore or null, or the cast throws.
        SimSerialStore store = (SimSerialStore) delegate;
        if (store != null) {
            store.removeRecursive(key);
        }
    }
}
