/*
 * Creates a fresh Retrofit and APIService on each call, decoding responses with a Jackson mapper
 * that has the Kotlin module, so the data classes' constructors and defaults are used.
 */
package com.tormerio.iufakevideocall.util

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.tormerio.iufakevideocall.di.APIService
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** Builds the APIService for a server's base url (ending in "/"). */
class RetrofitBuilder(private val baseUrl: String) {

    fun buildRetrofit(): APIService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .build()
            .create(APIService::class.java)
}
