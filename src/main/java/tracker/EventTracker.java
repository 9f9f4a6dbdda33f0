/*
 * Turns a TrackEvent into the JSON payload for one kind of event, chosen by the eventType fixed
 * when the tracker is built. Most branches build the same envelope: type, timestamp, event id, a
 * numeric _event_type, the common fields, the event name, then merged properties and track fields.
 * Each of those stores the result in event.json, hands the event to PropertyComposer.dispatchEvent
 * and logs it at debug level through the shared StateHolder.state logger. The install branch also
 * reads and writes persisted flags in PrefsStore and the ActivationStore data. onAppEnd reuses
 * composeAppEnd to build the end payload without dispatching it.
 */
package tracker;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import props.CustomProps;
import data.PrefsStore;
import data.PropertyComposer;
import base.BaseTracker;
import diagnostics.Diagnostics;
import torlelia.util.SdkUtils;
import activation.ActivationStore;
import state.SdkState;
import state.StateHolder;

/**
 * Overrides the two BaseTracker hooks, process and onAppEnd; both switch on the same eventType
 * field.
 */
public final class EventTracker extends BaseTracker {

    /**
     * Selects the branch taken in process and onAppEnd; it is final, so one instance always
     * produces the same kind of payload.
     */
    public final int eventType;

    /**
     * Any int is accepted; values outside 0–18 end up in the userset default branch of process.
     */
    public EventTracker(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the same event with event.json filled in on success, or null when a branch drops the
     * event after a failed build. For type 14 it returns the event untouched. The _event_type
     * values used are 1 for install, start and end; 2 for crash, shunt, view screen and
     * application click; 3 for attribution, click, impression, login, order, purchase and
     * register; 4 for custom and timer events; and -1 for delete, record log and one named custom
     * event.
     */
    @Override
    public final TrackEvent process(TrackEvent event) {
        switch (eventType) {
            // Crash payload with _event_type 2. A JSONException here is only logged and the branch
            // does not return null, so whatever keys were put before the exception are still
            // stored and dispatched.
            case 0: {
                event.eventName = "_appCrash";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 2);
                    // Common fields go in before _event_name; because JSONObject.put overwrites,
                    // the literal name below wins if the helper writes that key.
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appCrash");
                    // Combines the default properties for this event with the caller's extraProps,
                    // with the flag set to false. The result is merged into the envelope, and then
                    // the track fields are added on top.
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                }
                // event.json is assigned before dispatchEvent, so the dispatched event already
                // carries the finished payload.
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackEventAppCrash", event.json.toString());
                return event;
            }
            // A/B shunt payload with _event_type 2. On a JSONException it reports through
            // Diagnostics with this tracker tag and "composeProperties()", logs, and returns null,
            // so nothing is dispatched.
            case 1: {
                event.eventName = "_abtesting_shunt";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 2);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_abtesting_shunt");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAbtestShunt", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                // properties is nulled only in the catch above, so this check separates a failed
                // build from a complete one.
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAbtestShunt", event.json.toString());
                return event;
            }
            // Attribution payload with _event_type 3. Its Diagnostics and debug tags use the "SE."
            // prefix rather than "TorleLiaSDK.", so filtering logs by the longer prefix misses
            // this branch.
            case 2: {
                event.eventName = "_appAttr";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appAttr");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    Diagnostics.reportError(20001, e.toString(), event, "SE.TrackerEventAppAttr", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("SE.TrackerEventAppAttr", event.json.toString());
                return event;
            }
            // Click payload with _event_type 3. On failure it only logs, without a Diagnostics
            // report, and returns null.
            case 3: {
                event.eventName = "_appClick";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appClick");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppClick", event.json.toString());
                return event;
            }
            // End payload built by composeAppEnd, which onAppEnd shares. Unlike onAppEnd, this
            // path also dispatches the event.
            case 4: {
                event.eventName = "_appEnd";
                JSONObject properties = composeAppEnd(event);
                // composeAppEnd returns null only when its JSONException handler ran; that error
                // has already been reported, so nothing more is done here.
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppEnd", event.json.toString());
                return event;
            }
            // Impression payload with _event_type 3. A failure is reported to Diagnostics, logged,
            // and drops the event.
            case 5: {
                event.eventName = "_appImp";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appImp");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppImpression", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppImpression", event.json.toString());
                return event;
            }
            // Install payload with _event_type 1. It merges only the default properties; the
            // caller's extraProps are not included here.
            case 6: {
                event.eventName = "_appInstall";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 1);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appInstall");
                    JSONObject composed = PropertyComposer.getDefaultProperties(event);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppInstall", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                // Reads both persisted markers before dispatch. The block below runs only when no
                // first activation time is stored and the install flag is still false.
                boolean trackInstall = PrefsStore.prefs.getBoolean("is_track_appinstall", false);
                String firstActivationTime = PrefsStore.getString("first_activation_time");
                // Record the first activation time once, on the first tracked install
                if (TextUtils.isEmpty(firstActivationTime) && !trackInstall) {
                    // The flag is set before the activation data is read. If that data is empty or
                    // fails to parse, first_activation_time stays empty, but later installs still
                    // skip this block because the flag is already true.
                    PrefsStore.putBoolean("is_track_appinstall", true);
                    SdkState sdkState = StateHolder.state;
                    String activationJson = ActivationStore.getInstance(sdkState.context).readActivationData();
                    // With empty activation data nothing is written, and only the flag from above
                    // persists.
                    if (!TextUtils.isEmpty(activationJson)) {
                        try {
                            JSONObject obj = new JSONObject(activationJson);
                            // The timestamp is stored as a string in both places; for example, a
                            // timestamp of 12345 is written as "12345" to the activation JSON and
                            // to first_activation_time.
                            obj.put("firstActivationTime", String.valueOf(event.timestamp));
                            ActivationStore.getInstance(sdkState.context).writeActivationData(obj.toString());
                            PrefsStore.putString("first_activation_time", String.valueOf(event.timestamp));
                        } catch (JSONException e) {
                            StateHolder.state.getLogger().error(e);
                        }
                    }
                }
                // Dispatch happens whether or not the activation block ran.
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppInstall", event.json.toString());
                return event;
            }
            // Login payload with _event_type 3. It catches any Exception, reports and logs it, but
            // keeps going, so a partially built payload is still stored and dispatched.
            case 7: {
                event.eventName = "_appLogin";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appLogin");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (Exception e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppLogin", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppLogin", event.json.toString());
                return event;
            }
            // Order payload with _event_type 3. Like login, a failure is reported and logged but
            // the partial payload is still dispatched.
            case 8: {
                event.eventName = "_appOrder";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appOrder");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (Exception e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppOrder", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppOrder", event.json.toString());
                return event;
            }
            // Purchase payload with _event_type 3. It catches any Exception, not only
            // JSONException, and in that case reports, logs and returns null.
            case 9: {
                event.eventName = "_appPur";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appPur");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (Exception e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppPurchase", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppPurchase", event.json.toString());
                return event;
            }
            // Register payload with _event_type 3. Like login and order, a failure does not stop
            // the dispatch of what was built.
            case 10: {
                event.eventName = "_appReg";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 3);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appReg");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (Exception e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppRegister", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppRegister", event.json.toString());
                return event;
            }
            // Start payload with _event_type 1. It uses default properties only, without
            // extraProps, and drops the event on a JSONException after reporting it.
            case 11: {
                event.eventName = "_appStart";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 1);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appStart");
                    JSONObject composed = PropertyComposer.getDefaultProperties(event);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppStart", "composeProperties()", 0);
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppStart", event.json.toString());
                return event;
            }
            // View-screen payload with _event_type 2. On failure it only logs and returns null.
            case 12: {
                event.eventName = "_appViewScreen";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 2);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_appViewScreen");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppViewScreen", event.json.toString());
                return event;
            }
            // Application-click payload with _event_type 2. Failure handling matches the
            // view-screen branch.
            case 13: {
                event.eventName = "_applicationClick";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", 2);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_applicationClick");
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventApplicationClick", event.json.toString());
                return event;
            }
            // Builds nothing: the switch exits and the final return hands back the event with its
            // name and json as they were.
            case 14:
                break;
            // Custom event: the caller's eventName is kept and used as _event_name.
            case 15: {
                String name = event.eventName;
                event.eventName = name;
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    // This runs inside the try. A null eventName throws NullPointerException, the
                    // catch-all below turns it into a null return, and nothing is dispatched. The
                    // exact name "sdkRCRequestCost" gets _event_type -1; any other name gets 4.
                    if (name.equals("sdkRCRequestCost")) {
                        properties.put("_event_type", -1);
                    } else {
                        properties.put("_event_type", 4);
                    }
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", event.eventName);
                    // Only this branch passes true as the last argument to buildProperties; every
                    // other call in this file passes false.
                    JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, true);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (Exception e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventCustomEvent", event.json.toString());
                // Leaves the switch with break rather than return; the final return yields the
                // same event object, so the result matches the other branches.
                break;
            }
            // Delete payload with _event_type -1. It uses default properties only; on failure it
            // only logs and returns null.
            case 16: {
                event.eventName = "_delete";
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", -1);
                    SdkUtils.addCommonFields(properties, event);
                    properties.put("_event_name", "_delete");
                    JSONObject composed = PropertyComposer.getDefaultProperties(event);
                    PropertyComposer.mergeProperties(properties, composed);
                    PropertyComposer.addTrackFields(properties, event);
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventDelete", event.json.toString());
                return event;
            }
            // Record-log payload with _event_type -1. It uses Diagnostics.addRecordHeader instead
            // of SdkUtils.addCommonFields, and Diagnostics record properties instead of default
            // properties plus extraProps; no track fields are added.
            case 17: {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "event");
                    properties.put("_ts", event.timestamp);
                    properties.put("_event_id", event.eventId);
                    properties.put("_event_type", -1);
                    properties.put("_event_name", "sesdk_record_log");
                    Diagnostics.addRecordHeader(properties);
                    JSONObject base = Diagnostics.getRecordProperties(event);
                    // Copies the record properties key by key into a fresh object before merging.
                    // If a get or put fails partway, the keys copied so far are still merged,
                    // because the inner catch only logs.
                    JSONObject copy = new JSONObject();
                    try {
                        Iterator<String> keys = base.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            copy.put(key, base.get(key));
                        }
                    } catch (JSONException e) {
                        StateHolder.state.getLogger().error(e);
                    }
                    PropertyComposer.mergeProperties(properties, copy);
                    // custom_properties is always attempted, even when the event's custom
                    // properties fail CustomProps.isValid; in that case the payload carries an
                    // empty object under that key.
                    JSONObject customProps = new JSONObject();
                    // Failures while attaching custom properties are logged but keep the event
                    try {
                        JSONObject props = event.customProps;
                        if (CustomProps.isValid(props)) {
                            CustomProps.putAll(customProps, props);
                        }
                        properties.put("custom_properties", customProps);
                    } catch (Exception e) {
                        StateHolder.state.getLogger().error(e);
                    }
                } catch (JSONException e) {
                    StateHolder.state.getLogger().error(e);
                    // Reached only by a JSONException from the envelope puts, the header or the
                    // merge; failures in the two inner blocks are caught before this point.
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                // The name is set only after a successful build, so a dropped record event keeps
                // its original eventName.
                event.eventName = "sesdk_record_log";
                PropertyComposer.dispatchEvent(event);
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventSDKRecord", event.json.toString());
                return event;
            }
            // Timer events are built by composeTimerEvent, which also dispatches them.
            case 18:
                return composeTimerEvent(event);
            // Handles every eventType not listed above, for example 19 or any negative value. It
            // builds a "userset" payload instead of an "event" payload.
            default: {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("_type", "userset");
                    properties.put("_ts", event.timestamp);
                    // org.json's put with a null value removes the key, so the resulting payload
                    // has no _userset_type entry.
                    properties.put("_userset_type", null);
                    SdkUtils.addCommonFields(properties, event);
                    // User-set fields come from PropertyComposer; no event id, event name or
                    // merged properties are added.
                    PropertyComposer.addUserSetFields(properties);
                } catch (Exception e) {
                    StateHolder.state.getLogger().error(e);
                    properties = null;
                }
                if (properties == null) {
                    return null;
                }
                event.json = properties;
                // This payload is stored and logged but never passed to dispatchEvent; the caller
                // receives the event with json set.
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventUserSetEvent", event.json.toString());
                return event;
            }
        }
        // Reached only by types 14 and 15, which break out of the switch instead of returning.
        return event;
    }

    /**
     * Builds a timer event payload with _event_type 4, using the caller's name, default properties
     * plus extraProps (flag false), and track fields. Any Exception is logged and yields null with
     * nothing dispatched; otherwise the payload is stored, dispatched and logged.
     */
    private final TrackEvent composeTimerEvent(TrackEvent event) {
        String eventName = event.eventName;
        event.eventName = eventName;
        JSONObject properties = new JSONObject();
        try {
            properties.put("_type", "event");
            properties.put("_ts", event.timestamp);
            properties.put("_event_id", event.eventId);
            properties.put("_event_type", 4);
            SdkUtils.addCommonFields(properties, event);
            properties.put("_event_name", event.eventName);
            JSONObject composed = PropertyComposer.buildProperties(PropertyComposer.getDefaultProperties(event), event.extraProps, false);
            PropertyComposer.mergeProperties(properties, composed);
            PropertyComposer.addTrackFields(properties, event);
        } catch (Exception e) {
            StateHolder.state.getLogger().error(e);
            properties = null;
        }
        if (properties == null) {
            return null;
        }
        event.json = properties;
        PropertyComposer.dispatchEvent(event);
        StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventTimerEvent", event.json.toString());
        return event;
    }

    /**
     * Builds the end-of-session envelope with _event_type 1 and default properties only, without
     * extraProps. It does not set eventName, so callers must assign "_appEnd" themselves. Only
     * JSONException is caught; it is reported to Diagnostics, logged, and turned into a null
     * return, while other runtime exceptions propagate to the caller.
     */
    public static JSONObject composeAppEnd(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.timestamp);
            json.put("_event_id", event.eventId);
            json.put("_event_type", 1);
            SdkUtils.addCommonFields(json, event);
            json.put("_event_name", "_appEnd");
            JSONObject composed = PropertyComposer.getDefaultProperties(event);
            PropertyComposer.mergeProperties(json, composed);
            PropertyComposer.addTrackFields(json, event);
            return json;
        } catch (JSONException e) {
            Diagnostics.reportError(20001, e.toString(), event, "TorleLiaSDK.TrackerEventAppEnd", "composeProperties()", 0);
            StateHolder.state.getLogger().error(e);
            return null;
        }
    }

    /**
     * A second hook that only acts for type 4. It fills event.json with the end payload but does
     * not dispatch it, leaving delivery to whoever calls this hook.
     */
    @Override
    public TrackEvent onAppEnd(TrackEvent event) {
        switch (eventType) {
            case 4: {
                event.eventName = "_appEnd";
                JSONObject properties = composeAppEnd(event);
                // A failed composeAppEnd (null) drops the event here too; the error was already
                // reported inside composeAppEnd.
                if (properties == null) return null;
                event.json = properties;
                StateHolder.state.getLogger().debug("TorleLiaSDK.TrackerEventAppEnd", event.json.toString());
                return event;
            }
            // For every other type the event comes back unchanged, with no name or json set.
            default:
                return event;
        }
    }
}
