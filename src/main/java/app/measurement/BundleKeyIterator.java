/*
 * Walks the key set of a BundleParams bundle, returning each key cast to String. Calling remove
 * always throws UnsupportedOperationException, so the bundle cannot be changed through this
 * iterator.
 */
package app.measurement;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keys;

    public BundleKeyIterator(BundleParams params) {
        this.keys = params.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
