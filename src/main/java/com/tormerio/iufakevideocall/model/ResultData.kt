/*
 * A load's state: Loading, Success with possibly null data, Failed with a message, or Exception.
 */
package com.tormerio.iufakevideocall.model

sealed class ResultData<out T> {
    object Loading : ResultData<Nothing>()
    data class Success<out T>(val data: T?) : ResultData<T>()
    data class Failed(val message: String?) : ResultData<Nothing>()
    data class Exception(val exception: Throwable) : ResultData<Nothing>()
}
