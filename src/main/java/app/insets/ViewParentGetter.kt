/*
 * Wraps ViewParent.getParent as a one-argument function object, so a parent chain can be walked by
 * applying GET_PARENT repeatedly; invoke casts its argument to ViewParent, so any other type
 * throws ClassCastException.
 */
package app.insets

import android.view.ViewParent

import functions.UnaryFunction
import references.MethodReferenceFunction

class ViewParentGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    MethodReferenceFunction(arity, owner, name, signature, flags), UnaryFunction {

    override fun invoke(p1: Any?): Any? {
        val parent = p1 as ViewParent
        return parent.parent
    }

    companion object {
        @JvmField
        val GET_PARENT = ViewParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
