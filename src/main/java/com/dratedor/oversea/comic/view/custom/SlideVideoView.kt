/*
 * Video overlay that shows a thumbnail, a play button and a loading spinner, and switches them on
 * and off as the player reports play states through the IControlComponent callbacks. The
 * ControlWrapper arrives through attach, and the three views come from the layout inflated in the
 * constructor. Taps are recognised in onTouchEvent and turned into performClick, which reaches the
 * ClickDispatcher set as the click listener.
 */
package com.dratedor.oversea.comic.view.custom

import app.click.ClickDispatcher
import app.common.DataStoreSetup

import B5.ToastUtils.showToast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.dratedor.oversea.comic.R

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class SlideVideoView : FrameLayout, IControlComponent {
    /**
     * Assigned only in attach; because it is lateinit, reading it before attach throws.
     */
    lateinit var controlWrapper: ControlWrapper
    private val thumbView: ImageView
    private val playButton: ImageView
    private val loadingView: ProgressBar
    private var downX = 0
    private var downY = 0
    private val touchSlop: Int
    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): SlideVideoView {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * Any state not listed leaves every view unchanged, and state -1 only shows a toast without
     * changing any visibility.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            0 -> thumbView.visibility = View.VISIBLE
            3 -> {
                loadingView.visibility = View.GONE
                thumbView.visibility = View.GONE
                playButton.visibility = View.GONE
            }

            4 -> {
                thumbView.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }

            1 -> {
                playButton.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                thumbView.visibility = View.VISIBLE
            }

            -1 -> showToast(
                DataStoreSetup.getStringOrEmpty(2131755172)
            )
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning true on down is what lets the later ACTION_UP reach this view.
            MotionEvent.ACTION_DOWN -> {
                this.downX = event.x.toInt()
                this.downY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val upX: Int = event.x.toInt()
                val upY: Int = event.y.toInt()
                // A tap is an up that lands within touchSlop of the down point on both axes; with
                // a slop of 16, a down at (100, 100) and an up at (110, 105) clicks, while an up
                // at (120, 100) does not. Move events are ignored.
                if (Math.abs(upX - this.downX) < this.touchSlop
                    && Math.abs(upY - this.downY) < this.touchSlop
                ) {
                    performClick()
                }
            }
        }
        return false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated into this view itself, so the findViewById calls below must come
        // after this line.
        LayoutInflater.from(context).inflate(2131427544, this, true)
        thumbView = findViewById(R.id.iv_thumb)
        playButton = findViewById(R.id.iv_play_btn)
        loadingView = findViewById(R.id.video_loading)
        this.setOnClickListener(
            ClickDispatcher(18, this)
        )
        // The slop is scaled to the device's density, in pixels, and is compared with raw touch
        // coordinates.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
