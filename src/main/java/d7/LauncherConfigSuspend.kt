/*
 * Keeps a loaded config in app state, saves its JSON under s_app_config, then emits it on the view
 * model's config flow.
 */
package d7

import com.google.gson.Gson

import state.AppState

import app.comic.task.LoginUtils

import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.ui.launcher.LauncherViewModel

suspend fun launcherConfigSuspend(model: LauncherViewModel, config: Config) {
    AppState.config = config
    LoginUtils.saveValue(Gson().toJson(config), "s_app_config")
    model.configFlow.emit(config)
}
