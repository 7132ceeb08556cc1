/*
 * Shows the paged list of sounds for one podcast category and starts playback of a tapped item.
 * The base class's onCreateView calls loadPodcastList, which this class overrides to request page
 * mPageIndex. Page one builds a fresh adapter and later pages are appended to it, with the
 * adapter's pagination flag set from whether the response carries a non-empty next URL. Each
 * loaded page is also copied into CoreApp.sDatabase as Station records on a background task, using
 * the image and name statics the base class set before navigating here. The adapter calls
 * onLoadMore to fetch the next page and onClickDetailsItem to play an item.
 */
package brivotor.general.apps.ui.widget.Podcast.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.model.apimodel.Podcast.PodcastResponse;
import brivotor.general.apps.ui.model.apimodel.Podcast.PodcastSound;
import brivotor.general.apps.ui.widget.Podcast.adapter.PodcastDetailsAdapter;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;
import brivotor.general.apps.ui.widget.Podcast.util.ConstantsPodcast;
import brivotor.general.apps.ui.widget.Podcast.util.Station;

//station-göster
public class PodcastDetailsFragment extends PodcastFragment implements PodcastDetailsAdapter.OnDetailsListener {

    /**
     * Reassigned only when page one arrives; onClickDetailsItem resolves click positions against
     * this list.
     */
    private ArrayList<PodcastResponse> stationList = new ArrayList<>();
    private PodcastDetailsAdapter podcastDetailsAdapter;
    /**
     * One-based page number sent with each request. A value of 1 means a fresh list, and anything
     * higher means an append to the existing adapter.
     */
    private int mPageIndex = 1;
    /**
     * Static, so all instances share it; onLoadMore reuses it to request further pages of the
     * category loaded last.
     */
    private static String currentCategoryID;

    /**
     * Called on a throwaway instance; returns a new fragment whose arguments carry the category id
     * that onCreateView reads.
     */
    public PodcastDetailsFragment newInstance(String categoryID) {
        PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantsPodcast.PC_CID, categoryID);
        podcastDetailsFragment.setArguments(bundle);
        return podcastDetailsFragment;
    }

    @Override
    public void loadPodcastList(String categoryID) {
        Log.i(TAG, "onResponseFF: start");
        currentCategoryID = categoryID;
        RestInterface restInterface = ApiClient.getClientToken().create(RestInterface.class);
        // Page one shows the full-screen spinner and later pages the smaller load-more one; for
        // example, mPageIndex 3 hides prgLoading and shows prgMoreLoading.
        prgLoading.setVisibility(mPageIndex == 1 ? View.VISIBLE : View.GONE);
        prgMoreLoading.setVisibility(mPageIndex == 1 ? View.GONE : View.VISIBLE);
        appBarLayout.setVisibility(View.GONE);
        restInterface.getPodcastSounds(categoryID, mPageIndex).enqueue(new Callback<PodcastSound>() {
            @Override
            public void onResponse(Call<PodcastSound> call, Response<PodcastSound> response) {
                try {
                    Log.i(TAG, "onResponseFF: end " + call.request().url());
                    if (response.isSuccessful() && response.body() != null && response.body().getData().getPodCast().getResponse() != null) {
                        // A first page discards any old adapter and builds a new one around the
                        // returned list.
                        if (mPageIndex == 1) {
                            recyclerViewPodcastList.setAdapter(null);
                            stationList = response.body().getData().getPodCast().getResponse();
                            // More pages exist only when pagination is present and its next URL is
                            // neither null nor empty; the adapter uses this flag to decide whether
                            // to offer loading more.
                            boolean isLoadMore = response.body().getPagination() != null && response.body().getPagination().getNextUrl() != null && !response.body().getPagination().getNextUrl().equals("");
                            podcastDetailsAdapter = new PodcastDetailsAdapter(stationList, getContext(), detailsName, secondaryImage);
                            podcastDetailsAdapter.setPagination(isLoadMore);
                            podcastDetailsAdapter.setOnDetailsListener(PodcastDetailsFragment.this);
                            recyclerViewPodcastList.setAdapter(podcastDetailsAdapter);

                            addAllStations(stationList);
                        } else {
                            ArrayList<PodcastResponse> tempList = response.body().getData().getPodCast().getResponse();

                            boolean isLoadMore = response.body().getPagination() != null && response.body().getPagination().getNextUrl() != null && !response.body().getPagination().getNextUrl().equals("");

                            podcastDetailsAdapter.setPagination(isLoadMore);
                            // Appends the new page to the existing adapter, which relies on page
                            // one having created podcastDetailsAdapter.
                            podcastDetailsAdapter.notifyDataSet(tempList, tempList.size());

                            addAllStations(tempList);
                        }
                    }
                    Log.i(TAG, "onResponseFF: " + call.request().url());
                    prgLoading.setVisibility(View.GONE);
                    prgMoreLoading.setVisibility(View.GONE);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PodcastSound> call, Throwable t) {
                // Steps the page back so that the next onLoadMore requests the failed page again;
                // page one stays at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                prgLoading.setVisibility(View.GONE);
                prgMoreLoading.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Hata oluştu.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addAllStations(List<PodcastResponse> sList) {
        // Runs on the thread pool so the database writes stay off the main thread.
        new AddStationTask(sList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * Adds each non-null item of one page to CoreApp.sDatabase in the background, then calls
     * saveAllStations on the main thread once every add has run. Exceptions during the adds are
     * logged, and the save still runs afterwards.
     */
    public class AddStationTask extends AsyncTask<Void, Void, Void> {

        List<PodcastResponse> sList;
        public AddStationTask(List<PodcastResponse> sList) {
            this.sList = sList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (PodcastResponse p : sList) {
                    if(p != null) {
                        Station station = new Station(p.getId(), "", p.getTitle(), p.getPodcastUrl(), primaryImage, detailsName);
                        CoreApp.sDatabase.addStation(station, false);
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CoreApp.sDatabase.saveAllStations();
        }
    }


    @Override
    public void onClickPostItem(int position) {
        //not used here

    }

    @Override
    public void onClickDetailsItem(int position) {
        try {
            Log.i(TAG, "onClickDetailsItem: " + position);
            // Only items with a non-empty URL are played; any other item shows a toast instead.
            if (stationList.get(position).getPodcastUrl() != null && !TextUtils.isEmpty(stationList.get(position).getPodcastUrl())) {
                // Builds the same Station shape as AddStationTask, with the base class's
                // primaryImage and detailsName statics, and stores it as the database's selected
                // station before PLAY is posted and the player activity is started.
                CoreApp.sDatabase.selectedStation = new Station(stationList.get(position).getId(), "", stationList.get(position).getTitle(), stationList.get(position).getPodcastUrl(), primaryImage, detailsName);
                CoreApp.bus.post(PlaybackEvent.PLAY);
                startActivity(new Intent(getActivity(), PodcastPlayActivity.class));
            } else {
                Toast.makeText(getContext(), "Podcast bulunamadı.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances first so that loadPodcastList requests the next page and treats it as an
        // append; onFailure undoes this step.
        mPageIndex++;
        loadPodcastList(currentCategoryID);
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreApp.bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        CoreApp.bus.unregister(this);
    }

}
