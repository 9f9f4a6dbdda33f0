/*
 * Shows a feedback form: onCreate loads the layout, sets up an edge-to-edge window, attaches click
 * and text listeners, fills two tip lines with spans and fills the option list with three fixed
 * entries. Views, the adapter and the user values come from FeedbackViews lookups, each picked by
 * its own index and read through .value with a cast at the call site. The companion's
 * updateSubmitState reads the adapter's selected item and the edit text to choose the submit
 * button's background, and onContentChanged forwards to it.
 */
package com.dratedor.pay.feedback

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.dratedor.pay.R
import B6.CompatHelper
import B7.FeedbackClickListener
import B7.FeedbackHintData as FeedbackOption
import B7.FeedbackOptionAdapter
import feedback.DispatchLambda as FeedbackOptionListener
import B7.FormTextWatcher as FeedbackTextWatcher
import B7.FeedbackLookup as FeedbackViews
import B7.SpanHighlighter as TipSpanBlock
import spans.toNative
import util.LazyValues

class FeedbackActivity : BaseActivity() {
    @JvmField
    val activity: FeedbackActivity = this

    /**
     * Each field gives LazyValues a FeedbackViews built with a distinct index (0 to 9 across this
     * class), so the index alone decides which view or value a field yields.
     */
    @JvmField
    val closeButton = LazyValues.create(FeedbackViews(this, 2))
    @JvmField
    val tipTextView = LazyValues.create(FeedbackViews(this, 4))
    @JvmField
    val recyclerView = LazyValues.create(FeedbackViews(this, 3))
    @JvmField
    val adapter = LazyValues.create(FeedbackViews(this, 0))
    @JvmField
    val tipTextView2 = LazyValues.create(FeedbackViews(this, 5))
    @JvmField
    val contentEdit = LazyValues.create(FeedbackViews(this, 1))
    @JvmField
    val hintView = LazyValues.create(FeedbackViews(this, 7))
    @JvmField
    val submitButton = LazyValues.create(FeedbackViews(this, 6))

    /**
     * userId and userName are read in this class only for the debug log in onCreate.
     */
    @JvmField
    val userId = LazyValues.create(FeedbackViews(this, 8))

    @JvmField
    val userName = LazyValues.create(FeedbackViews(this, 9))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any view field's .value is read below.
        setContentView(R.layout.sui_activity_feedback)
        // Clearing the translucent flag and adding the bar-background flag lets the transparent
        // statusBarColor take effect; on P and later the layout params are changed through
        // CompatHelper and then assigned back, because a change to attributes reaches the window
        // only through that assignment.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = attributes
                CompatHelper.applyCutoutMode(layoutParams)
                attributes = layoutParams
            }
        }
        // Fullscreen layout lets content draw under the status bar, and the light flag asks for
        // dark status bar icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        Log.d("SampleWallet", "feedback userId = ${userId.value} userName = ${userName.value}")
        (closeButton.value as ImageView?)?.setOnClickListener(FeedbackClickListener(this, 0))
        // Both tips follow the same steps: prefix "* " to a string resource, let a TipSpanBlock
        // (second argument 0 or 1) apply spans to the SpannableString, then render it into its own
        // TextView.
        run {
            val textStr = "* ${getString(R.string.sui_fb_down_tips1)}"
            val highlightText = TipSpanBlock(1, 0)
            val spannableString = SpannableString(textStr)
            highlightText.invoke(spannableString)
            spannableString.toNative(tipTextView.value as TextView)
        }
        run {
            val textStr = "* ${getString(R.string.sui_fb_down_tips)}"
            val highlightText = TipSpanBlock(1, 1)
            val spannableString = SpannableString(textStr)
            highlightText.invoke(spannableString)
            spannableString.toNative(tipTextView2.value as TextView)
        }

        (recyclerView.value as RecyclerView?)?.let {
            // With no item animator, list changes redraw without animation.
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(this)
            (adapter.value as FeedbackOptionAdapter).apply {
                // The options have types 1, 2 and 3, each pairing a title resource with a
                // description resource; addAll appends to any items the adapter already holds.
                items.addAll(
                    mutableListOf(
                        FeedbackOption(
                            1,
                            R.string.sui_fb_option1_title,
                            R.string.sui_fb_option1_desc
                        ),
                        FeedbackOption(
                            2,
                            R.string.sui_fb_option2_title,
                            R.string.sui_fb_option2_desc
                        ),
                        FeedbackOption(
                            3,
                            R.string.sui_fb_option3_title,
                            R.string.sui_fb_option3_desc
                        ),
                    )
                )
                // The list was changed directly, so the adapter has to be told before it shows the
                // new rows.
                notifyDataSetChanged()
                onSelected = FeedbackOptionListener(0, this@FeedbackActivity)
            }
            // The adapter is attached only after its items and selection listener are in place.
            it.adapter = adapter.value as FeedbackOptionAdapter
        }
        (contentEdit.value as EditText?)?.addTextChangedListener(FeedbackTextWatcher(0, this))
        (submitButton.value as TextView).setOnClickListener(
            FeedbackClickListener(this, 1)
        )
    }

    companion object {

        // Switches the submit button background depending on whether an option is chosen and text is entered.
        @JvmStatic
        fun updateSubmitState(activity: FeedbackActivity) {
            val option = (activity.adapter.value as FeedbackOptionAdapter).getSelectedItem()
            val hasOption = option?.type != null
            // Trimming makes whitespace-only input count as empty. For example, option 2 selected
            // with "  hi " gives "hi", so the first background is used; with no selection or with
            // "   " the second one is.
            val content = (activity.contentEdit.value as EditText?)?.text?.trim()
            val hasContent = !content.isNullOrEmpty()
            (activity.submitButton.value as TextView).setBackgroundResource(
                if (hasOption && hasContent) 2131165274 else 2131165273
            )
        }

        /** The content watcher's name for [updateSubmitState]. */
        @JvmStatic
        fun onContentChanged(activity: FeedbackActivity) = updateSubmitState(activity)
    }

}
