package codec

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The stored form of the search history: one JSON array of the keywords.
 */
object SearchHistoryCodec {
    fun encode(list: List<String>): String = Gson().toJson(list)

    /** An empty or unreadable value gives an empty history. */
    fun decode(json: String?): List<String> = try {
        if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}
