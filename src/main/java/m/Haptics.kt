package m

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Vibration effects for UI feedback. */
object Haptics {
    /** A short 40 ms tick at the default strength, the same as the pre-26 fallback. */
    @RequiresApi(26)
    @JvmStatic
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE)
}
