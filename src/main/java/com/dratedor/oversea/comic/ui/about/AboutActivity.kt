package com.dratedor.oversea.comic.ui.about

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import B6.BaseActivity
import com.dratedor.oversea.comic.R
import feedback.DispatchLambda
import utils.StatusBarUtils

/**
 * The about page, opened from the settings list. The app draws it with Compose (callbacks.AboutLambda:
 * AboutScreen with the version name, the two agreement entries and a back action); this build draws
 * the same page with views (README says why): the version name (empty when the package lookup
 * fails), and the terms and privacy entries, which open their web pages (DispatchLambda kind 3,
 * choices 1 and 2).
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
        val openPage = DispatchLambda(3, this)
        root.findViewById<TextView>(R.id.tv_about_terms).apply {
            text = getString(2131755213)
            setOnClickListener { openPage.invoke(1) }
        }
        root.findViewById<TextView>(R.id.tv_about_privacy).apply {
            text = getString(2131755307)
            setOnClickListener { openPage.invoke(2) }
        }
    }
}
