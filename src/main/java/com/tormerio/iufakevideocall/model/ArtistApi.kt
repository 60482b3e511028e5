/*
 * Lets an artist travel inside an Intent: writeToParcel writes name, imageUrl and videoUrl, and
 * the Parcel constructor reads them back in that order, so both must change together.
 */
package com.tormerio.iufakevideocall.model

import android.os.Parcel
import android.os.Parcelable

/** An artist of the configuration; travels between screens as the "artist" extra. */
data class ArtistApi(val name: String, val imageUrl: String, val videoUrl: String) : Parcelable {

    /**
     * A null read from the parcel becomes an empty string, matching the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArtistApi> {
        override fun createFromParcel(parcel: Parcel): ArtistApi = ArtistApi(parcel)
        override fun newArray(size: Int): Array<ArtistApi?> = arrayOfNulls(size)
    }
}
