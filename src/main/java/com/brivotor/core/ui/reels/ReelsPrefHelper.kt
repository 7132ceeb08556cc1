/*
 * Reads the reels list cached as JSON in the brand's private preferences file and rebuilds it with
 * Gson; a missing or empty entry gives an empty list.
 */
package com.brivotor.core.ui.reels

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivotor.core.App
import app.config2.getBrand
import app.reels.ReelsPrefData

object ReelsPrefHelper {

    @JvmStatic
    fun loadReels(): List<ReelsPrefData> {
        val prefs = App.instance.getSharedPreferences(
            "sp_" + getBrand().name,
            Context.MODE_PRIVATE
        )

        val json = prefs.getString("REELS_CACHE", "") as String

        return if (json.isNotEmpty()) {
            // The anonymous subclass keeps the generic element type at runtime, so Gson builds
            // ReelsPrefData items.
            val type = object : TypeToken<List<ReelsPrefData>>() {}.type
            Gson().fromJson(json, type)
        } else {
            emptyList()
        }
    }
}
