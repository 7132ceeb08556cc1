/*
 * Rebuilds the story list stored as JSON under the STORY key in the brand's private preferences
 * file; a missing or empty entry yields an empty list.
 */
package com.brivotor.core.ui.screen.story

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivotor.core.App
import com.brivotor.core.domain.model.StoryPrefData
import app.config2.getBrand

object StoryPrefHelper {

    @JvmStatic
    fun loadStories(): List<StoryPrefData> {
        val prefs = App.instance.getSharedPreferences(
            "sp_" + getBrand().name,
            Context.MODE_PRIVATE
        )

        val json = prefs.getString("STORY", "") as String

        return if (json.isNotEmpty()) {
            // TypeToken preserves List<StoryPrefData> for Gson at runtime.
            val type = object : TypeToken<List<StoryPrefData>>() {}.type
            Gson().fromJson(json, type)
        } else {
            emptyList()
        }
    }
}
