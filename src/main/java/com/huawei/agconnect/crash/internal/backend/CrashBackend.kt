/*
 * Sends a CrashReport as a POST to one of several collector hosts, which are read from the
 * AGConnect options according to the route policy. upload reloads the host list and accepts only 1
 * to 10 entries, then uploadToCollector tries them in order. It moves to the next host only when a
 * failure's cause is UnknownHostException; any other failure ends the returned task with
 * AGCNetworkException or AGCServerException. Each request goes through a cached client whose
 * interceptors point the URL at https plus the collector host and swap the body for a deflated,
 * fully buffered copy. The single shared instance holds the host list and client, and all
 * callbacks run on one single-thread executor.
 */
package com.huawei.agconnect.crash.internal.backend

import android.content.Context
import android.text.TextUtils
import com.huawei.agconnect.AGCRoutePolicy
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.common.api.Client
import com.huawei.agconnect.common.api.Logger
import com.huawei.agconnect.exception.AGCNetworkException
import com.huawei.agconnect.exception.AGCServerException
import com.huawei.agconnect.https.HttpsException
import com.huawei.agconnect.https.HttpsKit
import com.huawei.agconnect.https.HttpsResult
import com.huawei.agconnect.https.Method
import com.huawei.agconnect.https.adapter.JsonBodyAdapterFactory
import com.huawei.hmf.tasks.Task
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.zip.Deflater
import jw.h_2
import jw.w_2
import kk.e_2
import kk.f_2
import rv.f0_2
import rv.g0_2
import rv.u_2
import rv.v_2
import rv.x_2
import rv.z_2

/**
 * Crash backend for uploading to server
 */
internal class CrashBackend private constructor() {
    /**
     * Reassigned at the start of every upload; uploadToCollector indexes into it by position, so
     * it must be loaded before any request is made.
     */
    private var collectorUrls: List<String> = emptyList()
    private val bodyAdapterFactory = JsonBodyAdapterFactory()
    private lateinit var client: x_2
    /**
     * Records the host that the cached client's HostInterceptor was built with, so getClient can
     * tell when it must rebuild.
     */
    private var clientBaseUrl: String? = null

    /**
     * Uses the key for the current route policy, or the generic collector_url when that value is
     * empty, then splits it on commas without trimming. For example, "a.com,b.com," gives [a.com,
     * b.com]. If both values are empty, the list is empty and upload rejects it.
     */
    private fun loadCollectorUrls(): List<String> {
        val agcOptions = AGConnectInstance.getInstance().options
        val url = if (agcOptions.routePolicy == AGCRoutePolicy.CHINA) {
            agcOptions.getString("service/analytics/collector_url_cn")
        } else if (agcOptions.routePolicy == AGCRoutePolicy.RUSSIA) {
            agcOptions.getString("service/analytics/collector_url_ru")
        } else if (agcOptions.routePolicy == AGCRoutePolicy.GERMANY) {
            agcOptions.getString("service/analytics/collector_url_de")
        } else if (agcOptions.routePolicy == AGCRoutePolicy.SINGAPORE) {
            agcOptions.getString("service/analytics/collector_url_sg")
        } else {
            agcOptions.getString("service/analytics/collector_url")
        }
        // Trailing empty entries are dropped, as String.split does in Java
        if (TextUtils.isEmpty(url)) {
            val comUrl = agcOptions.getString("service/analytics/collector_url")
            if (TextUtils.isEmpty(comUrl)) {
                return emptyList()
            }
            return comUrl!!.split(",").dropLastWhile { it.isEmpty() }
        } else {
            return url!!.split(",").dropLastWhile { it.isEmpty() }
        }
    }

    /**
     * 实现 buffered request body
     *
     * @throws IOException
     */
    class BufferedRequestBody @Throws(IOException::class) constructor(body: f0_2) : f0_2() {
        private val body: f0_2

        private val buffer = jw.d_2()

        init {
            this.body = body
            body.writeTo(buffer)
        }

        override fun contentLength(): Long {
            return buffer.c
        }

        override fun contentType(): v_2? {
            return body.contentType()
        }

        override fun writeTo(sink: jw.f_2) {
            sink.e0(buffer.M())
        }
    }

    /**
     * Upload
     */
    fun upload(context: Context, crashReport: CrashReport): Task<Void> {
        collectorUrls = loadCollectorUrls()
        val source = f_2<Void>()
        // Valid lists hold 1 to 10 hosts. Otherwise the returned task fails with an IOException
        // and no request is made.
        if (collectorUrls.isEmpty() || collectorUrls.size > 10) {
            Logger.e(TAG, "the collector_url is empty or large than 10, please check the json")
            source.a(IOException("the collector_url is empty or large than 10, please check the json"))
            return source.a
        }

        return uploadToCollector(0, context, crashReport, source)
    }

    /**
     * Its length is reported as -1 because the compressed size exists only after writing, which is
     * why DeflateInterceptor wraps it in bufferBody.
     */
    class DeflateRequestBody(private val body: f0_2) : f0_2() {
        private val deflater = Deflater()

        override fun contentLength(): Long {
            return -1 // We don't know the compressed length in advance!
        }

        override fun contentType(): v_2? {
            return v_2.a_2.b("application/json")
        }

        /**
         * The wrapped body's bytes pass through this body's Deflater on their way to sink, and
         * gzipSink is closed once the body has been written.
         */
        override fun writeTo(sink: jw.f_2) {
            val gzipSink = w_2.a(h_2(w_2.a(sink), deflater))
            body.writeTo(gzipSink)
            gzipSink.close()
        }
    }

    /**
     * For example, a fallback from host A to host B rebuilds the client for B, and a later upload
     * that starts at A rebuilds it again.
     */
    private fun getClient(context: Context, baseUrl: String): x_2 {
        // The client is built again whenever baseUrl differs from the one its HostInterceptor
        // was built with.
        if (!::client.isInitialized || clientBaseUrl != baseUrl) {
            val interceptors = mutableListOf<u_2>()
            interceptors.add(HostInterceptor(baseUrl))
            interceptors.add(DeflateInterceptor())
            client = Client.build(context, interceptors)
            clientBaseUrl = baseUrl
        }
        return client
    }

    private fun uploadToCollector(position: Int, context: Context, crashReport: CrashReport,
                                  source: f_2<Void>): Task<Void> {
        // position stays within range because the failure handler checks position + 1 <
        // collectorUrls.size before recursing.
        val url: String = collectorUrls[position]
        logRegion(url, "drcn", "drru", "dra", "dre", "habackupde")
        val request = HttpsKit.Builder().client(getClient(context, url)).build().create(context)
        val method = Method.Post(crashReport, bodyAdapterFactory)
        val execute: Task<HttpsResult> = request.execute(method)
        // On success the task is completed with null, however many hosts were tried before this
        // one.
        execute.e(
                executor,
                object : e_2<HttpsResult> {
                    override fun onSuccess(result: HttpsResult?) {
                        source.b(null)
                    }

                }
        )

        execute.c(
                executor,
                object : kk.d_2 {
                    // An UnknownHostException cause leads to the next host, or to
                    // AGCNetworkException code 1 on the last host. Other causes of a request
                    // failure give code 1, HttpsException without a request gives code 0, and any
                    // other error gives AGCServerException code 2. For example, with hosts A, B
                    // and C, if A and B are unknown and C succeeds, the task succeeds.
                    override fun onFailure(error: Exception) {
                        if (error is HttpsException) {
                            if (error.hasRequest()) {
                                val cause: Throwable? = error.exception
                                if (cause !is UnknownHostException) {
                                    val e = AGCNetworkException(error.message, 1)
                                    Logger.e(TAG, "AGCNetworkException:$url")
                                    source.a(e)
                                } else if (position + 1 < collectorUrls.size) {
                                    Logger.e(TAG, "UnknownHostException:$url")
                                    // Passes the same source along, so the task the caller already
                                    // holds is the one that the later host settles; the value
                                    // returned here is not needed.
                                    uploadToCollector(position + 1, context, crashReport, source)
                                } else {
                                    val e = AGCNetworkException(error.message, 1)
                                    Logger.e(TAG, "AGCNetworkException:$url")
                                    source.a(e)
                                }
                            } else {
                                val e = AGCNetworkException(error.message, 0)
                                source.a(e)
                            }
                        } else {
                            val e = AGCServerException(error.message, 2)
                            source.a(e)
                        }
                    }
                }
        )
        // Returns at once; the task is settled later on the executor.
        return source.a
    }

    /**
     * Matches by substring, so every listed region that appears anywhere in url is logged.
     */
    private fun logRegion(url: String, vararg regions: String) {
        if (!TextUtils.isEmpty(url)) {
            regions.forEach {
                if (url.contains(it)) {
                    Logger.d(TAG, "upload data collector region is $it")
                }
            }
        }
    }

    class DeflateInterceptor : u_2 {
        /**
         * Compresses first and buffers second, so the buffer holds the compressed bytes and the
         * request carries their real length, not -1.
         */
        override fun intercept(chain: u_2.a_2): g0_2 {
            val oldRequest = chain.request()
            val builder = oldRequest.c()
            builder.c("Content-Encoding", "deflater");
            val deflateBody: f0_2 = deflateBody(oldRequest.d)
            builder.e(oldRequest.b, bufferBody(deflateBody))
            return chain.b(z_2(builder))
        }
    }

    /**
     * Replaces the scheme and host of the request URL with the collector host over https.
     */
    class HostInterceptor(private val host: String) : u_2 {

        override fun intercept(chain: u_2.a_2): g0_2 {
            val oldRequest = chain.request()
            val httpUrl = oldRequest.a
            val url = "${httpUrl.a}://${httpUrl.d}"
            val hostName = "https://$host"
            val newUrl = httpUrl.i.replace(url, hostName)
            val builder = oldRequest.c()
            builder.h(newUrl)
            return chain.b(z_2(builder))
        }
    }

    companion object {
        private const val TAG = "CrashBackend"
        /**
         * Shared by all uploads, so success and failure handlers run one at a time, and fallback
         * attempts to the next host start from this thread.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private val instance: CrashBackend = CrashBackend()
        fun getInstance():
                CrashBackend {
            return instance
        }

        /**
         * Buffer body
         */
        @JvmStatic
        @Throws(IOException::class)
        fun bufferBody(body: f0_2): f0_2 {
            return newBufferedBody(body)
        }

        /**
         * New buffered body
         */
        @Throws(IOException::class)
        private fun newBufferedBody(body: f0_2): f0_2 {
            return BufferedRequestBody(body)
        }

        /**
         * Deflate body
         */
        @JvmStatic
        fun deflateBody(body: f0_2): f0_2 {
            return newDeflateBody(body)
        }

        /**
         * New deflate body
         */
        private fun newDeflateBody(body: f0_2): f0_2 {
            return DeflateRequestBody(body)
        }
    }

}
