/*
 * Builds the global config once at class load from a default ActivityTask; when the data directory
 * is non-empty it attaches the FileStore shared through DirectoryPath's cache.
 */
package g6;

import sdk.SdkContext;
import app.headers.ActivityTask;
import util.Checks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局配置
 */
public abstract class SdkConfig {

  public static final ActivityTask config = createDefaultConfig();

  private static ActivityTask createDefaultConfig() {
    // 默认配置
    ActivityTask defaultConfig = new ActivityTask(23, false);
    String directory = SdkContext.state.dataDir;
    if (Checks.isNotEmpty(directory)) {
      DirectoryPath directoryPath = new DirectoryPath(directory);
      String key = directoryPath.path + directoryPath.suffix;
      ConcurrentHashMap<String, FileStore> cache = DirectoryPath.cache;
      FileStore store = cache.get(key);
      // The second lookup under the DirectoryPath class lock means callers racing through this
      // block for the same key create and cache at most one FileStore.
      if (store == null) {
        synchronized (DirectoryPath.class) {
          store = cache.get(key);
          if (store == null) {
            store = new FileStore(directoryPath.path, directoryPath.suffix);
            cache.put(key, store);
          }
        }
      }
      defaultConfig.store = store;
    }
    return defaultConfig;
  }
}
