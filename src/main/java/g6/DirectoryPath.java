/*
 * Normalizes a directory string so it ends with a slash and pairs it with a fixed suffix; the
 * shared static cache maps path plus suffix to one FileStore.
 */
package g6;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件路径对象。
 * 以 path + suffix 作 key 缓存对应的 {@link FileStore}。
 */
public final class DirectoryPath {

  /** 存储对象缓存 */
  public static final ConcurrentHashMap<String, FileStore> cache =
      new ConcurrentHashMap<>();

  public final String path;
  public final String suffix;

  public DirectoryPath(String directory) {
    if (directory == null || directory.isEmpty()) {
      throw new IllegalArgumentException("path is empty");
    }
    // For example "data" becomes "data/", so a key built from path + suffix matches whether or not
    // the caller added the slash.
    if (!directory.endsWith("/")) {
      directory = directory.concat("/");
    }
    this.path = directory;
    this.suffix = "se_fk_sp";
  }
}
