/*
 * Renders the About screen in two layers selected by isLocal. A non-zero instance wraps AppTheme
 * around a composable lambda holding a new instance with isLocal 0; that inner instance loads the
 * version name and three strings and passes them, with two AboutCallback objects and an
 * ActivityAction, to AboutScreen. Each layer skips its body when recomposition allows.
 */
package callbacks

import actions.ActivityAction
import com.dratedor.oversea.comic.ui.about.AboutActivity
import composables.LambdaFactory
import resources.Strings
import runtime.Composer
import runtime.ComposerMarkers
import theme.ThemeKt
import app.downgrade.AppUtilsKt
import kotlin.jvm.internal.Lambda

class AboutLambda(@JvmField val activity: AboutActivity, @JvmField val isLocal: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (isLocal) {
            0 -> {
                val composer = p0 as Composer?
                if (((p1 as Number).toInt() and 0xb) == 2 && composer!!.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = ComposerMarkers.DEFAULT
                    val context = AboutCallback(activity, 0)
                    val appVersion = Strings.text(2131755333)
                    var versionName = ""
                    try {
                        // On any exception the stack trace is printed and versionName keeps its
                        // initial value.
                        versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val string = activity.getString(2131755213)
                    val string1 = activity.getString(2131755307)
                    AppUtilsKt.AboutScreen(context, appVersion, versionName, string, string1, ActivityAction(3, activity), AboutCallback(activity, 1), composer, 0)
                }
            }

            else -> {
                val composer = p0 as Composer?
                if (((p1 as Number).toInt() and 0xb) == 2 && composer!!.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val marker = ComposerMarkers.DEFAULT
                    ThemeKt.AppTheme(null, null, null, LambdaFactory.composableLambda(composer, 1857041557, AboutLambda(activity, 0)), composer, 3072, 7)
                }
            }
        }
        return Unit
    }
}
