/*
 * Shows the feedback result layout with the same edge-to-edge window setup as the feedback form,
 * then gives back, home and feedback buttons a FeedbackSuccessClickListener each, told apart by
 * index 0, 1 and 2. Its view fields come from FeedbackSuccessLookup indices 0 to 4, and the
 * declaration order does not follow the index order.
 */
package com.dratedor.pay.feedback

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.dratedor.pay.R
import B6.CompatHelper
import feedback.FeedbackSuccessClickListener
import B7.FeedbackSuccessLookup
import util.LazyValues

class FeedbackSuccessActivity : BaseActivity() {
    @JvmField
    val activity: FeedbackSuccessActivity = this

    @JvmField
    val backButton = LazyValues.create(FeedbackSuccessLookup(this, 0))
    @JvmField
    val homeButton = LazyValues.create(FeedbackSuccessLookup(this, 2))
    @JvmField
    val feedbackButton = LazyValues.create(FeedbackSuccessLookup(this, 1))
    @JvmField
    val listView = LazyValues.create(FeedbackSuccessLookup(this, 3))
    @JvmField
    val titleView = LazyValues.create(FeedbackSuccessLookup(this, 4))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the button lookups below are read.
        setContentView(R.layout.sui_activity_feedback_result)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // On P and later the params go through CompatHelper and are assigned back so that the
            // window applies them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = attributes
                CompatHelper.applyCutoutMode(layoutParams)
                attributes = layoutParams
            }
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        (backButton.value as ImageView?)?.setOnClickListener(
            FeedbackSuccessClickListener(this, 0)
        )

        (homeButton.value as TextView?)?.setOnClickListener(
            FeedbackSuccessClickListener(this, 1)
        )

        (feedbackButton.value as TextView?)?.setOnClickListener(
            FeedbackSuccessClickListener(this, 2)
        )
    }
}
