/*
 * Builds a horizontal strip of four social-media buttons by inflating a layout into this
 * LinearLayout, then styles the icons by app flavor and wires each button's click. All four
 * constructors funnel into the same init, so the bar is set up the same way whether it is created
 * in code or from XML. Clicks go out through a single listener object, and each click is first
 * logged as an analytics event. Buttons can be hidden later through the disable setters, which
 * find their frames by id in the tree inflated during construction.
 */
package brivotor.general.apps.ui.widget.SocialBar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.util.GlobalMethods;

public class SocialBar extends LinearLayout {
    /**
     * Each flag records whether its button's frame is hidden, and the matching setter keeps the
     * flag and the visibility in step.
     */
    private boolean disableFacebook;
    private boolean disableInstagram;
    private boolean disableTwitter;
    private boolean disableYouTube;

    public SocialBar(Context context) {
        super(context);
        init(context);
    }

    public SocialBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SocialBar(Context context, AttributeSet attrs, int defStyle, int rs) {
        super(context, attrs, defStyle, rs);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root with attachToRoot true adds the layout's views as children of the
        // bar, which is why the findViewById calls below resolve on this view.
        LayoutInflater.from(context).inflate(R.layout.social_bar_layout, this, true);
        View bottomDivider = findViewById(R.id.bottomBarDivider);
        FrameLayout frameFacebook = findViewById(R.id.frame_facebook);
        FrameLayout frameTwitter = findViewById(R.id.frame_twitter);
        FrameLayout frameInstagram = findViewById(R.id.frame_instagram);
        FrameLayout frameYoutube = findViewById(R.id.frame_youtube);
        ImageView imvFacebook = findViewById(R.id.imvFacebook);
        ImageView imvTwitter = findViewById(R.id.imvTwitter);
        ImageView imvInstagram = findViewById(R.id.imvInstagram);
        ImageView imvYoutube = findViewById(R.id.imvYoutube);

        if (disableFacebook)
            frameFacebook.setVisibility(GONE);
        if (disableTwitter)
            frameTwitter.setVisibility(GONE);
        if (disableInstagram)
            frameInstagram.setVisibility(GONE);
        if (disableYouTube)
            frameYoutube.setVisibility(GONE);

        // The ATV flavor shows the bottom divider and swaps in dedicated bottombar icons. Every
        // other flavor keeps the layout's own icons and tints them from the theme instead.
        if (GlobalMethods.getCurrentFlavor(context) == AllFlavors.ATV) {
            bottomDivider.setVisibility(VISIBLE);
            imvFacebook.setImageResource(R.drawable.bottombar_facebook);
            imvTwitter.setImageResource(R.drawable.bottombar_twitter);
            imvInstagram.setImageResource(R.drawable.bottombar_instagram);
            imvYoutube.setImageResource(R.drawable.bottombar_youtube);
        } else {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            // The attribute is resolved with resolveRefs true, and its resourceId is then read as
            // a string resource holding a color such as "#FFFFFF". Color.parseColor throws
            // IllegalArgumentException if that string is not a valid color.
            theme.resolveAttribute(R.attr.social_bar_item, typedValue, true);
            // SRC_ATOP paints the tint only where the icon is opaque, so the icon keeps its shape
            // while taking the theme color.
            imvFacebook.getDrawable().setColorFilter(Color.parseColor(context.getResources().getString(typedValue.resourceId)), PorterDuff.Mode.SRC_ATOP);
            imvTwitter.getDrawable().setColorFilter(Color.parseColor(context.getResources().getString(typedValue.resourceId)), PorterDuff.Mode.SRC_ATOP);
            imvInstagram.getDrawable().setColorFilter(Color.parseColor(context.getResources().getString(typedValue.resourceId)), PorterDuff.Mode.SRC_ATOP);
            imvYoutube.getDrawable().setColorFilter(Color.parseColor(context.getResources().getString(typedValue.resourceId)), PorterDuff.Mode.SRC_ATOP);
        }

        // A click with no registered listener does nothing, not even the analytics event. With a
        // listener, the event is sent before the callback runs, and the other three frames follow
        // the same pattern with their own event name and callback.
        frameFacebook.setOnClickListener(view -> {
            if (socialMediaClickListener != null) {
                BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext()).setIsPageView(false).setLoggable(true);
                brivotorAnalytic.setEventName(AnalyticsEvents.ACTION_FACEBOOK.getEventName()).sendEvent();
                socialMediaClickListener.onClickFacebook();
            }
        });

        frameTwitter.setOnClickListener(view -> {
            if (socialMediaClickListener != null) {
                BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext()).setIsPageView(false).setLoggable(true);
                brivotorAnalytic.setEventName(AnalyticsEvents.ACTION_TWITTER.getEventName()).sendEvent();
                socialMediaClickListener.onClickTwitter();
            }
        });

        frameInstagram.setOnClickListener(view -> {
            if (socialMediaClickListener != null) {
                BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext()).setIsPageView(false).setLoggable(true);
                brivotorAnalytic.setEventName(AnalyticsEvents.ACTION_INSTAGRAM.getEventName()).sendEvent();
                socialMediaClickListener.onClickInstagram();
            }
        });

        frameYoutube.setOnClickListener(view -> {
            if (socialMediaClickListener != null) {
                BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext()).setIsPageView(false).setLoggable(true);
                brivotorAnalytic.setEventName(AnalyticsEvents.ACTION_YOUTUBE.getEventName()).sendEvent();
                socialMediaClickListener.onClickYouTube();
            }
        });
    }

    /**
     * Passing false restores VISIBLE, so a button can be toggled back on. GONE, unlike INVISIBLE,
     * takes the frame out of layout entirely.
     */
    public void setDisableFacebook(boolean disableFacebook) {
        this.disableFacebook = disableFacebook;
        findViewById(R.id.frame_facebook).setVisibility(disableFacebook ? GONE : VISIBLE);
    }

    public void setDisableTwitter(boolean disableTwitter) {
        this.disableTwitter = disableTwitter;
        findViewById(R.id.frame_twitter).setVisibility(disableTwitter ? GONE : VISIBLE);
    }

    public void setDisableInstagram(boolean disableInstagram) {
        this.disableInstagram = disableInstagram;
        findViewById(R.id.frame_instagram).setVisibility(disableInstagram ? GONE : VISIBLE);
    }

    public void setDisableYouTube(boolean disableYouTube) {
        this.disableYouTube = disableYouTube;
        findViewById(R.id.frame_youtube).setVisibility(disableYouTube ? GONE : VISIBLE);
    }

    /**
     * This field is public, so it can be set directly or through setSocialMediaClickListener.
     * While it is null, clicks are ignored.
     */
    public socialMediaClickListener socialMediaClickListener;

    /**
     * Each button fires one of these callbacks after its analytics event; the bar itself performs
     * no navigation.
     */
    public interface socialMediaClickListener {
        void onClickFacebook();

        void onClickTwitter();

        void onClickInstagram();

        void onClickYouTube();
    }

    /**
     * Replaces any earlier listener, and passing null turns all four buttons back into no-ops.
     */
    public void setSocialMediaClickListener(SocialBar.socialMediaClickListener socialMediaClickListener) {
        this.socialMediaClickListener = socialMediaClickListener;
    }
}
