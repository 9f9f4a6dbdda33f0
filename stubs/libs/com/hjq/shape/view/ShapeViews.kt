// Stand-ins for ShapeView's views (com.hjq.shape.view), written from the project's calls: each reads
// its shape_* attributes (res/values/uistubs.xml) and draws its background (and text colours) from them.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.dratedor.oversea.comic.R
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.builder.TextColorBuilder

/**
 * Each view reads its ShapeView attributes once, at construction, into a ShapeDrawableBuilder, and
 * the text and edit views also read them into a TextColorBuilder, before the TypedArray is
 * recycled. Each view sets its background only when a drawable is built, and the text and edit
 * views then apply their text colours. ShapeTextView is the only one that reapplies a text
 * gradient when its text changes.
 */
open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder
    private val textBuilder: TextColorBuilder

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shapeDrawableBuilder = ShapeDrawableBuilder(this, a)
        textBuilder = TextColorBuilder(this, a)
        a.recycle()
        shapeDrawableBuilder.buildBackgroundDrawable()?.let { background = it }
        textBuilder.intoTextColor()
    }

    fun getTextColorBuilder(): TextColorBuilder = textBuilder

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called from TextView's constructor, before textBuilder is set.
        @Suppress("USELESS_CAST")
        (textBuilder as TextColorBuilder?)?.let { if (it.isTextGradient()) it.applyGradient() }
    }
}

open class ShapeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder
    private val textBuilder: TextColorBuilder

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shapeDrawableBuilder = ShapeDrawableBuilder(this, a)
        textBuilder = TextColorBuilder(this, a)
        a.recycle()
        shapeDrawableBuilder.buildBackgroundDrawable()?.let { background = it }
        textBuilder.intoTextColor()
    }

    fun getTextColorBuilder(): TextColorBuilder = textBuilder
}

open class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    val shapeDrawableBuilder: ShapeDrawableBuilder

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shapeDrawableBuilder = ShapeDrawableBuilder(this, a)
        a.recycle()
        shapeDrawableBuilder.buildBackgroundDrawable()?.let { background = it }
    }
}
