package M6

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * Starts Google sign-in: the client's sign-in screen goes through [launcher], whose result reaches
 * LoginUtils' Google callbacks. [kind] names the screen that asked (2: home).
 */
class SignInRunnable(
    val kind: Int,
    private val client: GoogleSignInClient,
    private val launcher: ActivityResultLauncher<Intent>,
) : Runnable {
    override fun run() {
        launcher.launch(client.signInIntent)
    }
}
