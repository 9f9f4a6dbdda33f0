/*
 * Single static map shared by all callers; LinkedHashMap has no synchronization of its own.
 */
package app.downgrade;

import java.util.LinkedHashMap;

public abstract class ValueRegistry {

    /**
     *
     * 全局映射表, 按插入顺序保存条目
     */
    public static final LinkedHashMap entries = new LinkedHashMap();
}
