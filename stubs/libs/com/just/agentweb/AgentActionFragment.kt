// Stand-in for AgentWeb's permission helper (com.just.agentweb.AgentActionFragment), written from
// the project's calls: p(activity, action) adds a headless fragment that asks for the action's
// permissions and reports the result to the action's callback.
package com.just.agentweb

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Permissions to request and who hears the answer. */
class Action {
    @JvmField var permissions: Array<String> = emptyArray()
    @JvmField var callback: PermissionListener? = null

    fun interface PermissionListener {
        fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray, extras: Bundle?)
    }

    companion object {
        @JvmStatic fun create(permissions: Array<String>): Action = Action().also { it.permissions = permissions }
    }
}

class AgentActionFragment : Fragment() {
    private var action: Action? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val a = action
        if (a == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            @Suppress("DEPRECATION")
            requestPermissions(a.permissions, REQUEST_CODE)
        }
    }

    @Deprecated("Fragment permission callback")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        action?.callback?.onRequestPermissionsResult(permissions, grantResults, null)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val REQUEST_CODE = 0x41
        private const val TAG = "AgentWebActionFragment"

        /** Asks for [action]'s permissions on [activity]. */
        @JvmStatic
        fun p(activity: Activity, action: Action) {
            val fa = activity as? FragmentActivity ?: return
            val fragment = AgentActionFragment()
            fragment.action = action
            fa.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
