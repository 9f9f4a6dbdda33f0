/*
 * Finds country, province and city by matching the patterns in the ip config against text obtained
 * from the configured url, and passes them to a LocationResult. A three-second TaskTimer bound to
 * location calls the listener with three nulls when it times out. Each level is tried only after
 * the one before it is found, so values fill in the order country, province, city and stop at the
 * first miss. A missing config, url or country pattern leaves all three null.
 */
package app.comic.task

import android.support.v4.media.session.liyuu_2
import app.core.LocationHost
import app.location.LocationResult
import app.scope.TaskScope
import state.AppState
import app.text.TextPattern
import app.timer.TaskTimer
import app.util.SequenceUtils
import java.util.concurrent.TimeUnit

public suspend fun TaskScope.lookupLocationSuspend(location: LocationHost, listener: (String?, String?, String?) -> Unit) {
    val timer = TaskTimer(3L, TimeUnit.SECONDS, 0L)
    timer.setOnTimeout { listener(null, null, null) }
    TaskTimer.bind(timer, location)
    timer.start()
    val result = LocationResult(this, timer, listener, 1)
    val config = AppState.config
    var country: String? = null
    var province: String? = null
    var city: String? = null
    if (config != null) {
        val ip = config.ip
        if (ip != null) {
            val url = ip.url
            if (url != null) {
                try {
                    val content = liyuu_2.kana(url).tamako().a()
                    val countryName = ip.country
                    if (countryName != null) {
                        // the second group value of the matches is taken as the result
                        val countryValues = SequenceUtils.toIterable(TextPattern(countryName).findMatches(content, 0))
                            .flatMap { it.groups() }
                        // With fewer than two flattened group values there is no country, and the
                        // province and city lookups are skipped.
                        if (countryValues.size > 1) {
                            country = countryValues[1]
                            val prov = ip.prov
                            if (prov != null) {
                                val provValues = SequenceUtils.toIterable(TextPattern(prov).findMatches(content, 0))
                                    .flatMap { it.groups() }
                                if (provValues.size > 1) {
                                    province = provValues[1]
                                    val cityName = ip.city
                                    if (cityName != null) {
                                        val cityValues = SequenceUtils.toIterable(TextPattern(cityName).findMatches(content, 0))
                                            .flatMap { it.groups() }
                                        if (cityValues.size > 1) {
                                            city = cityValues[1]
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure while fetching or matching is only logged, and any levels found
                    // before it are still delivered.
                    e.printStackTrace()
                }
            }
        }
    }
    // This is reached on every path, so deliver is called even when all three values are null.
    result.deliver(country, province, city)
}
