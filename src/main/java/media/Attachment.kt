/*
 * Carries a nullable Parcelable and a MIME type through a Parcel, where the Parcel constructor
 * must read fields in the order writeToParcel writes them.
 */
package media

import android.os.Parcel
import android.os.Parcelable

class Attachment : Parcelable {
    constructor(content: Parcelable?) {
        // Fresh instances always get this MIME type, whatever content holds.
        mimeType = "image/png"
        this.content = content
    }

    constructor(parcel: Parcel) {
        // The string comes first, then content, as writeToParcel writes them.
        mimeType = parcel.readString()
        content = parcel.readParcelable(ParcelSupport.loaderClass().classLoader)
    }

    override fun describeContents(): Int {
        return 1
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mimeType)
        out.writeParcelable(content, flags)
    }

    @JvmField
    val content: Parcelable?

    @JvmField
    val mimeType: String?

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = parcels.IndexedCreator(17)
    }
}
