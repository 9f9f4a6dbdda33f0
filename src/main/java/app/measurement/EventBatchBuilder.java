/*
 * Accumulates per-field state from EventEntry objects and assembles it into a U_2 message through
 * m1_2 builders. addEntry updates four stores, all keyed by field id: a bitset of boolean values,
 * a bitset of keys seen with a marker, the latest timestamp in seconds, and a list of values in
 * seconds. buildPacket reads all four stores, so it should run after the entries are added. It
 * sorts each value list in place, so later entries append to an already sorted list. The two
 * constructors start from different states: an empty builder with flag true, or a preloaded one
 * with flag false.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.D2_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m1_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Collects per-field values and builds them into a protobuf message.
public final class EventBatchBuilder {
    /**
     * Set only by the constructors (true for the empty builder, false for the preloaded one) and
     * copied into the packet by buildPacket.
     */
    public final boolean flag;
    public final BitSet booleanValues; // Bitset of field values
    public final BitSet presentKeys; // Bitset of field keys that are present
    public final Map timestamps; // Map of field id to latest event update in seconds.
    public final collection.IntMap lists; // Map of field ids to lists of field values, for listable fields.
    /**
     * Null unless passed to the first constructor; when set, buildPacket attaches it to the packet
     * before the newly built j0_2 is added.
     */
    public j0_2 appInfo;
    public final String appId;
    /**
     * addEntry casts its context to MeasurementService to read flags, so that cast must hold.
     */
    public final AnalyticsValueHolder component;

    /**
     * The bitsets and timestamp map are kept by reference, so later addEntry calls change the
     * caller's objects. Each lists entry holds one Long, which is wrapped in a new one-element
     * ArrayList so more values can be appended.
     */
    public EventBatchBuilder(AnalyticsValueHolder component, String appId, j0_2 appInfo,
                    BitSet booleanValues, BitSet presentKeys, collection.IntMap timestamps, collection.IntMap lists) {
        this.component = component;
        this.appId = appId;
        this.booleanValues = booleanValues;
        this.presentKeys = presentKeys;
        this.timestamps = timestamps;
        this.lists = new collection.IntMap(0, 0);

        for (Integer fieldId : (Iterable<Integer>) (collection.KeySet) lists.keySet()) {
            ArrayList values = new ArrayList();
            values.add((Long) lists.getOrDefault(fieldId, null));
            this.lists.put(fieldId, values);
        }

        this.flag = false;
        this.appInfo = appInfo;
    }

    /**
     * Starts with fresh empty stores and no appInfo.
     */
    public EventBatchBuilder(AnalyticsValueHolder component, String appId) {
        this.component = component;
        this.appId = appId;
        this.flag = true;
        this.booleanValues = new BitSet();
        this.presentKeys = new BitSet();
        this.timestamps = new collection.IntMap(0, 0);
        this.lists = new collection.IntMap(0, 0);
    }

    /**
     * Adds an event entry to be converted into the proto.
     *
     * @param entry The entry to be added.
     */
    public final void addEntry(EventEntry entry) {
        // Each part of the entry below is applied independently, so an entry with only some fields
        // non-null updates only those stores.
        int fieldId = entry.getKey();
        if (entry.marker != null) {
            presentKeys.set(fieldId, true);
        }

        if (entry.enabled != null) {
            booleanValues.set(fieldId, entry.enabled.booleanValue());
        }

        if (entry.timestampMillis != null) {
            Integer key = fieldId;
            Map updateTimestamps = this.timestamps;
            Long existing = (Long) updateTimestamps.get(key);
            // Milliseconds are truncated to whole seconds, so 1999 becomes 1. The stored value is
            // replaced only by a strictly later second, so the map keeps the maximum.
            long timestamp = entry.timestampMillis / 1000;
            if (existing == null || timestamp > existing) {
                updateTimestamps.put(key, timestamp);
            }
        }

        if (entry.value != null) {
            collection.BaseMap listsMap = this.lists;
            Integer key = fieldId;
            // The list for a field is created on its first value.
            List values = (List) listsMap.getOrDefault(key, null);
            if (values == null) {
                values = new ArrayList();
                listsMap.put(key, values);
            }

            // Clearing before the append leaves the new value as the only one in the list.
            if (entry.shouldClear()) {
                values.clear();
            }
            D2_2.tamako();

            ValueHolder valueHolder = this.component;
            FlagStore flagStore = ((MeasurementService) valueHolder.context).flags;
            FlagDefinition controlFlag = FlagDefinitions.definition;
            String packageName = this.appId;

            // When this flag is on, an entry asking for a sampling reset also empties the list
            // before its value is added.
            if (flagStore.getBooleanFlag(packageName, controlFlag)) {
                if (entry.shouldResetSampling()) {
                    values.clear();
                }
            }
            D2_2.tamako();

            FlagStore flagStore2 = ((MeasurementService) valueHolder.context).flags;
            String packageName2 = this.appId;
            FlagDefinition samplingFlag = FlagDefinitions.definition;
            Long value = entry.value;
            // Values are reduced to seconds too. With the flag on, values that match after
            // truncation are kept once, so 5000 and 5999 leave a single 5; with it off, both are
            // appended. contains scans the list linearly.
            if (flagStore2.getBooleanFlag(packageName2, samplingFlag)) {
                Long sampledValue = value / 1000;
                if (!(values.contains(sampledValue))) {
                    values.add(sampledValue);
                }
            } else {
                values.add(value / 1000);
            }
        }
    }

    /**
     * The stores are read but not reset, so calling this twice includes the same data both times.
     */
    public final U_2 buildPacket(int retentionTimestamp) {
        m1_2 builder = U_2.mitsuki();
        builder.midori();
        U_2.tsugeru((U_2) builder.misuzu, retentionTimestamp);
        builder.midori();
        U_2.kakusu((U_2) builder.misuzu, this.flag);
        j0_2 app_info = this.appInfo;
        if (app_info != null) {
            builder.midori();
            U_2.miwatasu((U_2) builder.misuzu, app_info);
        }

        m1_2 appInfoBuilder = j0_2.tsugeru();
        // Both bitsets go through HashEngine.toList before being set on the j0_2 builder.
        ArrayList booleanValues = HashEngine.toList(this.booleanValues);
        appInfoBuilder.midori();
        j0_2.yurupa((j0_2) appInfoBuilder.misuzu, booleanValues);
        ArrayList presentKeys = HashEngine.toList(this.presentKeys);
        appInfoBuilder.midori();
        j0_2.falling((j0_2) appInfoBuilder.misuzu, presentKeys);
        Map timestamps = this.timestamps;
        ArrayList tsEntries = null;
        // timestamps is null only when the first constructor received null; then no timestamp list
        // is set at all, whereas an empty map sets an empty list.
        if (timestamps != null) {
            tsEntries = new ArrayList(timestamps.size());
            for (Integer key : (Set<Integer>) timestamps.keySet()) {
                int fieldId = key.intValue();
                Long timestamp = (Long) timestamps.get(key);
                // Entries whose value is null are skipped.
                if (timestamp != null) {
                    m1_2 tsBuilder = W_2.lemon();
                    tsBuilder.midori();
                    W_2.tazusawaru((W_2) tsBuilder.misuzu, fieldId);
                    long ts = timestamp.longValue();
                    tsBuilder.midori();
                    W_2.tsugeru((W_2) tsBuilder.misuzu, ts);
                    tsEntries.add((W_2) tsBuilder.mochizou());
                }
            }
        }
        if (tsEntries != null) {
            appInfoBuilder.midori();
            j0_2.chuugoku((j0_2) appInfoBuilder.misuzu, tsEntries);
        }

        collection.IntMap lists = this.lists;
        List fieldValues;
        if (lists == null) {
            fieldValues = Collections.emptyList();
        } else {
            ArrayList fieldValueList = new ArrayList(lists.count);
            for (Integer key : (Iterable<Integer>) (collection.KeySet) lists.keySet()) {
                m1_2 valueBuilder = l0_2.tazusawaru();
                int fieldId = key.intValue();
                valueBuilder.midori();
                l0_2.tsuusetsu((l0_2) valueBuilder.misuzu, fieldId);
                // The sort works on the stored list itself, so the builder's lists stay sorted
                // after this call. A field whose list is null still gets an entry carrying only
                // its id.
                List sortedValues = (List) lists.getOrDefault(key, null);
                if (sortedValues != null) {
                    Collections.sort(sortedValues);
                    valueBuilder.midori();
                    l0_2.miwatasu((l0_2) valueBuilder.misuzu, sortedValues);
                }
                fieldValueList.add((l0_2) valueBuilder.mochizou());
            }
            fieldValues = fieldValueList;
        }
        appInfoBuilder.midori();
        j0_2.annzuno((j0_2) appInfoBuilder.misuzu, fieldValues);
        builder.midori();
        U_2.tsuusetsu((U_2) builder.misuzu, (j0_2) appInfoBuilder.mochizou());
        return (U_2) builder.mochizou();
    }
}
