package com.tormerio.iufakevideocall.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tormerio.iufakevideocall.model.ArtistAndLastMessage
import com.tormerio.iufakevideocall.model.Message

@Dao
interface MessageDao {

    @Insert
    suspend fun insert(message: Message)

    // Blocking: called from Dispatchers.IO.
    @Query("SELECT * FROM Message WHERE date = :artistName ORDER BY id")
    fun getMessages(artistName: String): List<Message>

    // Each artist's name with their newest message, newest conversation first. Blocking (Dispatchers.IO).
    // Non-null elements: ChatsFragment hands the list to ArtistChatsAdapter's List<ArtistAndLastMessage>?.
    @Query("SELECT date AS artistName, message AS latestMessage FROM Message WHERE id IN (SELECT MAX(id) FROM Message GROUP BY date) ORDER BY id DESC")
    fun getArtistNameAndLatestMessage(): List<ArtistAndLastMessage>?
}
