/*
 * Builds one shared Retrofit ApiService whose calls go through OkHttp and whose JSON is decoded
 * with Gson. Each request first passes HeaderInterceptor, which adds the authorization, platform
 * and language headers and an optional version header, then the logging interceptor, and then the
 * pass-through network interceptor. Gson reads and writes RequestCode fields as plain integers
 * through RequestCodeAdapter.
 */
package com.welvovel.base.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * All four timeouts are twenty minutes. Logging is added after HeaderInterceptor, so the
     * logged requests include the headers it adds.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addNetworkInterceptor(
            object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request())
                }
            }
        )
        .callTimeout(20, TimeUnit.MINUTES)
        .readTimeout(20, TimeUnit.MINUTES)
        .writeTimeout(20, TimeUnit.MINUTES)
        .connectTimeout(20, TimeUnit.MINUTES)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(loggingInterceptor())
        .build()

    /**
     * BODY logs full request and response bodies only in debuggable builds, and NONE logs nothing.
     */
    private fun loggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = (
            if (BaseApp.isDebuggable()) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        )
        return logging
    }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(RequestCode::class.java, RequestCodeAdapter())
        .create()

    private val retrofit =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    val apiService: ApiService = retrofit.create(ApiService::class.java)

    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Retrofit tags each request with the Invocation of the interface method, so that
            // method's ApiVersion annotation can be read here; without the tag or the annotation,
            // no version header is sent.
            val invocation = request.tag(Invocation::class.java)
            val version = invocation?.method()?.getAnnotation(ApiVersion::class.java)
            val builder = request.newBuilder()
                .addHeader("authorization", AppConfig.token)
                .addHeader("platform", "Android")
                .addHeader("language", BaseApp.sDefSystemLanguage)
            if (version?.version != null) {
                builder.addHeader("version", version.version)
            }
            return chain.proceed(builder.build())
        }

    }

    class RequestCodeAdapter : TypeAdapter<RequestCode>() {
        override fun write(out: JsonWriter, value: RequestCode) {
            out.value(value.codeType)
        }

        /**
         * An integer with no matching case, such as 3, makes fromCode throw, so decoding that
         * reply fails.
         */
        override fun read(input: JsonReader): RequestCode {
            return RequestCode.fromCode(input.nextInt())
        }
    }
}
