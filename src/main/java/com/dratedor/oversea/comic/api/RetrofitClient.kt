/*
 * Builds one OkHttp client and Retrofit instance and exposes the ApiService they produce. init
 * must run before apiService is read, because both properties are lateinit and reading them
 * earlier throws UninitializedPropertyAccessException.
 */
package com.dratedor.oversea.comic.api

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * OkHttp 与 Retrofit 单例
 */
object RetrofitClient {

    private lateinit var retrofit: Retrofit
    lateinit var apiService: ApiService

    /**
     * Calling init again replaces both instances; only the connect timeout is set, so reads and
     * writes keep OkHttp's defaults.
     */
    fun init() {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ApiInterceptor(isDebug = false))
            .build()

        // -Dcomic.api.baseUrl points the client at another server (e.g. the stand-in on loopback).
        val baseUrl = System.getProperty("comic.api.baseUrl", ApiService.BASE_URL)
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        apiService = retrofit.create(ApiService::class.java)
    }
}
