// Stand-in for FloatingX's entry point (com.petterp.floatingx.FloatingX), written from the project's
// calls: install() registers a float by its tag, control(tag) reaches it to show or hide it.
package com.petterp.floatingx

import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.listener.control.FxAppControl

object FloatingX {
    /** Installed floats by tag. */
    @JvmStatic val configs: MutableMap<String, FxAppControl> = LinkedHashMap()
    @JvmStatic val instances: MutableMap<String, FxAppControl> get() = configs

    /** Installs the float [helper] describes (replacing one with the same tag) and returns its control. */
    @JvmStatic
    fun install(helper: AppHelper): FxAppControl {
        configs[helper.tag]?.cancel()
        val control = FxAppControl(helper) { configs.remove(it.helper.tag, it) }
        configs[helper.tag] = control
        return control
    }

    @JvmStatic
    fun control(tag: String): FxAppControl =
        configs[tag] ?: throw IllegalStateException("No float installed with tag $tag")

    @JvmStatic fun get(tag: String): FxAppControl = control(tag)
    @JvmStatic fun byTag(tag: String): FxAppControl = control(tag)
}
