package com.tormerio.iufakevideocall.model

/** The biography shown for an artist: the image plus the four R.array.artist entries. */
data class ArtistProfile(
    val imageUrl: String,
    val name: String,
    val born: String,
    val occupation: String,
    val description: String,
)
