package app.services

import app.serialization.SerializableValue
import io.mirilin.product.dalretia.NDDalretiaConfig
import io.mirilin.product.dalretia.api.impl.retrofit.interceptor.AuthorizationInterceptor
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import network.converter.MoshiRequestBodyConverter
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The Retrofit instance ServiceContainer creates every API service from: requests go to the
 * config's endpoint through AuthorizationInterceptor, and bodies are read and written with the
 * shared Moshi (MoshiRequestBodyConverter on the way out).
 */
fun buildRetrofit(config: NDDalretiaConfig): Retrofit = Retrofit.Builder()
    .baseUrl(config.endpoint)
    .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(config)).build())
    .addConverterFactory(object : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> = MoshiRequestBodyConverter(DalretiaMoshiProvider.moshi.adapter<Any>(type))

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { DalretiaMoshiProvider.moshi.adapter<Any>(type).fromJson(it.source()) }
        }

        // Enum queries (scope, periodType) go out in their wire form, as their JSON does.
        override fun stringConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, String>? = if (type is Class<*> && SerializableValue::class.java.isAssignableFrom(type))
            Converter<SerializableValue, String> { it.serializedName } else null
    })
    .build()
