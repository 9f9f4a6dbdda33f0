/*
 * Builds one shared CacheStore when the class loads, with an empty HashMap as its entries.
 */
package W5;

import java.util.HashMap;

import listeners.CacheStore;

public abstract class CacheHolder {
   public static final CacheStore cache;

   static {
      CacheStore store = new CacheStore();
      store.entries = new HashMap<>();
      cache = store;
   }
}
