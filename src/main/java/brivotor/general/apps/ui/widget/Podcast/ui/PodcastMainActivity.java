/*
 * Hosts the podcast fragments in one content container and handles back navigation between them.
 * onCreate reads the category id, title and sub-link flag from the launching intent and shows the
 * first PodcastFragment without a back-stack entry. Fragments call replaceFragment to go deeper
 * and reLoad to return to the root list. The static isSubLink records whether the first screen was
 * a sub-level, so a back press with an empty back stack shows the root list once before the
 * activity closes.
 */
package brivotor.general.apps.ui.widget.Podcast.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import brivotor.general.apps.R;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.widget.Podcast.util.ConstantsPodcast;

public class PodcastMainActivity extends CoreToolbarActivity {

    /**
     * Static, so it outlives this activity instance; reLoad and goToBackScreen reset it to false.
     */
    private static boolean isSubLink;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.podcast_activity);
        CoreApp.getInstance().setupRadioSettings();
        // Only the back action does anything; the other toolbar callbacks are empty.
        setOnToolbarItemClickListener(new ICommon.OnToolbarItemClickListener() {
            @Override
            public void onBackClick() {

                goToBackScreen();
            }

            @Override
            public void shareClick() {

            }

            @Override
            public void bookmarkClick() {

            }

            @Override
            public void fontClick() {

            }
        });


        Bundle bundle = getIntent().getExtras();
        String categoryID = null;
        String title = "";
        if(bundle != null)
        {
            categoryID = bundle.getString(ConstantsPodcast.PC_CID, null);
            isSubLink = bundle.getBoolean(ConstantsPodcast.PC_SUB_LINK, false);
            title = bundle.getString(ConstantsPodcast.PC_TITLE,"");

        }
        // The initial screen is not put on the back stack, so back from it goes through the
        // isSubLink check in goToBackScreen.
        replaceFragment(new PodcastFragment().newInstance(categoryID, isSubLink, title), false);

    }

    /**
     * Called by PodcastFragment after a direct redirect; shows the root list with no category id
     * and clears isSubLink, so a back press from that screen closes the activity.
     */
    public void reLoad(){
        isSubLink = false;
        replaceFragment(new PodcastFragment().newInstance(null, false, getString(R.string.listenKuran)), false);

    }


    @Override
    public void onBackPressed() {
        goToBackScreen();
    }

    /**
     * Pops one fragment when any are stacked. With none left, a sub-level start is swapped for the
     * root list once, and otherwise the activity finishes through the default back handling. For
     * example, when started as a sub-link with no entries, the first back shows the root list and
     * the second closes.
     */
    public void goToBackScreen(){
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if(isSubLink){
                replaceFragment(new PodcastFragment().newInstance(null, false, getString(R.string.listenKuran)), false);
                isSubLink = false;
            }else{
                super.onBackPressed();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * When not adding to the back stack, one stacked entry is popped first so the new fragment
     * takes the top-level place; stacked entries are named after the new fragment's simple class
     * name.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack){
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(addToBackStack) {
                transaction.addToBackStack(fragment.getClass().getSimpleName());
            } else {
                getSupportFragmentManager().popBackStack();
            }
            transaction.replace(R.id.contentFragment, fragment).commit();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CoreApp.bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreApp.bus.register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreApp.bus.unregister(CoreApp.getInstance());
    }

}
