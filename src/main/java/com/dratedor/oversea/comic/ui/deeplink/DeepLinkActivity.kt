/*
 * Routes an incoming link to the reader or to the launcher, and finishes itself on every path. It
 * reads comicId and chapterId from the link's query string. If either is missing or empty, it
 * restarts the launcher. If the activity tracker reports a MainActivity, it opens ReadActivity
 * with both ids and an enter_from of "deepLink". Otherwise it stores the ids in AppState and
 * restarts the launcher.
 */
package com.dratedor.oversea.comic.ui.deeplink

import androidx.appcompat.app.AppCompatActivity as ActivityBase
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import state.AppState
import app.comic.task.ActivityTracker as ActivityTask
import utils.StatusBarUtils

class DeepLinkActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this, true)

        // Each value is null when the intent has no data URI or the key is absent; a link ending
        // "comicId=12&chapterId=" gives an empty chapterId, which the check below treats the same
        // as null.
        val comicId = intent.data?.getQueryParameter("comicId")
        val chapterId = intent.data?.getQueryParameter("chapterId")
        Log.i("Permen_Comic", "DeepLinkActivity -> comicId: $comicId, chapterId: $chapterId")

        // 参数为空直接回启动页
        if (comicId.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
            finish()
            val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setClass(this@DeepLinkActivity, LauncherActivity::class.java)
                // ACTION_MAIN with CATEGORY_LAUNCHER and these task flags start LauncherActivity
                // the way a home-screen launch does.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            startActivity(launcherIntent)
            return
        }

        if (ActivityTask.hasActivityOfClass(MainActivity::class.java)) {
            // MainActivity 存在，直接跳转阅读器
            val intent = Intent(this, ReadActivity::class.java).apply {
                putExtra("comic_id", comicId)
                putExtra("chapter_id", chapterId)
                putExtra("enter_from", "deepLink")
            }
            startActivity(intent)
            finish()
        } else {
            // MainActivity 不存在，临时缓存参数跳回启动页
            AppState.deepLinkComicId = comicId
            // Past the check above, neither id is null or empty here.
            AppState.deepLinkChapterId = chapterId
            finish()
            val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setClass(this@DeepLinkActivity, LauncherActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            startActivity(launcherIntent)
        }
    }
}
