package com.tormerio.iufakevideocall.ui.chat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.iufakevideocall.dao.AppDatabase
import com.tormerio.iufakevideocall.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Created by the activity's default factory (see ViewModelFactoryLambda), which passes the Application. */
class MessageViewModel(application: Application) : AndroidViewModel(application) {

    private val messageDao = AppDatabase.getDatabase(application).messageDao()

    fun insert(message: Message) {
        viewModelScope.launch(Dispatchers.IO) { messageDao.insert(message) }
    }

    /** The conversation with one artist, oldest first, read on Dispatchers.IO. */
    suspend fun getMessages(artistName: String): List<Message> =
        withContext(Dispatchers.IO) { messageDao.getMessages(artistName) }
}
