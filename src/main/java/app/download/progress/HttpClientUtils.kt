/*
 * Wraps one shared OkHttpClient, built once when the object is first used, with header logging and
 * an interceptor that adds a Bearer token read through AppUtils using the `context` field. The
 * request helpers join a fixed base host with an action path. The async helpers hand their result
 * to HttpCallback through `enqueue`, and the sync helpers block and return the body text.
 * downloadFile derives a client from the shared one, adds a network interceptor that wraps the
 * body in ProgressResponseBody, and streams it to a file in external storage. `context` should be
 * set before any guarded request runs, because the interceptor reads it on each call.
 */
package app.download.progress

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson

import app.util.AppUtils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.BufferedSink
import okio.buffer
import okio.sink

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit

object HttpClientUtils {

    /**
     * Used both for the locally built 405 body and for postJson bodies.
     */
    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * 用于获取accessToken的上下文
     */
    @JvmField
    var context: Context? = null

    /**
     * 构建发起或接收请求的默认Okhttpclient实例。
     */
    var okHttpClient: OkHttpClient? = null

    /**
     * HTTP请求回调
     */
    interface HttpCallback {
        /**
         * For the async helpers this runs on an OkHttp worker thread. Callers that touch the UI
         * must switch threads themselves.
         */
        fun onSuccess(body: String?)
        /**
         * Gets the exception message, which may be null, or a status text built in downloadFile.
         */
        fun onFailure(errorMsg: String?)
    }

    /**
     * 构造方法
     */
    init {
        // The init block runs on first access to the object, so okHttpClient is set before any
        // helper can use it.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            //通过拦截器设置打印日志前的标志
            override fun log(message: String) {
                Log.d("OkHttpUtils-mistakes", "log: $message")
            }
        })
        //Body打印请求与响应的报文，Basic仅打印首行
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // The Authorization value is masked in log output, so the bearer token does not reach
        // logcat.
        loggingInterceptor.redactHeader("Authorization")
        val builder = OkHttpClient.Builder()
        //设置超时时间为30s
        builder.callTimeout(30, TimeUnit.SECONDS)
        // These values are copied into the derived download client. callTimeout covers the whole
        // call, including reading the body, so a download that takes longer than 30s is cut off.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        //连接失败时重试
        builder.retryOnConnectionFailure(true)
        //通过addInterceptor设置拦截器功能
        builder.addInterceptor(loggingInterceptor)
        // Application interceptors run in the order they are added. Logging is outermost, so it
        // sees the request before the token header is added, and it also sees the locally built
        // 405 responses.
        builder.addInterceptor(AuthInterceptor())
        //构造okhttpclient实例
        okHttpClient = builder.build()
    }

    /**
     * 授权拦截器属性
     */
    class AuthInterceptor : Interceptor {
        /**
         * Only the path is checked. "/authorize/login" passes through untouched, while
         * "/authorize/refresh/token" and any path outside "/authorize", such as "/api/list", get
         * the token. The startsWith test is case-sensitive, but the refresh match ignores case.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            //获取request对象
            val originalRequest = chain.request()
            //获取URI路径
            val requestUrl = originalRequest.url.toUri().path
            //登录动作不需进行token校验，刷新Token的动作及其他请求需进行token校验
            return if (!requestUrl.startsWith("/authorize") ||
                requestUrl.equals("/authorize/refresh/token", ignoreCase = true)
            ) {
                val accessToken: String? = AppUtils.getAccessToken(context)
                // isEmpty is true for both null and "", so a missing or blank token is answered
                // without any network call.
                if (TextUtils.isEmpty(accessToken)) {
                    //未取到token，返回405响应
                    Log.e("OkHttpUtils-mistakes", "intercept: accessToken is not found!")
                    // Response.Builder.build requires a request, a protocol, a code and a message.
                    // Leaving any of them out makes build throw.
                    val response = Response.Builder()
                    response.code(405)
                    response.protocol(Protocol.HTTP_1_1)
                    response.body(
                        "{\"status\":\"405\",\"message\":\"访问权限不足,你爸爸不许你上网\"}".toResponseBody(
                            JSON_MEDIA_TYPE
                        )
                    )
                    response.message("访问权限不足,你爸爸不许你上网")
                    response.request(chain.request())
                    response.build()
                } else {
                    //修改header，添加token
                    var request = originalRequest
                    val builderR = request.newBuilder()
                    // addHeader appends, so an Authorization header the caller already set stays
                    // next to this one.
                    builderR.addHeader("Authorization", "Bearer $accessToken")
                    request = builderR.build()
                    chain.proceed(request)
                }
            } else {
                chain.proceed(originalRequest)
            }
        }
    }

    /**
     * Every HTTP status, including error codes and the local 405, reaches onSuccess with its body
     * text. Only I/O failures reach onFailure. With a null callback the body is still read and
     * then dropped.
     */
    fun enqueue(request: Request, callback: HttpCallback?) {
        okHttpClient!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFailure(e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory and closes it.
                val string = response.body!!.string()
                callback?.onSuccess(string)
            }
        })
    }

    /**
     * 文件下载的关键方法逻辑。
     *
     * @param url
     * @param fileName
     * @param callback
     */
    fun downloadFile(
        url: String?,
        fileName: String,
        callback: HttpCallback,
        listener: ProgressListener?
    ) {
        // Used only for the totalTime log line.
        val beginTime = System.currentTimeMillis()

        val okHttpClient: OkHttpClient?

        val client: OkHttpClient = HttpClientUtils.okHttpClient!!
        val builder: OkHttpClient.Builder = client.newBuilder()
        // As a network interceptor it wraps the body of each real network response, redirect hops
        // included. Progress is then reported while writeAll drains the source below.
        builder.addNetworkInterceptor(Interceptor { chain ->
            Log.i("OkHttpUtils-mistakes", "intercept: 进入拦截器")
            val originalResponse = chain.proceed(chain.request())
            // The listener is passed through even when null.
            val progressBody: ResponseBody = ProgressResponseBody(originalResponse.body, listener)
            originalResponse.newBuilder()
                .body(progressBody)
                .build()
        }
        )
        okHttpClient = builder.build()
        val requestBuilder: Request.Builder = Request.Builder()
        // A null url throws here, before any request is sent.
        requestBuilder.url(url!!) //默认为get请求
        val request: Request = requestBuilder.build()
        //异步请求
        val call: Call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.i("OkHttpUtils-mistakes", "onFailure: 文件下载失败:" + e.message)
                callback.onFailure(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                var fos: BufferedSink? = null
                try {
                    // An early return still runs the finally block, which closes the response.
                    if (!response.isSuccessful) {
                        Log.i("OkHttpUtils-mistakes", "onResponse: 文件下载失败:" + response.code)
                        callback.onFailure("文件下载失败:" + response.code)
                        return
                    }
                    // The folder sits at the root of external storage. mkdir creates one level and
                    // its result is not checked. If the folder cannot be made, opening the sink
                    // throws and the catch reports the failure.
                    val path: String =
                        Environment.getExternalStorageDirectory().absolutePath + File.separator +
                                "mistakes"
                    val dir = File(path)
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                    val file = File(path, fileName)
                    // sink() opens the file without append, so an existing file with the same name
                    // is overwritten.
                    fos = file.sink().buffer()
                    fos.writeAll(response.body!!.source())
                    fos.close()
                    Log.i("OkHttpUtils-mistakes", "onResponse: 文件路径:" + file.absolutePath)
                    Log.i("OkHttpUtils-mistakes", "download success")
                    Log.i(
                        "OkHttpUtils-mistakes",
                        "totalTime=" + (System.currentTimeMillis() - beginTime)
                    )
                    // On success the callback receives the absolute path of the file, not a body.
                    callback.onSuccess(file.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("OkHttpUtils-mistakes", "download failed:" + e.message)
                    callback.onFailure(e.message)
                } finally {
                    // Runs on every path to release the file handle and the connection.
                    fos?.close()
                    response.close()
                }
            }
        })
    }

    /**
     * GET请求return json字符串
     * @param actionPath
     * @return
     */
    fun getWithParams(actionPath: String?, paramsLinkMap: Map<String, Any>): String {
        // Blocks the calling thread, and on Android this must not be the main thread. Values are
        // URL-encoded but keys are not. The counter leaves out the trailing "&": {a=1, b="x y"}
        // gives "?a=1&b=x+y". An empty map adds no "?".
        val builder: Request.Builder = Request.Builder()
        var url: String = "https://server.example:8086${actionPath}"
        //如果使用键值对传递，则通过“&”实现键值对接
        val urlBuilder = StringBuffer()
        val size = paramsLinkMap.size
        var count = 0
        if (!paramsLinkMap.isEmpty()) {
            for ((k, v) in paramsLinkMap) {
                count++
                if (count < size) {
                    urlBuilder.append("$k=${URLEncoder.encode(v.toString(), "UTF-8")}".plus("&"))
                } else {
                    urlBuilder.append("$k=${URLEncoder.encode(v.toString(), "UTF-8")}")
                }
            }
            url = String.format("%s?%s", url, urlBuilder.toString())
        }
        builder.url(url)
        builder.get()
        val request = builder.build()
        val call = okHttpClient!!.newCall(request)
        // The body is returned whatever the status code is.
        val response = call.execute()
        val result = response.body!!.string()
        return result
    }

    /**
     * 文件上传操作方法
     *
     * @param actionPath
     * @param filePath
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun uploadFile(actionPath: String?, filePath: String?): String? {
        val file = File(filePath!!)
        val fileBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // A random UUID serves as the multipart boundary for each upload.
        val requestBody = MultipartBody.Builder(UUID.randomUUID().toString())
            .setType(MultipartBody.FORM)
            //这里要和服务器端要好，key一般在处理多文件上传的时候会用到
            .addFormDataPart("file", filePath, fileBody)
            .build()
        val request = Request.Builder()
            .url("https://server.example:8086$actionPath")
            .post(requestBody)
            .build()
        val call = okHttpClient!!.newCall(request)
        val response = call.execute()
        val result = response.body!!.string()
        return result
    }

    /**
     * post请求表单提交做法，异步线程提交，JAVA需要记得切回主线程
     * @param actionPath
     * @param paramsMap
     * @param callback
     */
    fun postForm(
        actionPath: String?,
        paramsMap: Map<String, String>?,
        callback: HttpCallback?
    ) {
        // OkHttp sets Content-Type from the FormBody itself, so the request carries the standard
        // form type.
        val url = "https://server.example:8086$actionPath"
        val formBodyBuilder = FormBody.Builder()
        // A null map gives an empty form body.
        if (paramsMap != null) {
            for ((k, v) in paramsMap) {
                formBodyBuilder.add(k, v)
            }
        }
        val requestBody: RequestBody = formBodyBuilder.build()
        val builder: Request.Builder = Request.Builder()
        val request: Request =
            builder.addHeader("Content-Type", "x-www-form-urlencoded").url(url).post(requestBody)
                .build()
        enqueue(request, callback)
    }

    /**
     * 以json对象的报文形式提交
     * @param actionPath
     * @param paramsMap
     * @param callback
     */
    fun postJson(
        actionPath: String?,
        paramsMap: Map<String, String>?,
        callback: HttpCallback?
    ) {
        // A null map serializes to the text "null", which is then sent as the body.
        val paramsStr = Gson().toJson(paramsMap)
        val requestBody: RequestBody = paramsStr.toRequestBody(JSON_MEDIA_TYPE)
        val url: String = "https://server.example:8086$actionPath"
        val builder: Request.Builder = Request.Builder()
        val request: Request =
            builder.addHeader("Content-Type", "application/json").url(url).post(requestBody)
                .build()
        enqueue(request, callback)
    }

    /**
     * 同步形式的表单提交，会导致阻塞的问题
     * @param actionPath
     * @param paramsMap
     */
    fun postFormSync(actionPath: String?, paramsMap: Map<String, String>?): String? {
        // Blocking twin of postForm that returns the body text of any status. A thrown IOException
        // goes to the caller.
        val url = "https://server.example:8086$actionPath"
        val formBodyBuilder = FormBody.Builder()
        if (paramsMap != null) {
            for ((k, v) in paramsMap) {
                formBodyBuilder.add(k, v)
            }
        }
        val requestBody: RequestBody = formBodyBuilder.build()
        val builder: Request.Builder = Request.Builder()
        val request: Request =
            builder.addHeader("Content-Type", "x-www-form-urlencoded").url(url).post(requestBody)
                .build()
        return okHttpClient!!.newCall(request).execute().body!!.string()
    }

    /**
     * 异步GET请求做法
     * @param actionPath
     * @param callback
     */
    fun getAsync(actionPath: String?, callback: HttpCallback?) {
        // The request carries no query string, and the token is added by AuthInterceptor unless
        // the path is exempt.
        val builder: Request.Builder = Request.Builder()
        val url: String = "https://server.example:8086${actionPath}"
        builder.url(url)
        builder.get()
        enqueue(builder.build(), callback)
    }

}
