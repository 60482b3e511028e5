/*
 * Retrofit endpoints declared as suspend calls. Each returns the raw Response, so callers check
 * the HTTP status themselves.
 */
package com.tormerio.iufakevideocall.di

import com.tormerio.iufakevideocall.model.ConfigItem
import com.tormerio.iufakevideocall.model.MoreApps
import retrofit2.Response
import retrofit2.http.GET

interface APIService {

    @GET("configuration")
    suspend fun getConfiguration(): Response<List<ConfigItem>>

    @GET("more-apps")
    suspend fun getMoreApps(): Response<MoreApps>
}
