package com.elritra.common.http.network

import com.elritra.common.utils.TokenUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {

    /**
     * Every request carries the saved login token in the "token" header, unless there is none.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val token = TokenUtils.getToken()
            val request = if (token.isEmpty()) chain.request()
            else chain.request().newBuilder().header("token", token).build()
            chain.proceed(request)
        })
        .build()

    /**
     * The base URL is read from the system property app.server.url on every call, and must end
     * with "/".
     */
    fun initRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("app.server.url", "http://app-server.example/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T = initRetrofit().create(serviceClass)
}
