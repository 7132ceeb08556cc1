/*
 * Shows a list of podcast categories fetched for one category id and routes a tapped entry either
 * to its sound list or to another level of categories. onCreateView reads the id, title and
 * sub-link flag from the arguments and calls loadPodcastList, which subclasses may override. When
 * the server reports no sub-list for the id, the fragment empties the station database and looks
 * the id up in the top-level list to fill the static image and name fields. It then opens a
 * PodcastDetailsFragment directly. Those statics are the shared state PodcastDetailsFragment reads
 * when it builds Station records, so they must be set before that fragment opens.
 */
package brivotor.general.apps.ui.widget.Podcast.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.model.apimodel.Podcast.Podcasts;
import brivotor.general.apps.ui.model.apimodel.Podcast.Response;
import brivotor.general.apps.ui.widget.Podcast.adapter.PodcastAdapter;
import brivotor.general.apps.ui.widget.Podcast.util.ConstantsPodcast;

//station
public class PodcastFragment extends Fragment implements PodcastAdapter.OnSelectListener {

    protected String TAG = "TAG-PodcastFragment";
    protected RecyclerView recyclerViewPodcastList;
    private PodcastAdapter podcastAdapter;
    /**
     * Entries currently shown; onClickPostItem indexes into this list by adapter position.
     */
    protected ArrayList<Response> responseList = new ArrayList<>();
    protected TextView txtSectionTitle;
    protected ProgressBar prgLoading, prgMoreLoading;
    protected String podcastTitle;
    protected AppBarLayout appBarLayout;
    /**
     * True when this list was opened from a parent entry. It decides whether a tap opens sounds or
     * another category level, and the adapter receives it as its fav setting.
     */
    protected boolean isSubLink = false;
    /**
     * Static so that the values set from the tapped or looked-up entry survive into the
     * PodcastDetailsFragment that follows.
     */
    protected static String primaryImage;
    protected static String secondaryImage;
    protected static String detailsName;
    /**
     * Set when a category had no sub-list and was opened straight into details. When that
     * back-stack entry is popped, this fragment's view is rebuilt and loadPodcastList runs again.
     * It sees the flag, clears it and asks the activity to reload the root list instead of
     * redirecting a second time.
     */
    private static boolean isDirectOpenSound = false;

    /**
     * Instance method used as a factory that packs the category id, title and sub-link flag into a
     * new fragment's arguments.
     */
    protected PodcastFragment newInstance(String categoryID, boolean isSubLink, String title) {
        PodcastFragment podcastFragment = new PodcastFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantsPodcast.PC_CID, categoryID);
        bundle.putString(ConstantsPodcast.PC_TITLE, title);
        bundle.putBoolean(ConstantsPodcast.PC_SUB_LINK, isSubLink);
        podcastFragment.setArguments(bundle);
        return podcastFragment;
    }

    public PodcastFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.podcast_fragment, container, false);
        recyclerViewPodcastList = view.findViewById(R.id.recyclerViewPodcastList);
        txtSectionTitle = view.findViewById(R.id.txtSectionTitle);
        prgLoading = view.findViewById(R.id.prgLoading);
        prgMoreLoading = view.findViewById(R.id.prgMoreLoading);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        recyclerViewPodcastList.setHasFixedSize(true);
        recyclerViewPodcastList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A missing id stays null, the same value that reLoad and goToBackScreen pass for the root
        // list.
        String categoryID = requireArguments().getString(ConstantsPodcast.PC_CID, null);
        podcastTitle = requireArguments().getString(ConstantsPodcast.PC_TITLE, "");
        isSubLink = requireArguments().getBoolean(ConstantsPodcast.PC_SUB_LINK, false);

        // Virtual call: PodcastDetailsFragment overrides loadPodcastList, so in that subclass this
        // starts the paged sound request instead.
        loadPodcastList(categoryID);
        // Upper-cases with the locale built from ConstantsPodcast.TR rather than the device
        // default, so case mapping follows that locale's rules.
        txtSectionTitle.setText(podcastTitle.toUpperCase(new Locale(ConstantsPodcast.TR)));
        return view;
    }

    public void loadPodcastList(String categoryID) {

        // Second pass after a direct redirect: the flag is reset before reLoad so that later loads
        // take the normal path.
        if(isDirectOpenSound){
            isDirectOpenSound = false;
            ((PodcastMainActivity) requireActivity()).reLoad();
        }else {

            recyclerViewPodcastList.setVisibility(View.INVISIBLE);
            prgLoading.setVisibility(View.VISIBLE);
            RestInterface restInterface = ApiClient.getClientToken().create(RestInterface.class);
            retrofit2.Call<Podcasts> call = restInterface.getPodcast(categoryID);
            call.enqueue(new Callback<Podcasts>() {
                @Override
                public void onResponse(Call<Podcasts> call, retrofit2.Response<Podcasts> response) {
                    if (response.isSuccessful()) {
                        try {
                            // A non-null response list means there are entries to show, so a new
                            // adapter replaces the old one.
                            if (response.body() != null && response.body().getData().getPodcastList() != null && response.body().getData().getPodcastList().getResponse() != null) {
                                recyclerViewPodcastList.setAdapter(null);
                                responseList = response.body().getData().getPodcastList().getResponse();
                                podcastAdapter = new PodcastAdapter(responseList, getActivity());
                                podcastAdapter.setOnSelectListener(PodcastFragment.this);
                                podcastAdapter.setFav(isSubLink);
                                recyclerViewPodcastList.setAdapter(podcastAdapter);
                                recyclerViewPodcastList.setVisibility(View.VISIBLE);
                                podcastAdapter.notifyDataSetChanged();
                                appBarLayout.setVisibility(View.VISIBLE);
                                prgLoading.setVisibility(View.GONE);
                            } else if (response.body() != null && response.body().getData().getPodcastList() != null && !response.body().getData().getPodcastList().getStatus()) {
                                isDirectOpenSound = true;
                                if(CoreApp.sDatabase != null) { CoreApp.sDatabase.removeAll(); }
                                loadPodcastListForNoSubMenu(categoryID);
                            } else {
                                prgLoading.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "Hata oluştu.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IndexOutOfBoundsException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        prgLoading.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Hata oluştu.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Podcasts> call, Throwable t) {
                    prgLoading.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Hata oluştu.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requests the top-level list (null category) only to find the entry with this id and copy its
     * images and title into the statics. It then replaces this fragment with a
     * PodcastDetailsFragment on the back stack. The replacement also happens when a successful
     * response carries no list.
     */
    private void loadPodcastListForNoSubMenu(String id) {

        recyclerViewPodcastList.setVisibility(View.INVISIBLE);
        prgLoading.setVisibility(View.VISIBLE);
        RestInterface restInterface = ApiClient.getClientToken().create(RestInterface.class);
        Call<Podcasts> call = restInterface.getPodcast(null);
        call.enqueue(new Callback<Podcasts>() {
            @Override
            public void onResponse(Call<Podcasts> call, retrofit2.Response<Podcasts> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null && response.body().getData().getPodcastList() != null && response.body().getData().getPodcastList().getResponse() != null) {

                            // Stops at the first matching id; with no match, the statics keep the
                            // values set earlier.
                            for(Response r: response.body().getData().getPodcastList().getResponse()){
                                if(r.getId().equals(id)){
                                    primaryImage = r.getPrimaryImage();
                                    secondaryImage = r.getSecondaryImage();
                                    detailsName = r.getTitle();
                                    break;
                                }
                            }
                        }

                        ((PodcastMainActivity) requireActivity()).replaceFragment(new PodcastDetailsFragment().newInstance(id), true);
                    } catch (IndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
                        // IllegalStateException is caught because requireActivity throws it if the
                        // fragment is no longer attached when the response arrives.
                        e.printStackTrace();
                    }
                }
                // Runs for both successful and unsuccessful HTTP responses; only onFailure shows
                // an error toast.
                prgLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Podcasts> call, Throwable t) {
                prgLoading.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Hata oluştu.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickPostItem(int position) {
        try {
            Log.i(TAG, "onClickPostItem: " + position);
            // Copies the tapped entry's images and title into the statics before navigating, so
            // the next screen and its Station records use them.
            primaryImage = responseList.get(position).getPrimaryImage();
            secondaryImage = responseList.get(position).getSecondaryImage();
            detailsName = responseList.get(position).getTitle();
            // With isSubLink, the tap opens sounds after emptying the station database; otherwise
            // it opens a PodcastItemFragment one level down, flagged as a sub-link and titled with
            // the entry.
            if (isSubLink) {
                if(CoreApp.sDatabase != null) {  CoreApp.sDatabase.removeAll(); }
                ((PodcastMainActivity) requireActivity()).replaceFragment(new PodcastDetailsFragment().newInstance(responseList.get(position).getId()), true);
            } else {
                ((PodcastMainActivity) requireActivity()).replaceFragment(new PodcastItemFragment().newInstance(responseList.get(position).getId(), true, responseList.get(position).getTitle()), true);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the bus only while resumed; onPause removes the registration.
        CoreApp.bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        CoreApp.bus.unregister(this);
    }

}
