/*
 * Dispatches a set of unrelated callbacks on one integer mode fixed at construction: each method
 * compares mode to the values it handles and sends every other value to its else branch, so an
 * unlisted mode gets a default behaviour instead of an error. The JSON parsing modes turn crash
 * report parts into value objects, and mode 13 creates a nested handler with mode 15 to read each
 * thread's frames. onCompleted turns on crash, error-report or ANR handling once a feature check
 * reports enabled, configureTab labels tab positions 0 and 1, and create supplies executors and
 * registrar objects to a component container.
 */
package A6

import B4.ComponentContainer
import B4.ComponentFactory

import F2.CrashShieldGuard
import F2.Feature
import F2.FeatureCallback
import F2.FeatureManager
import F2.ReportFileFilter
import F2.RequestValidator

import app.common.DataStoreSetup

import J4.BinaryImage
import J4.BuildIdMapping
import J4.CrashReport
import J4.FrameList
import J4.ReportFile
import J4.ThreadInfo

import K4.ReportJsonTransform

import U1.Analytics

import Y4.SessionTracker

import a5.FailureListener
import a5.Task

import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import p2.ApiRequest
import p2.RequestBatch
import p2.SdkConfig
import p2.TokenCache
import p2.UserSettings
import com.google.android.material.tabs.TabLayout

// One class serving many small callbacks and factories; [mode] selects the behaviour.
class MultiModeHandler(val mode: Int) : s6.Mapper, s6.Listener, FailureListener, ComponentFactory,
    androidx.activity.result.tamako_2, FeatureCallback, T2.ValueParser, T2.ValueListener,
    ListenerSet.IterationFinishedEvent<Any>, Bundleable.Creator<Bundleable>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate, q4.Transformer {

    /**
     * Mode 16 serialises a crash report to JSON and returns its UTF-8 bytes; every other mode
     * expects a Track, so passing any other type there throws ClassCastException.
     */
    override fun apply(obj: Any): Any? = when (mode) {
        16 -> {
            val report = obj as CrashReport
            ReportJsonTransform.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
        }
        else -> Mp4Extractor.liyuu(obj as Track)
    }

    /**
     * Mode 26 routes the five integers to the MP3 check, any other mode to the ID3 one.
     */
    override fun evaluate(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean =
        when (mode) {
            26 -> Mp3Extractor.tamako(i, i2, i3, i4, i5)
            else -> Id3Decoder.liyuu(i, i2, i3, i4, i5)
        }

    /**
     * Mode 23 rebuilds audio attributes from the bundle; any other mode rebuilds an ad playback
     * state.
     */
    override fun fromBundle(bundle: Bundle): Bundleable =
        when (mode) {
            23 -> AudioAttributes.liyuu(bundle)
            else -> AdPlaybackState.liyuu(bundle)
        }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Mode 24 selects one extension constructor lookup, any other mode the other; the declared
     * reflection exceptions pass straight through to the caller.
     */
    override fun getConstructor(): Constructor<out Extractor>? =
        when (mode) {
            24 -> DefaultExtractorsFactory.tamako()
            else -> DefaultExtractorsFactory.kazuya()
        }

    /**
     * The same for every mode: casts the listener and forwards the flags.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        DefaultAnalyticsCollector.kana(listener as AnalyticsListener, flags)
    }

    @Throws(IOException::class)
    fun parseJson(jsonReader: JsonReader): Any? = when (mode) {
        11 -> {
            jsonReader.beginObject()
            var libraryName: String? = null
            var buildId: String? = null
            var arch: String? = null
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "arch" -> {
                        arch = jsonReader.nextString()
                        // A key that is present sets its variable here; a key that never appears
                        // leaves it null, and that is caught by the missing-property check after
                        // the loop.
                        if (arch == null) throw NullPointerException("Null arch")
                    }
                    "libraryName" -> {
                        libraryName = jsonReader.nextString()
                        if (libraryName == null) throw NullPointerException("Null libraryName")
                    }
                    "buildId" -> {
                        buildId = jsonReader.nextString()
                        if (buildId == null) throw NullPointerException("Null buildId")
                    }
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            var missing = ""
            if (arch == null) { missing += " arch" }
            if (libraryName == null) { missing += " libraryName" }
            if (buildId == null) { missing += " buildId" }
            if (!missing.isEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            // These casts cannot fail, because the check above has already thrown for any null.
            BuildIdMapping(arch as String, libraryName as String, buildId as String)
        }
        12 -> {
            jsonReader.beginObject()
            var filename: String? = null
            var contents: ByteArray? = null
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "contents" -> {
                        // The file contents arrive Base64-encoded and are stored as the decoded
                        // bytes.
                        contents = Base64.decode(jsonReader.nextString(), 2)
                        if (contents == null) throw NullPointerException("Null contents")
                    }
                    "filename" -> {
                        filename = jsonReader.nextString()
                        if (filename == null) throw NullPointerException("Null filename")
                    }
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            var missing = ""
            if (filename == null) { missing += " filename" }
            if (contents == null) { missing += " contents" }
            if (!missing.isEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            ReportFile(filename as String, contents as ByteArray)
        }
        13 -> {
            jsonReader.beginObject()
            var name: String? = null
            var importance: Int? = null
            var frames: FrameList? = null
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "name" -> {
                        name = jsonReader.nextString()
                        if (name == null) throw NullPointerException("Null name")
                    }
                    "frames" -> {
                        // Each array element is read by a handler with mode 15, which matches none
                        // of 11 to 14, so its parseJson takes the frame branch.
                        frames = ReportJsonTransform.parseArray(jsonReader, MultiModeHandler(15))
                    }
                    "importance" -> importance = jsonReader.nextInt()
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            var missing = ""
            if (name == null) { missing += " name" }
            if (importance == null) { missing += " importance" }
            if (frames == null) { missing += " frames" }
            if (!missing.isEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            // All three properties are required; importance is a nullable Int so that an absent
            // key can be told apart from a zero value.
            ThreadInfo(name as String, importance as Int, frames as FrameList)
        }
        14 -> {
            jsonReader.beginObject()
            // size and baseAddress are nullable Longs for the same reason: zero is a valid value,
            // and null means the key was absent.
            var size: Long? = null
            var baseAddress: Long? = null
            var name: String? = null
            var uuid: String? = null
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "size" -> size = jsonReader.nextLong()
                    "baseAddress" -> baseAddress = jsonReader.nextLong()
                    "name" -> {
                        name = jsonReader.nextString()
                        if (name == null) throw NullPointerException("Null name")
                    }
                    "uuid" -> {
                        val decoded = Base64.decode(jsonReader.nextString(), 2)
                        // uuid is optional: it is Base64-decoded into text with the report
                        // charset, is left out of the missing-property check, and may reach
                        // BinaryImage as null.
                        uuid = String(decoded, CrashReport.CHARSET)
                    }
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            var missing = ""
            if (baseAddress == null) { missing += " baseAddress" }
            if (size == null) { missing += " size" }
            if (name == null) { missing += " name" }
            if (!missing.isEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            BinaryImage(name as String, uuid, baseAddress as Long, size as Long)
        }
        else -> ReportJsonTransform.parseFrame(jsonReader)
    }

    /**
     * Failures are ignored in every mode.
     */
    override fun onFailure(e: Exception) {}

    /**
     * Does nothing unless enabled is true. Mode 8 installs crash handling and uploads crash shield
     * reports, mode 9 uploads stored error reports, and any other mode starts ANR handling.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            8 -> {
                if (enabled) {
                    // Under the shared lock, the check on instance keeps the handler from being
                    // installed twice; any later call only logs a warning.
                    synchronized(J2.CrashHandler.LOCK) {
                        if (UserSettings.isAutoLogEnabled()) {
                            SessionTracker.sendCrashReports()
                        }
                        if (J2.CrashHandler.instance != null) {
                            Log.w("J2.liyuu", "Already enabled!")
                        } else {
                            // The current default handler is handed to the new handler before the
                            // new one replaces it.
                            val defaultUncaughtExceptionHandler =
                                Thread.getDefaultUncaughtExceptionHandler()
                            val crashHandler = J2.CrashHandler(defaultUncaughtExceptionHandler)
                            J2.CrashHandler.instance = crashHandler
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                        }
                    }
                    // Crash shield setup runs outside the lock and only when that feature is on;
                    // the state flag is set before any upload, and the handler flag after it.
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        P8.CrashShieldState.enabled = true
                        if (UserSettings.isAutoLogEnabled() && !CrashShieldGuard.isRestricted()) {
                            val reportDir = Analytics.getReportDir()
                            // A missing report directory yields no files, so no requests are
                            // built.
                            val files: Array<File> = reportDir?.listFiles(ReportFileFilter(3)) ?: emptyArray()
                            val requests = ArrayList<ApiRequest>()
                            for (file in files) {
                                // Only valid reports become requests; a JSONException while
                                // building one skips just that report.
                                val report = P8.InstrumentReports.load(file)
                                if (report.isValid()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", report.toString())
                                        // Each request posts the report text to the application id
                                        // followed by /instruments, so application id 123 gives
                                        // the path 123/instruments.
                                        val path = String.format("%s/instruments", SdkConfig.getApplicationId())
                                        requests.add(
                                            ApiRequest.newPostRequest(
                                                null,
                                                path,
                                                params,
                                                H2.ReportCallback(0, report)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // An empty list sends nothing; otherwise all requests go out as one
                            // validated batch on the SDK executor.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                RequestValidator.validate(batch)
                                TokenCache(batch).executeOnExecutor(SdkConfig.getExecutor())
                            }
                        }
                        K2.CrashShieldHandler.enabled = true
                    }
                    FeatureManager.isEnabled(Feature.ThreadCheck)
                }
            }
            9 -> {
                if (enabled) {
                    // Uploads run only while auto logging is on and the guard is not restricted.
                    if (UserSettings.isAutoLogEnabled() && !CrashShieldGuard.isRestricted()) {
                        val reportDir = Analytics.getReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            reportDir.listFiles(ReportFileFilter(6))
                        }
                        val reports = ArrayList<L2.ErrorReport>()
                        for (file in files) {
                            val report = L2.ErrorReport()
                            val name = file.getName()
                            report.filename = name
                            // Without readable JSON, timestamp and errorMessage stay null and the
                            // report is dropped below; with it, timestamp defaults to 0, so only a
                            // missing error_message drops the report.
                            val json = Analytics.readReportFile(name)
                            if (json != null) {
                                report.timestamp = json.optLong("timestamp", 0)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting happens before the cap below, so the order decides which reports
                        // are sent when there are more than 1000.
                        reports.sortWith(F.OrderComparator(5))
                        val jsonArray = JSONArray()
                        var index = 0
                        // At most 1000 reports are sent in one go
                        while (index < reports.size && index < 1000) {
                            jsonArray.put(reports[index])
                            index += 1
                        }
                        // The callback receives the whole sorted list, not only the part that was
                        // sent: with 1200 valid reports, 1000 are sent and all 1200 are passed to
                        // the callback.
                        Analytics.sendReports("error_reports", jsonArray, H2.ReportCallback(1, reports))
                    }
                }
            }
            else -> {
                if (enabled) {
                    val handlerClass = I2.AnrHandler::class.java
                    // Locking on the handler class makes concurrent calls run one at a time;
                    // getAndSet then lets only the first call do the setup, and once the flag is
                    // true later calls do nothing.
                    synchronized(handlerClass) {
                        if (!K2.CrashShieldHandler.isCrashing(handlerClass)) {
                            try {
                                if (!I2.AnrHandler.enabled.getAndSet(true)) {
                                    if (UserSettings.isAutoLogEnabled()) {
                                        I2.AnrHandler.sendAnrReports()
                                    }
                                    if (!K2.CrashShieldHandler.isCrashing(I2.AnrReporter::class.java)) {
                                        try {
                                            // Detection starts at once and runs again 500 ms after
                                            // each run ends.
                                            I2.AnrReporter.scheduler.scheduleWithFixedDelay(
                                                I2.AnrReporter.detectionTask,
                                                0L, 500L,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (th: Throwable) {
                                            // Throwables from scheduling, and from the setup
                                            // around it, go to the crash shield handler together
                                            // with the class they came from, so they do not
                                            // propagate.
                                            K2.CrashShieldHandler.handleThrowable(th, I2.AnrReporter::class.java)
                                        }
                                    }
                                }
                            } catch (th2: Throwable) {
                                K2.CrashShieldHandler.handleThrowable(th2, handlerClass)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Task completion is ignored.
     */
    override fun onComplete(task: Task) {}

    override fun sakura(obj: Any) {
        val result = obj as androidx.activity.result.liyuu_2
    }

    // Sets the title, or for mode 17 and position 1 a custom view, of the tab at the given position
    fun configureTab(tab: TabLayout.Tab, i: Int) {
        // Positions other than 0 and 1 leave the tab unchanged in either branch.
        when (mode) {
            17 -> when (i) {
                0 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755211))
                1 -> {
                    // Inflated with attachToRoot false, so the tab attaches the view instead of
                    // the inflater.
                    tab.customView = LayoutInflater.from(tab.view.getContext())
                        .inflate(2131427538, tab.view, false)
                    val tabView = tab.view
                    // update lets the tab view pick up the newly set custom view before its text
                    // is filled in.
                    tabView?.update()
                    val view = tab.customView
                    if (view != null) {
                        (view.findViewById<View>(2131231776) as TextView).text =
                            DataStoreSetup.getStringOrEmpty(2131755250)
                    }
                }
            }
            else -> when (i) {
                0 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755155))
                1 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755101))
            }
        }
    }

    /**
     * Modes 3 to 5 return one of the registrar's three scheduled executors, mode 6 the main-thread
     * executor, mode 18 a transport object built from the container, and any other mode the
     * installations object.
     */
    override fun create(container: ComponentContainer): Any? = when (mode) {
        3 -> ExecutorsRegistrar.liyuu.get() as ScheduledExecutorService
        4 -> ExecutorsRegistrar.kazuya.get() as ScheduledExecutorService
        5 -> ExecutorsRegistrar.tamako.get() as ScheduledExecutorService
        6 -> C4.MainThreadExecutor.INSTANCE
        18 -> TransportRegistrar.liyuu(container)
        else -> FirebaseInstallationsRegistrar.liyuu(container)
    }

}
