package com.dratedor.oversea.comic.ui.about

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import B6.BaseActivity
import com.dratedor.oversea.comic.R
import utils.StatusBarUtils

/**
 * The about page, opened from the settings list. The app draws it with Compose (AboutScreen:
 * the app's version name and a back action); Compose is not in this build, so this plain stand-in
 * shows the version name (empty when the package lookup fails) under a back button.
 */
class AboutActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_about, null, false)
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding.root
        StatusBarUtils.adjustTopBar(root.findViewById<View>(R.id.view_top_bar))
        StatusBarUtils.setLightMode(this, true)
        root.findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        var versionName = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        root.findViewById<TextView>(R.id.tv_about_version).text = versionName
    }
}
