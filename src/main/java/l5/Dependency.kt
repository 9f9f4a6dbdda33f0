/*
 * Pairs a coroutine mutex with an optional, replaceable session subscriber that starts as null.
 */
package l5

import kotlinx.coroutines.sync.Mutex
import com.google.firebase.sessions.api.SessionSubscriber as Subscriber

data class Dependency(
    val mutex: Mutex, var subscriber: Subscriber? = null
)
