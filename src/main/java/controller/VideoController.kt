package controller

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.BaseVideoController

/** The video tab's player controller: no layout of its own, each page's overlay is added as a control component. */
class VideoController(context: Context, attrs: AttributeSet?) : BaseVideoController(context, attrs) {
    override fun getLayoutId(): Int = 0
}
