/*
 * Holds one shared Entry, created at class load, both directly and as the only element of
 * instances.
 */
package E3;

import app.entries.Entry;

public abstract class EntryDefaults {

    public static final Entry defaultInstance;
    public static final Entry[] instances;
    static {
        Entry oclient = new Entry();
        defaultInstance = oclient;
        instances = new Entry[]{oclient};
    }
}
