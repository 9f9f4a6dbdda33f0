/*
 * Checks that FixedFontScaleContext, wrapped around a context whose configuration asks for font
 * scale 1.5, reports font scale 1.0 and keeps the base context's locales unchanged.
 */
package B6

import android.content.res.Configuration
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FixedFontScaleContextTest {

    @Test
    fun textKeepsItsSizeWhateverTheSystemFontScale() {
        val app = RuntimeEnvironment.getApplication()
        val large = Configuration(app.resources.configuration).apply { fontScale = 1.5f }
        val base = app.createConfigurationContext(large)

        // AppCompat hands its override configuration to the wrapper when the activity attaches it.
        val wrapped = FixedFontScaleContext(base, 0)
        // The override passed here is an empty Configuration, so the 1.0 read below has to be set
        // by the wrapper itself.
        wrapped.applyOverrideConfiguration(Configuration())

        assertEquals(1.0f, wrapped.resources.configuration.fontScale)
        assertEquals(base.resources.configuration.locales, wrapped.resources.configuration.locales)
    }
}
