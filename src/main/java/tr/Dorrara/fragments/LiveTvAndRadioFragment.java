/*
 * Presents a hub of five buttons: live stream, radio, frequencies, TV guide and web TV. The live
 * button only posts an OpenLiveStreamEvent to the default EventBus and leaves the reaction to its
 * subscribers. The radio button opens a URL from the device config in a browser, and the other
 * three push new fragments with start().
 */
package tr.Dorrara.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.events.OpenLiveStreamEvent;
import tr.Dorrara.fragments.gallery.video.VideoGalleryFragment;

public class LiveTvAndRadioFragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_livetvandradio;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeLiveRow;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.googleAnalyticsTracker.trackScreenView("CanlıYayınSayfası");
    }

    @OnClick(R.id.button_live)
    public void ButtonLive(View view) {
        Utils.Log("Clicked button_live");
        EventBus.getDefault().post(new OpenLiveStreamEvent(true));
    }

    @OnClick(R.id.button_radio)
    public void ButtonRadio(View view) {
        Utils.Log("Clicked button_radio");
        // The URL is read from the device config on each tap, so a changed config takes effect on
        // the next click.
        Utils.openWithBrowser(getContext(), Utils.getDeviceConfig().getBrivotorRadyo());
    }

    @OnClick(R.id.button_frequency)
    public void ButtonFrequency(View view) {
        start(WebViewFragment.newInstance(WebViewFragment.FREQUENCIES));
    }

    @OnClick(R.id.button_guide)
    public void ButtonGuide(View view) {
        start(new TVGuideMainFragment());
    }

    @OnClick(R.id.button_webtv)
    public void ButtonWebTv(View view) {
        start(VideoGalleryFragment.newInstance("AnaSayfa", "AnaSayfa"));
    }

}
