/*
 * Lets Retrofit endpoints declare NetworkResponse<T, U> as their result, so callers get every
 * outcome as a value instead of an exception. The factory pulls T and U out of the return type and
 * asks Retrofit for a converter for U. The adapter reports T as the body type, so the regular
 * converter still parses successes. NetworkResponseCall wraps the real call and reports every
 * outcome, failures included, as a successful Response holding one NetworkResponse case.
 */
package com.tormerio.goanime.network

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts `suspend fun …(): NetworkResponse<T, U>` endpoints: the call never throws, every outcome
 * is one of the NetworkResponse cases, and an error body is converted to U.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next adapter factory. Suspend endpoints arrive here
        // as Call<…>, so only Call<NetworkResponse<…>> is claimed.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // The skip argument is null, so the first registered converter able to read U is used for
        // error bodies.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter(successType, errorConverter)
    }
}

private class NetworkResponseAdapter(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
    override fun responseType(): Type = successType

    override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>
) : Call<NetworkResponse<Any, Any>> {

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Both callbacks go through onResponse with Response.success, so the awaiting
                // coroutine always resumes normally.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // IOException failures, such as timeouts or no connection, become NetworkError;
                // any other throwable becomes UnknownError.
                val result = if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
        if (response.isSuccessful) {
            // A 2xx answer with a null body, for example a 204, gives SuccessWithEmptyBody.
            val body = response.body() ?: return NetworkResponse.SuccessWithEmptyBody
            return NetworkResponse.Success(body)
        }
        // Only a body known to be empty (length 0) is skipped. An unknown length (-1) is still
        // handed to the converter.
        val errorBody = response.errorBody()?.takeIf { it.contentLength() != 0L }
        val converted = try {
            errorBody?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        // A 401 whose body parses as U gives ApiError(body, 401). A 500 with an empty or
        // unparsable body gives UnknownError, and its HttpException still carries the code.
        return if (converted != null) NetworkResponse.ApiError(converted, response.code())
        else NetworkResponse.UnknownError(HttpException(response))
    }

    /**
     * The clone wraps a fresh clone of the delegate with the same converter, so it can run again.
     */
    override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun execute(): Response<NetworkResponse<Any, Any>> =
        throw UnsupportedOperationException("NetworkResponseCall supports only enqueue")

    /**
     * State, cancellation, request and timeout all come from the delegate, so cancelling this call
     * cancels the real HTTP request.
     */
    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
