/*
 * Packs several unrelated helpers into one class whose four untyped fields change meaning with the
 * constructor that built it. Depending on that constructor, the object is an identity-keyed sorted
 * map, a little-endian byte reader and writer with UTF-8 support, a Room database open helper that
 * validates and migrates schemas, a tagged logger, an HTTP status line, or a report upload
 * callback. Methods never check kind; they cast buffer and extra directly, so a method used on an
 * object built by another constructor fails with ClassCastException. Only toString branches on
 * kind.
 */
package app.webview

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import androidx.room.kazuya_2
import androidx.room.yukari_2
import callback.Callback
import com.google.android.gms.internal.measurement.z0_2
import flow.Collector
import flow.Item
import http.HttpBody
import listeners.QueryListener
import migration.SchemaMigration
import org.json.JSONObject
import app.comic.task.DefaultIntPrefReader
import protocol.HttpVersion
import records.ReportRecord
import d6.ReportManager
import sdk.ReportTask
import sdk.SdkHolder
import sdk.SdkState
import sdk.TimerTarget
import sqlite.Database
import text.StringChecks
import util.Utils
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Timer
import java.util.TreeMap

class MultiHelper : Callback, Collector {

    /**
     * Main payload: the key array, byte array, log tag, record list, timer, HTTP body or Room
     * configuration, depending on the constructor.
     */
    @JvmField var buffer: Any? = null
    /**
     * Cursor for byte reads and writes, entry count for the map, level threshold for the logger,
     * and otherwise a status code, retry count, version or default value.
     */
    @JvmField var position = 0
    @JvmField var extra: Any? = null
    /**
     * Every constructor sets this tag, but only toString reads it.
     */
    @JvmField var kind = 4
    /**
     * The emit method wraps each item in a DefaultIntPrefReader built from this key string and
     * default value before passing it to the listener.
     */
    constructor(defaultValue: Int, listener: QueryListener) {
        kind = 9
        buffer = listener
        extra = "s_app_is_agree_privacy"
        position = defaultValue
    }

    // Binary search by identity hash; returns -(insertion point + 1) when the key is absent.
    fun indexOfIdentity(o: Any?): Int {
        // Keys in buffer[0, position) must stay sorted by identity hash; set preserves that order
        // on every insert.
        val hash = System.identityHashCode(o)
        var lo = 0
        var hi = position - 1
        val keys = buffer as Array<Any?>

        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val other = keys[mid]
            val otherHash = System.identityHashCode(other)

            if (otherHash < hash) { lo = mid + 1; continue }
            if (otherHash > hash) { hi = mid - 1; continue }

            // Distinct objects can share an identity hash, so a hash match alone is not enough;
            // the whole run of equal hashes is scanned on both sides of mid.
            if (o === other) return mid

            var index = mid - 1
            while (index > -1) {
                val entry = keys[index]
                if (entry === o) return index
                if (System.identityHashCode(entry) != hash) break
                index--
            }

            index = mid + 1
            while (index < position) {
                val entry = keys[index]
                if (entry === o) return index
                if (System.identityHashCode(entry) != hash) break
                index++
            }
            // Reached only when the run holds the hash but not the object. index is then the first
            // slot past the run, so a new key goes after it. With hashes [3,5,5,9] and a new
            // object hashing to 5, the result is -4 (insertion point 3).
            return -(index + 1)
        }
        // With an empty map, hi starts at -1 and the result is -1, meaning insertion point 0.
        return -(lo + 1)
    }

    /**
     * Finds a chain of migrations from oldVersion to newVersion. It runs that chain when one
     * exists, falls back to drop-and-recreate when the configuration allows it, and throws
     * otherwise.
     */
    fun migrate(db: Database, oldVersion: Int, newVersion: Int) {
        val configuration = buffer as kazuya_2?
        val delegate = extra as yukari_2

        if (configuration != null) {
            val container = configuration.mochizou
            // Equal versions still run onPreMigrate, validation, onPostMigrate and the
            // master-table rewrite, just with no migration steps.
            val migrations: List<SchemaMigration>? = if (oldVersion == newVersion) {
                emptyList()
            } else {
                val ascending = newVersion > oldVersion
                val list = mutableListOf<SchemaMigration>()
                var cur = oldVersion
                var found = true

                while (if (ascending) cur < newVersion else cur > newVersion) {
                    // Maps each start version to a TreeMap that goes from target version to
                    // migration.
                    val targetMap = (container.migrations as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>)[cur]
                    // If no migration starts at the current version, the path is abandoned (null)
                    // and the destructive fallback below is tried.
                    if (targetMap == null) { found = false; break }

                    // The search is greedy, taking the largest jump each time. Upgrades scan
                    // targets high to low, so the first one in range is the furthest. Downgrades
                    // scan low to high and take the smallest target that is still at least
                    // newVersion. For 1→4, with migrations from 1 to 2 and to 4, only 1→4 is
                    // chosen.
                    val candidates = if (ascending) targetMap.descendingKeySet() else targetMap.keys
                    var matched = false

                    for (version in candidates) {
                        if (ascending) {
                            if (cur + 1 > version || version > newVersion) continue
                        } else {
                            if (newVersion > version || version >= cur) continue
                        }
                        list.add(targetMap[version]!!)
                        cur = version
                        matched = true
                        break
                    }

                    if (!matched) { found = false; break }
                }

                if (found) list else null
            }

            if (migrations != null) {
                // Order matters: the pre-hook runs, then each migration, then schema validation,
                // then the post-hook. The identity row is written last, so a migration that fails
                // or does not validate leaves it unchanged.
                delegate.onPreMigrate(db)
                for (m in migrations) m.migrate(db)
                val validation = delegate.onValidateSchema(db)
                if (!validation.liyuu) {
                    // tamako from the validation result is placed in the message.
                    throw java.lang.IllegalStateException("Migration didn't properly handle: ${validation.tamako}")
                }
                delegate.onPostMigrate(db)
                createRoomMasterTable(db)
                return
            }
        }

        // Reached when there is no configuration or no migration path. Without a configuration,
        // execution falls straight through to the exception.
        val config = buffer as kazuya_2?
        if (config != null) {
            // When the configuration's shiori flag is false, the database is always rebuilt with
            // no migration.
            if (!config.shiori) {
                delegate.dropAllTables(db)
                delegate.createAllTables(db)
                return
            }
            // Otherwise, a rebuild happens only if mio lists the old version; any other version
            // throws.
            val notRequiredFrom = config.mio
            if (notRequiredFrom != null && notRequiredFrom.contains(oldVersion)) {
                delegate.dropAllTables(db)
                delegate.createAllTables(db)
                return
            }
        }

        throw java.lang.IllegalStateException(
            "A migration from $oldVersion to $newVersion was required but not found. " +
                    "Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or " +
                    "allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
        )
    }

    override suspend fun emit(chain: Item) {
        (buffer as Collector).emit(DefaultIntPrefReader(chain, extra as String, position))
    }
    /**
     * position is the threshold chosen in the tag constructor; output happens only when it is
     * VERBOSE or DEBUG. String.format runs only when args are given, so a format containing '%'
     * with no args is logged as-is. extra supplies the prefix.
     */
    fun log(format: String, vararg args: Any?) {
        if (position <= Log.DEBUG) {
            val message = if (args.isNotEmpty()) String.format(Locale.US, format, *args) else format
            Log.d(buffer as String, extra as String + message)
        }
    }

    /**
     * XOR-folds len bytes starting at pos without moving position. Whole 8-byte little-endian
     * words are folded first, then the leftover bytes are packed into the low bits. The result is
     * rotated left by 8 times (pos mod 8). For pos 3 and len 10, bytes 3..10 form one word, bytes
     * 11 and 12 go at shifts 0 and 8, and the result is rotated left by 24.
     */
    fun xorBytes(pos: Int, len: Int): Long {
        if (len <= 0) return 0L

        var value = 0L
        val blocks = len ushr 3
        val remainder = len and 7
        var index = pos
        repeat(blocks) { value = value xor readLongAt(index).also { index += 8 } }

        val bytes = buffer as ByteArray
        var shift = 0
        val end = remainder shl 3
        while (shift < end) {
            value = value xor ((bytes[index].toLong() and 0xFFL) shl shift)
            index++
            shift += 8
        }

        val rotate = (pos and 7) shl 3
        val invRotate = 64 - rotate

        // When rotate is 0, invRotate is 64. The JVM masks that shift count to 0, so both halves
        // equal value and the value comes back unrotated.
        return (value ushr invRotate) or (value shl rotate)
    }

    /**
     * onConfigure is empty, so this currently does nothing.
     */
    fun onPreOpen(db: Database) { onConfigure(db) }

    fun onUpgrade(db: Database, startVersion: Int, endVersion: Int) { migrate(db, startVersion, endVersion) }

    fun onConfigure(db: Database) {}

    /**
     * A count of zero schema objects other than android_metadata means a new, empty file. Tables
     * are created first with createAllTables; the schema is validated only for a file that already
     * held objects, such as a pre-packaged one.
     */
    fun validateAndCreate(db: Database) {
        val isEmptyDatabase = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'").use { c ->
            c.moveToFirst() && c.getInt(0) == 0
        }
        val delegate = extra as yukari_2
        delegate.createAllTables(db)
        if (!isEmptyDatabase) {
            val r = delegate.onValidateSchema(db)
            if (!r.liyuu) throw java.lang.IllegalStateException("Pre-packaged database has an invalid schema: ${r.tamako}")
        }
        createRoomMasterTable(db)
        delegate.onCreate(db)
    }

    /**
     * If the identity table exists, the stored hash from row 42 must match one of two accepted
     * values. Otherwise, the schema is validated and the row is written.
     */
    fun validateOpen(db: Database) {
        val tableExists = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'").use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) != 0
        }
        val delegate = extra as yukari_2

        if (tableExists) {
            val identityHash = db.query(QueryListener("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 15)).use {
                if (it.moveToFirst()) it.getString(0) else null
            }
            // Either value is accepted, but the message names only the first, which is the one
            // createRoomMasterTable writes.
            if ("0c2c9d2bc7073b00115576c0d73124bc" != identityHash && "529bfc1f92c11c4e1d2de891bed97756" != identityHash) {
                throw java.lang.IllegalStateException(
                    "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 0c2c9d2bc7073b00115576c0d73124bc, found: $identityHash"
                )
            }
        } else {
            val r = delegate.onValidateSchema(db)
            if (!r.liyuu) throw java.lang.IllegalStateException("Pre-packaged database has an invalid schema: ${r.tamako}")
            delegate.onPostMigrate(db)
            createRoomMasterTable(db)
        }
        // Clearing buffer drops the configuration, so a later migrate on this object throws for
        // lack of one.
        delegate.onOpen(db); buffer = null
    }

    /**
     * Reads a little-endian Int at position and advances it by 4. The top byte needs no mask
     * because shl 24 discards its sign extension. For example, bytes 01 00 00 80 give -2147483647.
     */
    fun readInt(): Int {
        val pos = position; val bytes = buffer as ByteArray
        return ((bytes[pos].toInt() and 0xFF)) or
                ((bytes[pos + 1].toInt() and 0xFF) shl 8) or
                ((bytes[pos + 2].toInt() and 0xFF) shl 16) or
                (bytes[pos + 3].toInt() shl 24).also { position = pos + 4 }
    }

    /**
     * Reads at an absolute index and leaves position unchanged. The last byte is unmasked for the
     * same reason as in readInt.
     */
    fun readLongAt(i: Int): Long {
        val b = buffer as ByteArray
        return (b[i].toLong() and 0xFFL) or
                ((b[i + 1].toLong() and 0xFFL) shl 8) or
                ((b[i + 2].toLong() and 0xFFL) shl 16) or
                ((b[i + 3].toLong() and 0xFFL) shl 24) or
                ((b[i + 4].toLong() and 0xFFL) shl 32) or
                ((b[i + 5].toLong() and 0xFFL) shl 40) or
                ((b[i + 6].toLong() and 0xFFL) shl 48) or
                ((b[i + 7].toLong()) shl 56)
    }

    companion object {
        @JvmStatic
        fun createRoomMasterTable(db: Database) {
            db.execSql(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            )
            db.execSql(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2c9d2bc7073b00115576c0d73124bc')"
            )
        }

        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            if (StringChecks.isSame(fileName, ":memory:")) {
                return
            }
            if (fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            try {
                val stdout = File(fileName)
                SQLiteDatabase.deleteDatabase(stdout)
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }
        }

        @JvmStatic
        fun utf8Length(sequence: String): Int {
            var count = 0
            var i = 0
            val len = sequence.length
            while (i < len) {
                val char3 = sequence[i++]
                if (char3.code < 0x80) {
                    count++
                } else if (char3.code < 0x800) { // 11 bits, two UTF-8 bytes
                    count += 2
                } else if (isSurrogate(char3)) {
                    // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                    // four UTF-8 bytes
                    i++
                    count += 4
                } else {
                    count += 3
                }
            }
            return count
        }

        private fun isSurrogate(char: Char): Boolean =
            char.code in Character.MIN_SURROGATE.code..Character.MAX_SURROGATE.code
    }

    /**
     * Response holder: onResponse reads the body from buffer, and onFailure logs the message from
     * extra.
     */
    constructor(payload: HttpBody, code: Int, message: String) {
        kind = 5
        buffer = payload
        position = code
        extra = message
    }

    /**
     * Delegates to the (size, kind) constructor, so kind becomes 3 and position holds the schema
     * version. The configuration and delegate are then stored for migrate and the validate
     * methods.
     */
    constructor(configuration: kazuya_2, delegate: yukari_2) : this(delegate.version, 3) {
        buffer = configuration
        extra = delegate
    }

    /**
     * Sets only kind; buffer and extra stay null and position stays 0.
     */
    constructor(flag: Byte, kind: Int) {
        this.kind = kind
    }

    /**
     * Runs on an object from the (manager, records, retryCount) constructor, with other as the
     * response. A null body, empty text, text without a "status" key, or any exception (including
     * a JSONObject parse error) hands the records back to the manager with the retry count.
     */
    override fun onResponse(other: MultiHelper) {
        val records = buffer as List<*>
        val manager = extra as ReportManager
        try {
            val body = other.buffer as HttpBody?
            val retryCount = position
            if (body == null) {
                ReportManager.restoreRecords(manager, records, retryCount)
                SdkHolder.state.logger().warn("TorleLiaSDK.RecordLogService", "response body is null")
                return
            }
            val result = body.text()
            if (TextUtils.isEmpty(result)) {
                ReportManager.restoreRecords(manager, records, retryCount)
                SdkHolder.state.logger().warn("TorleLiaSDK.RecordLogService", "body result is empty")
                return
            }
            if (!JSONObject(result).has("status")) {
                ReportManager.restoreRecords(manager, records, retryCount)
                SdkHolder.state.logger().warn("TorleLiaSDK.RecordLogService", "data object no status")
                return
            }
        } catch (e: Exception) {
            SdkHolder.state.logger().error(e)
            ReportManager.restoreRecords(manager, records, position)
            return
        }

        val state: SdkState
        val hasRecords: Boolean
        try {
            state = SdkHolder.state
            state.logger().info("TorleLiaSDK.RecordLogService", "event report success!")
            // After a success, record bookkeeping continues only when the settings mode is 1.
            if (state.settings().mode != 1) {
                return
            }
            hasRecords = Utils.isEnabled(records)
        } catch (e: Exception) {
            SdkHolder.state.logger().error(e)
            return
        }
        val store = z0_2.tanaka
        try {
            // Marks the sent records with 2 and notifies the manager. Any records the store still
            // has pending are submitted as a new ReportTask carrying this callback, so uploads
            // chain batch by batch until the store is empty.
            if (hasRecords && records.size > 0) {
                store.markRecords(2, records)
            }
            ReportManager.onRecordsSent(manager, records)
            val pending = store.pendingRecords()
            if (pending.size <= 0) {
                state.logger().info("TorleLiaSDK.RecordLogService", "db data is clear")
                return
            }
            manager.executor.submit(ReportTask(12, this, pending))
        } catch (e: Exception) {
            SdkHolder.state.logger().error(e)
        }
    }

    /**
     * Records are handed back for retry only while initParams.enabled is false; the failure
     * message is always logged.
     */
    override fun onFailure(other: MultiHelper) {
        val state = SdkHolder.state
        if (!state.initParams.enabled) {
            ReportManager.restoreRecords(extra as ReportManager, buffer as List<*>, position)
        }
        state.logger().warn("TorleLiaSDK.RecordLogService", other.extra as String?)
    }

    /**
     * Only the Long in extra is required. A null there throws, listing " tokenExpirationTimestamp"
     * as missing.
     */
    fun build(): ReportRecord {
        var missing = ""
        if (extra as Long? == null) {
            missing = " tokenExpirationTimestamp"
        }
        if (missing.isNotEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missing")
        }
        return ReportRecord(buffer as String?, position, extra as Long)
    }

    /**
     * Kind 8 allocates a zeroed byte buffer of the given size with its cursor at 0. Any other kind
     * just stores size in position.
     */
    constructor(size: Int, kind: Int) {
        this.kind = kind
        if (kind == 8) {
            buffer = ByteArray(size)
            extra = null
            position = 0
        } else {
            position = size
        }
    }

    /**
     * Status line; toString renders it as, for example, "HTTP/1.1 200 OK".
     */
    constructor(secure: HttpVersion, code: Int, message: String) {
        kind = 1
        buffer = secure
        position = code
        extra = message
    }

    /**
     * Upload callback state used by onResponse and onFailure.
     */
    constructor(manager: ReportManager, records: List<*>, retryCount: Int) {
        kind = 7
        extra = manager
        buffer = records
        position = retryCount
    }
    /**
     * Empty identity map with 16 slots each for keys (buffer) and values (extra); set doubles both
     * arrays when they are full.
     */
    constructor() {
        kind = 4
        buffer = arrayOfNulls<Any>(16)
        extra = arrayOfNulls<Any>(16)
    }

    constructor(reference: WeakReference<*>) {
        kind = 2
        buffer = Timer()
        position = 0x1e
        // extra stays null unless Utils.isEnabled accepts the reference and its referent casts to
        // TimerTarget. A failed cast is swallowed.
        if (Utils.isEnabled(reference)) {
            try {
                extra = reference.get() as TimerTarget?
            } catch (_: Exception) {
            }
        }
    }

    constructor(tag: String, ss: Array<String>) {
        kind = 10
        // Builds the log prefix: ["x","y"] gives "[x,y] " and an empty array gives "". The comma
        // is added once the builder holds more than "[", so an empty first string suppresses the
        // next comma.
        val sb = if (ss.isEmpty()) "" else {
            val result = StringBuilder().append('[')
            for (string in ss) {
                if (result.length > 1) { result.append(",") }
                result.append(string)
            }
            result.append("] ").toString()
        }
        extra = sb
        buffer = tag
        val length = tag.length
        // Tags longer than 23 characters are rejected.
        if (length > 23) { throw java.lang.IllegalArgumentException(java.lang.String.format("tag \"%s\" is longer than the %d character maximum", tag, 23)) }
        var level = 2
        // Finds the lowest loggable priority starting from VERBOSE (2). If none is loggable, level
        // ends at ASSERT + 1, and log never prints.
        while (level <= Log.ASSERT && !Log.isLoggable(buffer as String?, level)) { level++ }
        position = level
    }

    /**
     * Reader over existing bytes, starting at the given offset.
     */
    constructor(bytes: ByteArray, position: Int) {
        kind = 8
        extra = null
        buffer = bytes
        this.position = position
    }

    /**
     * Decodes byteCount UTF-8 bytes at position and advances position by that count. Negative
     * counts give null.
     */
    fun readString(byteCount: Int): String? {
        if (byteCount < 0) return null
        if (byteCount == 0) return ""
        return (if (byteCount > 2048) String((buffer as ByteArray), position, byteCount, StandardCharsets.UTF_8) else {
            val current = extra as CharArray?
            if (current == null) {
                // Each UTF-8 byte yields at most one char, so the 2048-char scratch array kept in
                // extra covers every count up to 2048 and is reused across calls.
                extra = CharArray(if (byteCount <= 256) 256 else (2048))
            } else if (current.size < byteCount) {
                extra = CharArray(2048)
            }

            val chars = extra  as CharArray

            val bytes = buffer as ByteArray

            var i = position
            val end = i + byteCount
            var outIndex = 0
            while (i < end) {
                val x = bytes[i++].toInt()
                if (x >= 0) {
                    chars[outIndex++] = x.toChar()
                    continue
                }

                // x is a sign-extended byte, so lead bytes are compared as negative bytes.
                // 0xC0..0xDF are below 0xE0 as a byte, giving two-byte sequences; 0xE0..0xEF give
                // three-byte sequences.
                if (x < 0xe0.toByte()) {
                    chars[outIndex++] = (((x and 0x1f) shl 6) or (bytes[i++].toInt() and 0x3f)).toChar()
                    continue
                }

                if (x < 0xf0.toByte()) {
                    chars[outIndex++] = (
                            ((x and 0x0f) shl 12) or
                                    ((bytes[i++].toInt() and 0x3f) shl 6) or
                                    (bytes[i++].toInt() and 0x3f)
                            ).toChar()
                    continue
                }

                val codePoint =
                    (( x and 0x07) shl 18) or
                            ((bytes[i++].toInt() and 0x3f) shl 12) or
                            ((bytes[i++].toInt() and 0x3f) shl 6) or
                            (bytes[i++].toInt() and 0x3f)

                // Adding 0xD7C0 equals 0xD800 minus the 0x10000 offset shifted by 10. For U+1F600,
                // this gives D83D then DE00.
                chars[outIndex++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                chars[outIndex++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
            }
            // A sequence that runs past the requested byte range leaves i beyond end.
            if (i > end) {
                throw java.lang.IllegalArgumentException("Invalid String")
            }

            String(chars, 0, outIndex)
        }).also { position += byteCount }
    }

    /**
     * An existing key has its value replaced. A new key is inserted at its sorted slot, shifting
     * keys and values right by one so indexOfIdentity still sees hash order.
     */
    operator fun set(key: Any, value: Any?) {
        val i = indexOfIdentity(key)
        if (i >= 0) (extra as Array<Any?>)[i] = value
        else {
            val predicted = -(i + 1)
            var keys = buffer as Array<Any?>
            // When full, both arrays double and are copied around the gap. For example, inserting
            // at slot 5 of a full 16-entry map moves [5,16) to [6,17) in 32-slot arrays.
            if (position == keys.size) {
                var n = arrayOfNulls<Any>(position * 2)
                keys.copyInto(n, predicted + 1, predicted, position)
                keys.copyInto(n, 0, 0, predicted)
                keys = n
                buffer = keys
                n = arrayOfNulls(position * 2)
                (extra as Array<Any?>).copyInto(n, predicted + 1, predicted, position)
                (extra as Array<Any?>).copyInto(n, 0, 0, predicted)
                extra = n
            } else {
                keys.copyInto(keys, predicted + 1, predicted, position)
                (extra as Array<Any?>).copyInto((extra as Array<Any?>), predicted + 1, predicted, position)
            }
            keys[predicted] = key
            (extra as Array<Any?>)[predicted] = value
            position++
        }
    }

    /**
     * Writes little-endian at indices 0..3, not at position, and leaves position unchanged.
     */
    fun writeInt(value: Int) {
        val b = buffer as ByteArray
        b[0] = value.toByte()
        b[1] = (value shr 8).toByte()
        b[2] = (value shr 16).toByte()
        b[3] = (value shr 24).toByte()
    }

    /**
     * No bounds check is made, so the buffer must have utf8Length(s) bytes free from position.
     * Null or empty strings write nothing.
     */
    fun writeUtf8(s: String?) {
        if (s == null || s.isEmpty()) return
        val dst = buffer as ByteArray
        var o = position
        var i = 0
        val n = s.length
        while (i < n) {
            val c = s[i++]
            when {
                c.code < 0x80 -> {
                    dst[o++] = c.code.toByte()
                }

                c.code < 0x800 -> {
                    dst[o++] = ((c.code ushr 6) or 0xC0).toByte()
                    dst[o++] = ((c.code and 0x3F) or 0x80).toByte()
                }

                isSurrogate(c) -> { // code point: ((((c and 0x03ff) shl 10) or (s[i - 1].code and 0x03ff)) + 0x10000)
                    // The constant folds both surrogate bases and the 0x10000 offset. For 😀 (D83D
                    // DE00) it yields 0x1F600, encoded as F0 9F 98 80.
                    val d = (c.code shl 10) + s[i++].code - 0x35fdc00
                    dst[o++] = (0xf0 or (d ushr 18)).toByte()
                    dst[o++] = (0x80 or (0x3f and (d ushr 12))).toByte()
                    dst[o++] = (0x80 or (0x3f and (d ushr 6))).toByte()
                    dst[o++] = (0x80 or (0x3f and d)).toByte()
                }

                else -> {
                    dst[o++] = ((c.code ushr 12) or 0xE0).toByte()
                    dst[o++] = (0x80 or (0x3f and (c.code ushr 6))).toByte()
                    dst[o++] = (0x80 or (0x3f and c.code)).toByte()
                }
            }
        }
        position = o
    }

    /**
     * Little-endian at an absolute index; position is unchanged, matching readLongAt.
     */
    fun writeLongAt(i: Int, value: Long) {
        val b = buffer as ByteArray
        b[i + 0] = value.toByte()
        b[i + 1] = (value shr 8).toByte()
        b[i + 2] = (value shr 16).toByte()
        b[i + 3] = (value shr 24).toByte()
        b[i + 4] = (value shr 32).toByte()
        b[i + 5] = (value shr 40).toByte()
        b[i + 6] = (value shr 48).toByte()
        b[i + 7] = (value shr 56).toByte()
    }

    /**
     * Writes at the cursor, then advances it by one.
     */
    fun writeByte(value: Byte) {
        val p = position++
        (buffer as ByteArray)[p] = value
    }

    override fun toString(): String = when (kind) {
        // Version is compared by identity: only HTTP_1_0 prints "HTTP/1.0", and any other value
        // prints "HTTP/1.1".
        1 -> StringBuilder().append(if ((buffer === HttpVersion.HTTP_1_0)) "HTTP/1.0" else "HTTP/1.1").append(' ').append(position).append(' ').append(
            (extra as String?)
        ).toString()
        else -> super.toString()
    }

}
