package t2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** Kind 2: starts Google sign-in, the client's sign-in intent going to the screen's result launcher. */
class ActionRunnable(
    val kind: Int,
    val client: GoogleSignInClient,
    val launcher: ActivityResultLauncher<Intent>
) : Runnable {
    override fun run() {
        launcher.launch(client.signInIntent)
    }
}
