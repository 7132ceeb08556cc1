/*
 * Declares the push-notification calls: device registration plus opened and received notices. All
 * are GET requests that carry their data only as query parameters. They return Unit, so no body is
 * decoded, and a non-2xx status is thrown as an HttpException.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Query

interface ApnsApi {

    @GET("/registerDeviceAPNS")
    suspend fun registerDeviceApns(
        @Query("appRef") appRef: String,
        @Query("bundleId") bundleId: String,
        @Query("did") did: String,
        @Query("tokenId") token: String,
        @Query("catids") categoryIds: String,
        @Query("dev") dev: Boolean?
    ): Unit

    /**
     * Uses the same route as registerDeviceApns but without catids, so no category list is sent.
     */
    @GET("/registerDeviceAPNS")
    suspend fun registerDeviceApnsBasic(
        @Query("appRef") appRef: String,
        @Query("bundleId") bundleId: String,
        @Query("did") did: String,
        @Query("tokenId") token: String,
        @Query("dev") dev: Boolean?
    ): Unit

    /**
     * A null pid or dev is dropped from the query; a set dev is sent as true or false.
     */
    @GET("/pushOpened")
    suspend fun sendPushOpened(
        @Query("appRef") appRef: String,
        @Query("bundleId") bundleId: String,
        @Query("did") did: String,
        @Query("tokenId") token: String,
        @Query("pid") pid: Long?,
        @Query("dev") dev: Boolean?
    ): Unit

    @GET("/pushReceived")
    suspend fun sendPushReceived(
        @Query("appRef") appRef: String,
        @Query("bundleId") bundleId: String,
        @Query("did") did: String,
        @Query("tokenId") token: String,
        @Query("pid") pid: Long?,
        @Query("dev") dev: Boolean?
    ): Unit
}
