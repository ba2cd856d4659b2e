/*
 * Shows one media item full screen, chosen by the "isVideo" extra. For a video, the YouTube URL
 * passed as "imagename" is reduced to its id and played in an embedded player once it is ready.
 * Otherwise that extra is loaded with Glide into a zoomable image with a close button.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ortiz.touchview.TouchImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class fullscreen_activity extends AppCompatActivity {

    String imgsrc;
    YouTubePlayerView youtube_player_view;
    TouchImageView ivZoom;
    boolean isVideo = false;
    LinearLayout framee;
    ImageView ivCancl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_activity);


        ivZoom = (TouchImageView) findViewById(R.id.ivZoom);
        youtube_player_view = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        ivCancl = (ImageView) findViewById(R.id.ivCancle);

        framee = (LinearLayout) findViewById(R.id.framee);
        imgsrc = getIntent().getStringExtra("imagename");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        if (isVideo) {
            imgsrc = getYouTubeId(imgsrc);
            ivZoom.setVisibility(View.GONE);
            // The close button is hidden for videos, so Back is the only way out of the player.
            ivCancl.setVisibility(View.GONE);

            youtube_player_view.setVisibility(View.VISIBLE);
            framee.setVisibility(View.VISIBLE);
            // Registering the player as a lifecycle observer lets it follow the activity's pause
            // and destroy.
            getLifecycle().addObserver(youtube_player_view);

            //to play youtube video on youtube_player_view
            youtube_player_view.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {

                    // Starts at second 0; the id was extracted before the listener was added, so
                    // imgsrc already holds it here.
                    youTubePlayer.loadVideo(imgsrc, 0);
                }
            });
        } else {

            // A null or empty source loads nothing and leaves both views at their layout defaults.
            if (imgsrc != null && !imgsrc.equalsIgnoreCase("")) {
                ivZoom.setVisibility(View.VISIBLE);
                ivCancl.setVisibility(View.VISIBLE);

                youtube_player_view.setVisibility(View.GONE);
                framee.setVisibility(View.GONE);
            // The navigation logo shows while the image loads and replaces it if loading fails.
            Glide.with(this)
                    .load(imgsrc)
                    .apply(new RequestOptions().error(R.mipmap.navigation_logo))
                    .apply(new RequestOptions().placeholder(R.mipmap.navigation_logo))
                    .into(ivZoom);
            }
        }

        ivCancl.setOnClickListener(v -> finish());

    }

    /**
     * The lookbehind takes the text after "youtu.be/", "watch?v=", "/videos/" or "embed/" up to
     * the first "#", "&" or "?"; for example "…/watch?v=abc123&t=5" gives "abc123". With no match,
     * the literal "error" is returned and then passed to loadVideo.
     */
    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }


}
