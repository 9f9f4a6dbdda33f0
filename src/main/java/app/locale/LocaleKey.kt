/*
 * Wraps a platform locale so that equality, hashing and printing all go through its language tag,
 * so two keys with the same tag act as one key in hash-based lookups.
 */
package app.locale

import cache.KeyCache
import platform.PlatformLocale
import java.util.Locale

/**
 * Locale identified by the language tag of the wrapped platform locale.
 */
class LocaleKey(@JvmField val platformLocale: PlatformLocale) {
    fun languageTag(): String {
        // javaLocale must be a java.util.Locale or this cast throws; the tag is rebuilt on every
        // call, never stored.
        val locale = platformLocale.javaLocale as Locale
        return locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return languageTag().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        if (this === other) return true
        return languageTag() == other.languageTag()
    }

    override fun toString(): String {
        return languageTag()
    }

    companion object {
        @JvmField
        val cache = KeyCache(10)
    }
}
