/*
 * Hilt module that provides two app-wide singletons: a private preferences file and the
 * Retrofit-backed APIService.
 */
package com.tormerio.iufakevideocall.di

import android.content.Context
import android.content.SharedPreferences
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideAPIService(): APIService =
        RetrofitBuilder("http://config-server.example:8102/api/").buildRetrofit()
}
