/*
 * Wraps a Bundle of event parameters so it can be iterated, copied and written into a Parcel.
 * toBundle returns a fresh copy, and writeToParcel writes that copy as field 2 inside a header
 * that is closed afterwards.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import s2.mochizou_2;
import s3.liyuu_2;

public final class EventParams extends liyuu_2 implements Iterable {
	public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(1);
	public final Bundle bundle;

	public EventParams(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public final Iterator iterator() {
		return new BundleIterator(this);
	}

	public final Double getDoubleValue() {
		// Bundle.getDouble returns 0.0 when the key is missing, so this never yields null.
		return this.bundle.getDouble("value");
	}

	public final Bundle toBundle() {
		return new Bundle(this.bundle);
	}

	@Override
	public final String toString() {
		return this.bundle.toString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int header = mochizou_2.yurupa(dest, 20293);
		mochizou_2.miwatasu(dest, 2, this.toBundle());
		mochizou_2.nihonn(dest, header);
	}
}
