/*
 * Works as a Retrofit call adapter factory. get accepts only Call<NetworkResponse<T>>, the type
 * Retrofit reports for a suspend function returning NetworkResponse<T>, and hands T to the
 * converters as the body type. The adapter wraps each Call in NetworkResponseCall, which turns
 * every outcome into a successful Response holding a NetworkResponse, so these calls return a
 * value instead of throwing. Error bodies are read as ErrorBody through Retrofit's own converter.
 */
package com.quavaren.hubbard.services

import com.squareup.moshi.JsonClass
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets HllService calls return a NetworkResponse: an HTTP error becomes an ApiError with the
 * message of its body, an IOException a NetworkError, anything else an UnknownError.
 */
class NetworkResponseCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Only message is read from an error body; a body without it gives null.
     */
    @JsonClass(generateAdapter = true)
    data class ErrorBody(val message: String? = null)

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        /**
         * Returning null tells Retrofit to try the next factory for other return types.
         */
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        /**
         * For example, Call<NetworkResponse<List<Reward>>> gives the body type List<Reward>.
         */
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        /**
         * Looked up once per API method, not once per call.
         */
        val errorConverter = retrofit.responseBodyConverter<ErrorBody>(ErrorBody::class.java, arrayOf())
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call) { response ->
                val message = try {
                    // A missing body, or one the converter can't read, gives a null message
                    // instead of failing the call; the HTTP code is kept either way.
                    response.errorBody()?.let { errorConverter.convert(it) }?.message
                } catch (e: Exception) {
                    null
                }
                NetworkResponse.ApiError(message, response.code())
            }
        }
    }

    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val apiError: (Response<Any>) -> NetworkResponse.ApiError,
    ) : Call<NetworkResponse<Any>> {

        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any> {
            val body = response.body()
            return when {
                // An unsuccessful code is checked first, so an error with a readable body still
                // becomes an ApiError.
                !response.isSuccessful -> apiError(response)
                // A successful answer with a null body, such as 204, becomes UnknownError rather
                // than Success.
                body != null -> NetworkResponse.Success(body)
                else -> NetworkResponse.UnknownError
            }
        }

        /**
         * IOException, which includes connection failures and timeouts, is reported as no network;
         * any other throwable becomes UnknownError.
         */
        private fun toNetworkResponse(t: Throwable): NetworkResponse<Any> =
            if (t is IOException) NetworkResponse.NetworkError else NetworkResponse.UnknownError

        override fun enqueue(callback: Callback<NetworkResponse<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The outer callback always gets onResponse with a successful wrapper and
                    // never onFailure.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Failures are delivered as an ordinary response too, carrying NetworkError or
                    // UnknownError.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
                }
            })
        }

        /**
         * Catches any Throwable from the synchronous call, so execute itself never throws.
         */
        override fun execute(): Response<NetworkResponse<Any>> = Response.success(
            try {
                toNetworkResponse(delegate.execute())
            } catch (t: Throwable) {
                toNetworkResponse(t)
            }
        )

        /**
         * Clones the delegate so the copy can run again, keeping the same ApiError mapping.
         */
        override fun clone(): Call<NetworkResponse<Any>> = NetworkResponseCall(delegate.clone(), apiError)

        /**
         * State, cancelling, request and timeout all pass straight to the wrapped call.
         */
        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
