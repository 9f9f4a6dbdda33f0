package d7

import app.comic.json.ConfigSerializer

import state.AppState

import app.comic.task.LoginUtils

import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.ui.launcher.LauncherViewModel

suspend fun launcherConfigSuspend(model: LauncherViewModel, config: Config) {
    AppState.config = config
    LoginUtils.saveValue(ConfigSerializer.serialize(config), "s_app_config")
    // Set and saved first, so collectors of configFlow already see the new AppState.config.
    model.configFlow.emit(config)
}
