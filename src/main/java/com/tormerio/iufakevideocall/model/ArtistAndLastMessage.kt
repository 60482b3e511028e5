package com.tormerio.iufakevideocall.model

/** A row of the chats tab: an artist's name and their latest message. */
data class ArtistAndLastMessage(val artistName: String?, val latestMessage: String?)
