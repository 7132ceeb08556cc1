/*
 * Keeps the list of radio stations in memory, stores it as JSON in a private SharedPreferences
 * file and tracks the player's current selection, buffering and playback states. Stations are
 * added, replaced or removed either directly or through the bus handlers for DatabaseEvent, which
 * persist the whole list after each change. The selection and stop handlers write or remove the
 * four last-station preference keys together. loadStationsFromCache must run for stored stations
 * to reach mStations; until then the list starts empty.
 */
package brivotor.general.apps.ui.widget.Podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import brivotor.general.apps.ui.widget.Podcast.event.BufferEvent;
import brivotor.general.apps.ui.widget.Podcast.event.DatabaseEvent;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;
import brivotor.general.apps.ui.widget.Podcast.event.SelectStationEvent;

public class RadioDatabase {

    /**
     * The first key holds the serialized station list; the other four store the fields of the last
     * selected station and are always written or removed as a group.
     */
    private static final String PREF_ALL_STATIONS = "PREF_ALL_STATIONS";
    private static final String PREF_LAST_STATION_RADIOID = "PREF_LAST_STATION_RADIOID";
    private static final String PREF_LAST_STATION_NAME = "PREF_LAST_STATION_NAME";
    private static final String PREF_LAST_STATION_STREAMURL = "PREF_LAST_STATION_STREAMURL";
    private static final String PREF_LAST_STATION_IMAGEURL = "PREF_LAST_STATION_IMAGEURL";
    /**
     * These two states change only through the bus handlers below and start as BUFFERING and STOP.
     */
    BufferEvent bufferingState = BufferEvent.BUFFERING;
    public PlaybackEvent playbackState = PlaybackEvent.STOP;
    private SharedPreferences mPreferences;
    private List<Station> mStations = new ArrayList<>();
    public Station selectedStation = null;

    /**
     * The preferences file is named after the runtime class's simple name and opened in private
     * mode.
     */
    public RadioDatabase(Context context) {
        mPreferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * A station whose getId() equals that of a stored one is ignored and nothing is saved. Passing
     * shouldSave as false lets a caller add many stations and then call saveAllStations once.
     */
    public synchronized void addStation(Station station, boolean shouldSave) {
        if (!isContains(station)) {
            mStations.add(station);
            if (shouldSave) {
                saveAllStations();
            }
        }
    }

    /**
     * Every entry with a matching radioId is removed, not just the first. Iterator.remove avoids a
     * ConcurrentModificationException during the loop. The list is saved even when nothing
     * matched.
     */
    private synchronized void deleteStation(Station station) {
        Iterator<Station> iter = mStations.iterator();
        while (iter.hasNext()) {
        Station curStation = iter.next();
        if (curStation.radioId.equals(station.radioId)) {
            iter.remove();
            }
        }
        saveAllStations();
    }

    /**
     * The whole list is serialized each time and overwrites the previous JSON under one key.
     */
    public synchronized void saveAllStations() {

        SharedPreferences.Editor prefEditor = mPreferences.edit();
        Gson gson = new Gson();
        String stationsListAsJSON = gson.toJson(mStations);
        prefEditor.putString(PREF_ALL_STATIONS, stationsListAsJSON);
        prefEditor.apply(); // apply changes asynchronously on disk
    }

    /**
     * Remove all stations stored in SharedPrefs.
     */
    public synchronized void removeAll() {

        // Replacing the list instead of clearing it means views already returned by getStations
        // keep showing the old contents.
        mStations = new ArrayList<>();
        SharedPreferences.Editor prefEditor = mPreferences.edit();
        prefEditor.remove(PREF_ALL_STATIONS);
        prefEditor.apply(); // apply changes asynchronously on disk
    }

    public synchronized List<Station> loadStationsFromCache() {

        // An empty default means nothing has been stored yet. The anonymous TypeToken subclass
        // captures List<Station>, so Gson builds Station objects and not generic maps.
        String stationsListAsJSON = mPreferences.getString(PREF_ALL_STATIONS, "");
        if (stationsListAsJSON.isEmpty()) {
            mStations = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Station>>() {
            }.getType();
            Gson gson = new Gson();
            mStations = gson.fromJson(stationsListAsJSON, type);
        }

        // Unlike getStations, this returns the internal list itself, so callers can modify it
        // directly.
        return mStations;
    }

    /**
     * A linear scan that compares getId() values with equals.
     */
    private boolean isContains(Station station) {
        for (Station s : mStations) {
            if (station.getId().equals(s.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a read-only view of the stations.
     * mStations is initially an empty list.
     */
    public List<Station> getStations() {
        // The view wraps the list held at call time; a later removeAll or loadStationsFromCache
        // swaps in a new list that this view will not show.
        return Collections.unmodifiableList(mStations);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleDatabaseEvent(DatabaseEvent event) {
        switch (event.operation) {
            case CREATE_STATION:
                // Create goes through the duplicate check in addStation.
                addStation(event.station, true);
                break;
            case UPDATE_STATION:
                // Update drops the stored entry first so the edited data replaces it.
                deleteStation(event.station);
                addStation(event.station, true);
                break;
            case DELETE_STATION:
                deleteStation(event.station);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSelectStationEvent(SelectStationEvent event) {
        // A null station clears the stored last-station keys; otherwise all four fields overwrite
        // the previous ones.
        selectedStation = event.station;
        if (selectedStation != null) {
            mPreferences.edit()
                    .putString(PREF_LAST_STATION_RADIOID, selectedStation.radioId)
                    .putString(PREF_LAST_STATION_NAME, selectedStation.name)
                    .putString(PREF_LAST_STATION_STREAMURL, selectedStation.streamURL)
                    .putString(PREF_LAST_STATION_IMAGEURL, selectedStation.imageURL)
                    .apply();
        } else {
            mPreferences.edit()
                    .remove(PREF_LAST_STATION_RADIOID)
                    .remove(PREF_LAST_STATION_NAME)
                    .remove(PREF_LAST_STATION_STREAMURL)
                    .remove(PREF_LAST_STATION_IMAGEURL)
                    .apply();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleBufferEvent(BufferEvent event) {
        bufferingState = event;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handlePlaybackEvent(PlaybackEvent event) {

        // Only STOP has a side effect: it clears the selection and the last-station keys, just as
        // a null selection does.
        playbackState = event;
        if (playbackState == PlaybackEvent.STOP) {
            selectedStation = null;

            mPreferences.edit()
                    .remove(PREF_LAST_STATION_RADIOID)
                    .remove(PREF_LAST_STATION_NAME)
                    .remove(PREF_LAST_STATION_STREAMURL)
                    .remove(PREF_LAST_STATION_IMAGEURL)
                    .apply();
        }
    }
}
