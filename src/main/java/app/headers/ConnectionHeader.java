/*
 * Builds a header string of space-separated name/value pairs. A fixed part is formatted once at
 * construction. buildHeader follows it with the task's current entries, which it snapshots while
 * holding the lock on task.entries.
 */
package app.headers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectionHeader {

    public final String headerValue;

    public final ActivityTask task;

    public ConnectionHeader(Set<ConnectionEntry> header, ActivityTask connection) {
        this.headerValue = formatEntries(header);
        this.task = connection;
    }

    // Joins the entries as "name/value" pairs separated by single spaces.
    public static String formatEntries(Set<ConnectionEntry> entries) {
        final StringBuilder header = new StringBuilder();
        for (final Iterator<ConnectionEntry> it = entries.iterator(); it.hasNext(); ) {
            final ConnectionEntry entry = it.next();
            header.append(entry.name);
            header.append('/');
            header.append(entry.value);
            if (it.hasNext()) {
                header.append(' ');
            }
        }
        return header.toString();
    }

    public String buildHeader() {
        final Set<ConnectionEntry> entries;
        synchronized (task.entries) {
            // The copy is made under the lock so that formatting never iterates the live set.
            // task.entries must be a HashSet for this cast.
            entries = Collections.unmodifiableSet(new HashSet<>((HashSet<ConnectionEntry>) task.entries));
        }
        // With no entries the fixed part is returned alone. Otherwise headerValue "a/1" plus entry
        // b/2 gives "a/1 b/2", with entries in the set's iteration order.
        if (entries.isEmpty()) {
            return headerValue;
        }
        final StringBuilder sb = new StringBuilder()
                .append(headerValue)
                .append(' ');
        final Set<ConnectionEntry> connectionEntries;
        synchronized (task.entries) {
            connectionEntries = entries;
        }
        return sb.append(formatEntries(connectionEntries)).toString();
    }

}
