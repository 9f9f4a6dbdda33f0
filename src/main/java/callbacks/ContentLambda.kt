/*
 * Forwards a composable call to one of seven branches picked by kind, casting first and second to
 * each target's types. Flags come from the changed field, not from p1; p1 matters only to kind 4,
 * the one branch that may skip its group.
 */
package callbacks

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.realize_2
import content.ComposableContent
import design.StyleSet
import runtime.Composer
import runtime.ComposerMarkers
import runtime.ProvidedEntry
import runtime.RecomposeSupport
import theme.StyleProviders
import theme.ThemeState
import app.downgrade.AppUtilsKt
import java.util.Arrays
import kotlin.jvm.internal.Lambda

// Composable content lambda; [kind] selects the composable it forwards to.
class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  override fun invoke(p0: Any?, p1: Any?): Any? {
    val composer = p0 as Composer?
    val changedArg = (p1 as Number).toInt()
    when (kind) {
    0 -> {
      // Or 1 always sets the lowest bit, e.g. changed 4 becomes 5, before updateChangedFlags runs;
      // kinds 2 and 5 pass that value without the update.
      val flags = RecomposeSupport.updateChangedFlags(changed or 1)
      AppUtilsKt.ActionText(first as String?, second as Function0<Any?>?, composer, flags)
    }
    1 -> {
      val flags = RecomposeSupport.updateChangedFlags(changed or 1)
      realize_2.liyuu(first as AndroidComposeView?, second as Function2<Any?, Any?, Any?>?, composer, flags)
    }
    2 -> {
      (first as ComposableContent).render(second, composer, changed or 1)
    }
    3 -> {
      val flags = RecomposeSupport.updateChangedFlags(changed or 1)
      AppUtilsKt.LabeledText(first as String?, second as String?, composer, flags)
    }
    4 -> {
      if ((changedArg and 0xb) == 2 && composer!!.getSkipping()) {
        composer.skipToGroupEnd()
      } else {
        val marker = ComposerMarkers.DEFAULT
        // Only bits 10 to 12 of changed survive, moved to bits 4 to 6: changed 0x1400 shifts to
        // 0x50, and masking with 0x70 keeps 0x50.
        StyleProviders.provide((first as ThemeState).styles, second as Function2<Any?, Any?, Any?>?, composer, (changed shr 6) and 0x70)
      }
    }
    5 -> {
      StyleProviders.provide(first as StyleSet?, second as Function2<Any?, Any?, Any?>?, composer, changed or 1)
    }
    else -> {
      @Suppress("UNCHECKED_CAST")
      val entries = first as Array<ProvidedEntry<*>>
      // A shallow copy, so provideValues receives its own array and cannot reorder or replace the
      // caller's entries.
      val copy = Arrays.copyOf(entries, entries.size)
      val flags = RecomposeSupport.updateChangedFlags(changed or 1)
      RecomposeSupport.provideValues(copy, second as Function2<Any?, Any?, Any?>?, composer, flags)
    }
    }
    return Unit
  }
}
