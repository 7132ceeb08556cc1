/*
 * Fetches a UserCountry from a URL supplied with each call.
 */
package api

import com.brivotor.core.domain.model.UserCountry
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface HttpApi {
    @GET
    suspend fun getUserCountry(@Url url: String): Response<UserCountry>
}
