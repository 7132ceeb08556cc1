/*
 * Shows a single image whose address comes in the "url" intent extra and closes at once when that
 * extra is empty. The image is loaded with Glide into a TouchImageView with fit-center scaling and
 * a placeholder drawable. A request listener hides the progress bar whether the load succeeds or
 * fails, and on failure it shows an error icon chosen by ErrorImageType. A page-view analytics
 * event is sent from onCreate without waiting for the image to load.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.view.imageview.TouchImageView;

public class SingleNewsPaperActivity extends LocalizationActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_newspaper_page);
        TouchImageView imgThumb = findViewById(R.id.imgThumb);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The image address is read from the "url" extra; a null or empty value closes the screen
        // before anything is loaded.
        String url = getIntent().getStringExtra("url");
        // finish() does not return, so onCreate returns right after it when the url is empty.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.customborder)
                .error(android.R.drawable.stat_sys_warning);

        Glide.with(this).load(url).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The error icon is chosen from the app's package name. Returning true keeps Glide
                // from applying its own error drawable over it.
                progressBar.setVisibility(View.GONE);
                imgThumb.setImageResource(ErrorImageType.getIcon(SingleNewsPaperActivity.this.getApplicationContext().getApplicationInfo().packageName, SingleNewsPaperActivity.this));
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.i("TAG", "onResourceReady: ");
                // The progress bar is hidden once the load finishes.
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into imgThumb itself; returning true
                // would leave the placeholder on screen.
                return false;
            }
        }).apply(options).into(imgThumb);


        // The page view is logged once for each onCreate that passes the url check, whether or not
        // the image later loads.
        new BrivotorAnalytic(this)
                .setIsPageView(true)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.BROWSER_PAGE.getEventName())
                .sendEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
