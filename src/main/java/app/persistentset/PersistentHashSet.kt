/*
 * A read-only set backed by hashMap: size and contains both come from the map's keys, and
 * iteration starts at firstElement with the map passed alongside.
 */
package app.persistentset

import app.chain.ChainEnd
import app.persistent.PersistentSet
import app.persistentmap.PersistentLinkMap
import app.persistentmaps.emptyLinkMap

class PersistentHashSet<E>(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val hashMap: PersistentLinkMap<E, *>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = hashMap.size

    companion object {
        // HashSet的空实例对象
        @JvmField
        val EMPTY = PersistentHashSet<Nothing>(ChainEnd, ChainEnd, emptyLinkMap())
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    /**
     * Each call builds a fresh iterator; lastElement plays no part in iteration.
     */
    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(firstElement, hashMap)
    }
}
