/*
 * Forwards a response's error code to onError, or else caches the required non-null JSON body
 * under the access token and passes it to onSuccess.
 */
package app.events

import api.Response
import api.ResponseListener

class LoginResponseListener(
    val callback: LoginCallback,
    val accessToken: String
) : ResponseListener {
    override fun onCompleted(response: Response) {
        response.error?.let { callback.onError(it.code) }
            ?: run {
                val json = checkNotNull(response.json)
                ProfileCache.cache[accessToken] = json
                callback.onSuccess(json)
            }
    }
}
