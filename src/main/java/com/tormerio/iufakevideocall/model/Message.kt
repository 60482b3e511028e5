package com.tormerio.iufakevideocall.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One chat message; `date` holds the artist's name, type is "SEND_ID" (user) or "RECEIVE_ID" (artist). */
@Entity
data class Message(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val date: String,
    val message: String,
    val type: String
)
