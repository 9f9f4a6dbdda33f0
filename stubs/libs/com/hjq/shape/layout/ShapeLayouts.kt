// Stand-ins for ShapeView's layouts (com.hjq.shape.layout), written from the project's calls: each
// reads its shape_* attributes (res/values/uistubs.xml) and draws its background from them.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.hjq.shape.builder.ShapeDrawableBuilder

/**
 * Gives each of the four layouts a ShapeDrawableBuilder read from its ShapeView attributes when it
 * is constructed. The background is replaced only when the builder yields a drawable, so a layout
 * without shape attributes keeps its own background.
 */
private fun shapeBuilder(view: android.view.View, context: Context, attrs: AttributeSet?): ShapeDrawableBuilder {
    val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
    val builder = ShapeDrawableBuilder(view, a)
    a.recycle()
    builder.buildBackgroundDrawable()?.let { view.background = it }
    return builder
}

open class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder = shapeBuilder(this, context, attrs)
}

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder = shapeBuilder(this, context, attrs)
}

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder = shapeBuilder(this, context, attrs)
}

open class ShapeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder = shapeBuilder(this, context, attrs)
}
