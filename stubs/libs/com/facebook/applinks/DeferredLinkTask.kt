// Stand-in for the Facebook app-links module's deferred-link fetch (the task AppLinkData runs on the
// SDK's executor; facebook-applinks is served by no registry reached here). The real task asks
// Facebook's servers which link brought this install (an ad-attribution service, not rebuilt
// here): this stand-in has no such service to ask, so it gets none and hands the handler no
// target, as the real task does when there is no deferred link.
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class DeferredLinkTask(
    private val context: Context,
    private val applicationId: String,
    private val handler: CompletionHandler,
    private val kind: Int
) : Runnable {

    /** Receives the deferred link's target (null: none). */
    fun interface CompletionHandler {
        fun onDeferredLink(target: Uri?)
    }

    override fun run() {
        handler.onDeferredLink(fetchTarget())
    }

    /** The link that brought [applicationId]'s install: none without the attribution service. */
    private fun fetchTarget(): Uri? = null
}
