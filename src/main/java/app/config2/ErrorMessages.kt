/*
 * Holds error texts that are read from string resources through App.instance. Every value is read
 * once, when the object is first used, and stays fixed after that.
 */
package app.config2

import app.di.StringIds
import com.brivotor.core.App

/**
 * Error Messages
 */
object ErrorMessages {
    private val app = App.instance

    val errorImage: String = app.getString(StringIds.error_image_internet)

    /**
     * ErrorView shows a caller's message only if that message contains this text.
     */
    val errorNoInternet: String = app.getString(StringIds.error_internet_not_connect)
    
    val errorRefresh: String = app.getString(StringIds.error_refresh_page)
    
    val errorMailFormat: String = app.getString(StringIds.error_mail_format_problem)
    
    val errorOccurred: String = app.getString(StringIds.error_occured_flow)
    
    val errorApiNull: String = app.getString(StringIds.error_api_null)

    val errorWeather: String = app.getString(StringIds.error_weather_problem)

    val errorExchange: String = app.getString(StringIds.error_exchange_problem)

    val errorVideoId: String = app.getString(StringIds.error_videoid_problem)

    val errorVideoContent: String = app.getString(StringIds.error_videocontent_problem)
}
