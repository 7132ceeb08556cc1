/*
 * Holds common UI texts that are read from string resources through App.instance. Every value is
 * read once, when the object is first used, and the values do not follow later resource changes.
 */
package app.config2

import app.di.StringIds
import com.brivotor.core.App

/**
 * Common UI strings loaded from resources
 */
object UiStrings {
    private val app = App.instance

    /**
     * The properties are set up in order of declaration while the object initialises. An exception
     * from any single lookup makes that first use of UiStrings fail.
     */
    val noSavedNews: String = app.getString(StringIds.no_saved_news_found)
    val clickAgainExit: String = app.getString(StringIds.click_again_for_exit)
    val linkNotRetrieved: String = app.getString(StringIds.link_not_retrieved)
    val newsSaved: String = app.getString(StringIds.news_saved)
    val savedNewsRemoved: String = app.getString(StringIds.saved_news_removed)

    val noElectionMade: String = app.getString(StringIds.no_election_made)
    val selectStartDate: String = app.getString(StringIds.select_start_date)
    val selectEndDate: String = app.getString(StringIds.select_end_date)
    val selectDate: String = app.getString(StringIds.select_date)
    val noResultsFound: String = app.getString(StringIds.no_results_found)

    val noMatchFound: String = app.getString(StringIds.no_match_found)
    val superLig: String = app.getString(StringIds.super_lig)
    val sortAsc: String = app.getString(StringIds.sort_asc)
    val sortDesc: String = app.getString(StringIds.sort_desc)

    val newsStr: String = app.getString(StringIds.news_str)
    val galleryStr: String = app.getString(StringIds.gallery_str)
    val videoStr: String = app.getString(StringIds.video_str)
    val columnistStr: String = app.getString(StringIds.columnist_str)
}
