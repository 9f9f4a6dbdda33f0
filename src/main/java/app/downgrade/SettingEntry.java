/*
 * Adapts two stored string settings to the Setting interface: variant 0 reads and writes the
 * "clientudid" key and variant 1 the "udid_list" key in a shared ValueHolder. Each method switches
 * on the variant, so any variant other than 0 behaves as the udid list.
 */
package app.downgrade;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.measurement.ValueHolder;
import app.logging.Logger2;
import app.logging.LoggerImpl;
import T1.UdidListUtil;

public final class SettingEntry implements Setting {
  /**
   * Only 0 selects clientudid; every other number falls to the default branch, so 1 and 7 both
   * mean udid_list.
   */
  public final int variant;
    public final ValueHolder store;

    public SettingEntry(ValueHolder valueHolder,int i) {
      this.variant = i;
        this.store = valueHolder;
    }

    @Override // app.downgrade.Setting
    public final void set(Object obj) {
      switch (variant) {
        case 0:
          // The cast is unchecked, so a non-String value throws ClassCastException before anything
          // is stored.
          this.store.put("clientudid", (String) obj);
          break;
        default:
          this.store.put("udid_list", (String) obj);
          break;
      }
    }

    @Override // app.downgrade.Setting
    public final Object get() {
      switch (variant) {
        case 0:
          return this.store.fetch("clientudid");
        default:
          return this.store.fetch("udid_list");
      }
    }

    @Override // app.downgrade.Setting
    public final boolean isValid(Object obj) {
      switch (variant) {
        case 0:
          return Analytics.isValidUdid((String) obj);
        default:
          {
            String value = (String) obj;
            List tags = UdidListUtil.LOG_TAGS;
            // A null or empty list is invalid without any parsing.
            boolean empty = TextUtils.isEmpty(value);
            boolean valid = false;
            if (!empty) {
              try {
                // Text that is not a JSON array throws JSONException, which is logged, and the
                // result stays false.
                valid = UdidListUtil.isValidArray(new JSONArray(value));
              } catch (JSONException e) {
                Logger2 logger = LoggerImpl.getInstance();
                Object[] args = new Object[0];
                ((LoggerImpl) logger).error(UdidListUtil.LOG_TAGS, "JSON handle failed", e, args);
              }
            }
            return valid;
          }
      }
    }

    @Override // app.downgrade.Setting
    public final Object resolve(Object obj, Object obj2, ValueResolver valueResolver) {
      switch (variant) {
        case 0:
          // Passes both candidates to the resolver's select, together with a new entry of the same
          // variant whose store is the resolver itself.
          return (String) valueResolver.select(
                  (String) obj, (String) obj2, new SettingEntry(valueResolver, 0));
        default:
          return  (String) valueResolver.select(
                  (String) obj, (String) obj2, new SettingEntry(valueResolver, 1));
      }
    }

    @Override // app.downgrade.Setting
    public final boolean matches(Object obj, Object obj2) {
      switch (variant) {
        case 0:
          // Both variants compare the same way; only the key differs elsewhere.
          return Analytics.sameValue((String) obj, (String) obj2);
        default:
          return Analytics.sameValue((String) obj, (String) obj2);
      }
    }
}
