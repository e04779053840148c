/*
 * Builds the network stack: an OkHttp client with connectivity, error and logging interceptors,
 * and a Retrofit API client on that client. The API client parses JSON with one shared Moshi,
 * whose added factory copies a response's top-level result code onto any BaseResponse subclass.
 */
package interceptor

import android.content.Context
import api.ApiConfig
import app.api.ApiClient
import app.network.ConnectivityInterceptor
import app.network.JsonLoggerInterceptor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import jp.co.mivivio.data.api.response.BaseResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The remote module: the HTTP client with the app's interceptors, and the API client on it.
 */
class AppInterceptor {

    /**
     * No connection fails the call with NoNetworkConnectionException; any later failure becomes
     * an empty response with code 0.
     */
    fun okHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ConnectivityInterceptor(context))
        .addInterceptor(ErrorResponseInterceptor())
        .addInterceptor(HttpLoggingInterceptor(JsonLoggerInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so apiConfig.baseUrl must end
     * with one.
     */
    fun apiClient(apiConfig: ApiConfig, client: OkHttpClient): ApiClient = Retrofit.Builder()
        .baseUrl(apiConfig.baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(ApiClient::class.java)

    /**
     * The response classes' adapters read their own fields only; the result code that every
     * BaseResponse carries is read here.
     */
    private object ResultCodeFactory : JsonAdapter.Factory {
        // Handles only strict subclasses of BaseResponse. Returning null lets Moshi ask the next
        // factory about BaseResponse itself and about unrelated types.
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            val rawType = Types.getRawType(type)
            if (rawType == BaseResponse::class.java || !BaseResponse::class.java.isAssignableFrom(rawType)) return null
            // nextAdapter skips this factory, so the wrapped adapter is the one Moshi would pick
            // without it, and the lookup cannot recurse.
            val next = moshi.nextAdapter<BaseResponse>(this, type, annotations)
            return object : JsonAdapter<BaseResponse>() {
                override fun fromJson(reader: JsonReader): BaseResponse? {
                    // The whole value is first read into maps and lists, so it can be read twice:
                    // once by the subclass adapter and once for the code.
                    val json = reader.readJsonValue()
                    // For example, {"code":"E01"} sets code to "E01". A numeric or missing code
                    // leaves code as the adapter set it, and a null result stays null.
                    return next.fromJsonValue(json)?.apply {
                        ((json as? Map<*, *>)?.get("code") as? String)?.let { code = it }
                    }
                }

                override fun toJson(writer: JsonWriter, value: BaseResponse?) = next.toJson(writer, value)
            }
        }
    }

    companion object {
        /**
         * Added first, ResultCodeFactory is asked before the Kotlin reflection factory, so it can
         * wrap that factory's adapters.
         */
        @JvmField
        val moshi: Moshi = Moshi.Builder()
            .add(ResultCodeFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
