/*
 * Builds a single Retrofit client and the ApiService generated from it. Every HTTP request passes
 * through OkHttp with a body-level logging interceptor.
 */
package com.zalrovik.timestamp.utils.di

import com.zalrovik.timestamp.data.api.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY level logs headers plus the full request and response bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }
        val okHttpClient = OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()

        // The base URL is read from the "timestamp.api.url" JVM system property, falling back to
        // the built-in default. Retrofit rejects a base URL that does not end in "/".
        return Retrofit.Builder()
            .baseUrl(System.getProperty("timestamp.api.url", "https://api.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
