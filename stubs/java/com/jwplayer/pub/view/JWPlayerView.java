package com.jwplayer.pub.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

/**
 * Stand-in for the JW Player SDK's player view (com.jwplayer.pub.view.JWPlayerView): a surface that a media3
 * ExoPlayer draws its video on. A tap plays or pauses. The player is made on the first getPlayerAsync; it pauses when
 * the lifecycle it was asked with stops, unless its activity is in picture-in-picture, and is released when it ends.
 */
public class JWPlayerView extends FrameLayout {
    private final SurfaceView surface;
    private JWPlayer player;

    public JWPlayerView(Context context) {
        super(context);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(view -> {
            if (player == null) {
                return;
            }
            if (player.getState() == PlayerState.PLAYING) {
                player.pause();
            } else {
                player.play();
            }
        });
    }

    /** Hands the view's player to the listener on the main thread, making it first if there is none yet. */
    public void getPlayerAsync(Context context, LifecycleOwner lifecycleOwner,
            JWPlayer.PlayerInitializationListener listener) {
        if (player == null) {
            ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
            exoPlayer.setVideoSurfaceView(surface);
            JWPlayer made = new JWPlayer(exoPlayer);
            player = made;
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStop(LifecycleOwner owner) {
                    if (!(context instanceof Activity && ((Activity) context).isInPictureInPictureMode())) {
                        made.pause();
                    }
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    made.onDestroy();
                }
            });
        }
        JWPlayer ready = player;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPlayerInitialized(ready));
    }
}
