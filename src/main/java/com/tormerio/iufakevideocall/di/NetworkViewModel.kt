/*
 * ViewModel that exposes the more-apps request as LiveData. Each call to getAllMoreApps builds a
 * new LiveData whose block runs once it is observed. The block emits Loading, then one of Success,
 * Failed or Exception.
 */
package com.tormerio.iufakevideocall.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.tormerio.iufakevideocall.model.MoreApps
import com.tormerio.iufakevideocall.model.ResultData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NetworkViewModel @Inject constructor(private val apiService: APIService) : ViewModel() {

    fun getAllMoreApps(): LiveData<ResultData<MoreApps>> = liveData {
        emit(ResultData.Loading)
        try {
            val response = apiService.getMoreApps()
            if (response.isSuccessful) {
                // A successful status with an empty body still yields Success, carrying null.
                emit(ResultData.Success(response.body()))
            } else {
                emit(ResultData.Failed("HTTP ${response.code()}"))
            }
        } catch (e: Exception) {
            emit(ResultData.Exception(e))
        }
    }
}
