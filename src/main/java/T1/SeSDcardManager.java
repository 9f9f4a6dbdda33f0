/*
 * Persists one string in a file named SE_EDITING inside a per-package directory of public external
 * storage, and reads it back. It also supplies the telephony device ID when phone-state access is
 * allowed. The directory path uses the context held in SdkState, while getDeviceId uses the
 * context held here. Reads and writes both require mounted storage and report failures through the
 * SdkState logger rather than throwing. The shared instance is created lazily and keeps the first
 * context it receives.
 */
package T1;

import app.downgrade.DeviceIdProvider;

import engine.SdkState;

import logging.Logger;
import logging.LoggerManager;

import sdklog.SdkLogger;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * @description 读写sd卡数据
 */
public final class SeSDcardManager implements DeviceIdProvider {
    /**
     * Assigned only when getInstance creates the instance; contexts passed on later calls are
     * ignored.
     */
    public Context context; // App的上下文
    /**
     * Null until the first getInstance call.
     */
    public static SeSDcardManager instance = null;
    private static final String TAG = "TorleLiaSDK.SeSDcardManager";

    /**
     * The first context wins: getInstance(a) followed by getInstance(b) returns the instance
     * holding a.
     */
    public static SeSDcardManager getInstance(Context context) {
        if (instance == null) {
            instance = new SeSDcardManager();
            instance.context = context;
        }
        return instance;
    }


    @Override
    public String getDeviceId() {
        Context context = this.context;
        // Without phone-state access, this returns null without touching TelephonyManager.
        if (UdidListUtil.canReadPhoneState(context)) {
            Logger logger = LoggerManager.getInstance();
            List logTag = UdidListUtil.LOG_TAG;
            Object[] logArgs = new Object[0];
            ((LoggerManager) logger).log(0, logTag, "[DeviceMeta&READ_PHONE_STATE] Try to get device id.", logArgs);
            try {
                // "phone" is the value of Context.TELEPHONY_SERVICE. The method has three
                // outcomes: the ID, "" when the service is missing, or null after any thrown
                // exception.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                return telephonyManager == null ? "" : telephonyManager.getDeviceId();
            } catch (Throwable e) {
                Logger errorLogger = LoggerManager.getInstance();
                Object[] errorArgs = new Object[0];
                ((LoggerManager) errorLogger).logError(UdidListUtil.LOG_TAG, "Get device id failed", e, errorArgs);
                return null;
            }
        }
        return null;
    }

    public String readFromSdcard() {

        // getSdcardDirPath returns null when storage is unmounted or SdkState has no context.
        String file = common.CommonUtils.concat(getSdcardDirPath(), "/SE_EDITING");
        String value = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File readFile = new File(file);
                FileInputStream inputStream;
                if (readFile.exists()) {
                    inputStream = new FileInputStream(readFile);
                    // The value is accepted only when a single read returns data and nothing
                    // remains available. A 1500-byte file reads 1024 bytes with 476 left, so it is
                    // logged as too long. An empty file reads -1 and is logged the same way. In
                    // both cases value stays null.
                    byte[] buffer = new byte[1024];
                    int length = inputStream.read(buffer, 0, 1024);
                    if (length > 0 && inputStream.available() <= 0) {
                        // Decoded with the platform default charset, matching the getBytes call in
                        // writeToSdcard.
                        value = new String(buffer, 0, length);
                        inputStream.close();
                    } else {
                        SdkState.state.getLogger().
                                warn(TAG, "Either file (" + file + ") is too long or it is corrupted.");
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                // Only the file path is reported; the IOException itself is not attached.
                SdkLogger sdkLog = SdkState.state.getLogger();
                sdkLog.reportError(new Exception("Fails to read file: " + file));
            }
        } else {
            SdkLogger sdkLog = SdkState.state.getLogger();
            getInstance(context);
            sdkLog.reportError(new Exception("读存储卡失败 存储卡挂载状态 " + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)));
        }
        // Returns "" when the file is missing, unreadable or storage is unmounted, and removes
        // every newline, so "abc\n" becomes "abc".
        return !TextUtils.isEmpty(value) ? value.replace("\n", "") : "";
    }


    /**
     * Replaces the whole file, since the stream does not append, with value encoded in the
     * platform default charset. A null value throws NullPointerException, which the IOException
     * catch does not handle.
     */
    public void writeToSdcard(String value) {
        String file = common.CommonUtils.concat(getSdcardDirPath(), "/SE_EDITING");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File writeFile = new File(file);
            try {
                if (!writeFile.exists()) {
                    writeFile.createNewFile();
                }
                FileOutputStream outputStream = new FileOutputStream(writeFile);
                outputStream.write(value.getBytes());
                outputStream.close();
            } catch (IOException e) {
                if (SdkState.state.getLogger().debugEnabled) {
                    Log.w(TAG, "Failed to read configuration information (does not affect main business)");
                }
                // Deleting after a failed write keeps a partial file from being read back later.
                writeFile.delete();
            }
        } else {
            SdkLogger sdkLog = SdkState.state.getLogger();
            getInstance(context);
            sdkLog.reportError(new Exception("写SDCARD文件失败！SDCARD 挂载状态 " + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)));
        }
    }

    /**
     * Names the directory after the package with its dots removed, so com.example.app becomes
     * "comexampleapp" under the external storage root, and creates it if absent. Returns null when
     * storage is unmounted or no context is set.
     */
    public static String getSdcardDirPath() {
        String path = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            Context appContext = SdkState.state.context;
            String packageName = appContext != null ? appContext.getPackageName() : null;
            if (packageName == null) {
                return null;
            }
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(packageName.replace(".", ""));
            if (!externalStoragePublicDirectory.exists()) {
                externalStoragePublicDirectory.mkdirs();
            }
            path = externalStoragePublicDirectory.getAbsolutePath();
        }
        return path;
    }
}
