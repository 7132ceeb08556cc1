/*
 * Pager adapter that builds one zoomable PhotoView per item and loads its image with Glide, taking
 * the vertical image in portrait and the regular one in landscape. A tap on any photo toggles the
 * header layout and subtitle it was given, along with the isVisible flag. The activity reads that
 * flag when pages scroll and when state is saved. The item list is the caller's own list, so
 * getCount follows whatever the caller holds in it.
 */
package tr.Dorrara.activity.gallery;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import tr.Dorrara.Utils;
import tr.Dorrara.utils.GenericObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * PagerAdapter implementation to support for PhotoView.
 */
public class GalleryDetailAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Replaced by the constructor argument, so this starting list is never used by the adapter.
     */
    private List<GenericObject> objects = new ArrayList<>();
    private RelativeLayout layout_top;
    private TextView text_subtitle;
    /**
     * Starts true on every new adapter, and all pages share it, so a tap on any page toggles the
     * same state.
     */
    private Boolean isVisible = true;

    public GalleryDetailAdapter(Activity activity, List<GenericObject> objects, RelativeLayout layout_top, TextView text_subtitle) {
        this.mActivity = activity;
        this.objects = objects;
        this.layout_top = layout_top;
        this.text_subtitle = text_subtitle;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GenericObject currentObject = objects.get(position);
        String imagePath = "";
        // Checked per page when it is built, so pages built after a rotation use the image for the
        // new orientation.
        int orientation = Utils.getScreenOrientation(mActivity);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            imagePath = currentObject.getImagePathVertical();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imagePath = currentObject.getImagePath();
        }
        final PhotoView photoView = new PhotoView(container.getContext());
        photoView.setBackgroundColor(Color.BLACK);

        // Loads into a SimpleTarget and sets the bitmap when it arrives, so the page shows only
        // the black background until then.
        Glide
                .with(mActivity)
                .load(imagePath)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        photoView.setImageBitmap(bitmap);
                    }
                });

        // Each tap flips the flag and shows or hides both overlay views together, keeping them in
        // step.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Utils.Log("photo taaped");
                if (isVisible) {
                    isVisible = false;
                    layout_top.setVisibility(View.GONE);
                    text_subtitle.setVisibility(View.GONE);
                } else {
                    isVisible = true;
                    layout_top.setVisibility(View.VISIBLE);
                    text_subtitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned, since that view is also the item
        // key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key, so a plain identity check matches it.
        return view == object;
    }

    public boolean getIsVisible() {
        return isVisible;
    }
}
