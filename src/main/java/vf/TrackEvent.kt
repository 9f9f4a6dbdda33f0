package vf

import app.downgrade.Analytics

/** A page-show event (its parameters name the page), as another version's screens report it. */
fun trackEvent(params: Map<String, Any?>) = Analytics.logEvent("pageShow", params)
