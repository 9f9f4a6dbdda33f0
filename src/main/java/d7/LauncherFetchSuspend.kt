/*
 * Suspends on the repository fetch and returns its result unchanged.
 */
package d7

import com.dratedor.oversea.comic.ui.launcher.LauncherViewModel

suspend fun launcherFetchSuspend(model: LauncherViewModel): Any? {
    return model.repository.fetch()
}
