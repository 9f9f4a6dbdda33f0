/*
 * Holds the identifying details of an app, device and OS version, with hand-written hashCode and
 * toString that add fixed SDK version and log environment values.
 */
package k5

internal data class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val osVersion: String,
    val androidAppInfo: AndroidAppInfo,
) {
    // The SDK version and log environment are fixed, but still take part in hashCode and toString.
    override fun hashCode(): Int {
        // Folds each value with the usual multiply-by-31 step in declaration order. The constants
        // add the same amount to every instance, so objects that the generated equals finds equal
        // still hash equal.
        var result = appId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + "1.0.2".hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=1.0.2, osVersion=$osVersion, " +
            "logEnvironment=${LogEnvironment.LOG_ENVIRONMENT_PROD}, androidAppInfo=$androidAppInfo)"
}
