package handlers

import android.os.Environment
import app.downgrade.Analytics
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import storage.CacheFiles

/**
 * Confirm of the settings page's clear-cache dialog: deletes the internal cache (and the external
 * one when storage is mounted), shows the size left on the tapped row and logs the click. kind is
 * the number the caller passes.
 */
class ConfirmAction(
    val activity: SettingActivity,
    val holder: BindingAdapter.BindingViewHolder,
    val adapter: BindingAdapter,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        CacheFiles.deleteDir(activity.cacheDir)
        if (Environment.getExternalStorageState() == "mounted") {
            CacheFiles.deleteDir(activity.externalCacheDir)
        }
        holder.getModel<SettingButton>().subTitle = CacheFiles.cacheSize(activity)
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
        Analytics.logEvent("cachePageClick", mapOf("confirm" to "click"))
    }
}
