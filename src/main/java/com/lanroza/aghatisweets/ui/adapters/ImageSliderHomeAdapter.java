/*
 * Drives a home-screen slider list whose rows each show either an image or an auto-playing video,
 * and turns taps on a slide into navigation to a product page or a category page. Binding loads
 * images with Glide and, for a video slide flagged to play, builds one shared SimpleExoPlayer that
 * reads through a disk cache in the app cache folder. Every new player is preceded by
 * releasePlayer, so at most one exists at a time. The adapter listens to its own player, and when
 * a video ends it frees the player and asks HomeFragment to advance the slider. Static flags
 * shared by all instances gate repeated navigation from taps.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ChildernListModel;
import com.lanroza.aghatisweets.model.OneShop.ProductDetail;
import com.lanroza.aghatisweets.model.OneShop.ProductSliderFragment;
import com.lanroza.aghatisweets.model.OneShop.SliderDetail;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.ui.fragments.NestedCategoryFragment;
import com.lanroza.aghatisweets.ui.fragments.SubCategoryFragment;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.OnSwipeTouchListener;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the player listener so events from the player it creates come back to this adapter,
 * and the two OnSwipeTouchListener callbacks so taps and swipes on the video view are handled
 * here.
 */
public class ImageSliderHomeAdapter extends RecyclerView.Adapter<ImageSliderHomeAdapter.ViewHolder> implements Player.EventListener, OnSwipeTouchListener.OnExoPlayerClick, OnSwipeTouchListener.OnManuallySwipe {


    /**
     * Static, so it is shared by every adapter instance and can be read from other classes. Once
     * true it blocks product-page navigation from both tap paths, and this class only ever sets it
     * to true.
     */
    public static boolean isvisible2 = false;

    /**
     * Mirrors the player's loading flag through onLoadingChanged and is reset to false when the
     * player is released.
     */
    private boolean isVideoLoading = false;

    /**
     * Static gate for the row tap listener: every bind sets it back to true, and a tap that starts
     * navigation sets it to false, so later taps do nothing until some row is bound again.
     */
    public static boolean processClicknew = true;
    /**
     * Category tree used to resolve a slide's category id for link type "2". When it is null,
     * neither search runs and a category tap opens nothing.
     */
    ArrayList<CategoryList> categoryList;
    private AppCompatActivity appCompatActivity;
    private Activity mContext;
    private HomeFragment homeFragment;


    private List<SliderDetail> mResources;
    private MyApplication myApp;

    /**
     * Created lazily by initializePlayerWithCaching on the first video and reused for later
     * videos, together with the folder and evictor below.
     */
    private SimpleCache cache;
    /**
     * The one player shared by all rows, or null when nothing is playing. Binding compares a row's
     * player view against it to decide whether that row still shows the video.
     */
    private SimpleExoPlayer player;
    private File cacheFolder;
    private LeastRecentlyUsedCacheEvictor cacheEvictor;
    /**
     * Outer listener that this adapter's own onManuallySwipe forwards to; it may be null.
     */
    private ImageSliderHomeAdapter.OnManuallySwipe onManuallySwipe;

    /**
     * The taps cast activity to MainActivity, so taps work only when a MainActivity is passed.
     * myApp is set only when activity is non-null, and both image loading and the category path
     * use it.
     */
    public ImageSliderHomeAdapter(AppCompatActivity activity, Activity mContext,
                                  List<SliderDetail> mResources, HomeFragment homeFragment,
                                  OnManuallySwipe onManuallySwipe, ArrayList<CategoryList> categoryList) {
        this.mContext = mContext;
        this.homeFragment = homeFragment;
        this.mResources = mResources;
        this.appCompatActivity = activity;
        this.onManuallySwipe = onManuallySwipe;
        this.categoryList = categoryList;

        if (activity != null) {
            myApp = (MyApplication) activity.getApplicationContext();
        }
        // At construction both cache and player are still null, so this call has no effect here.
        clearCacheAndReleasePlayer();
    }

    /**
     * Frees the current player first, then the SimpleCache. Failures from releasing the cache are
     * logged and not rethrown, so teardown continues.
     */
    public void clearCacheAndReleasePlayer() {
        releasePlayer();
        if (cache != null) {
            try {
                cache.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
                Log.e("ERROR", " exception e" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ERROR", " exception e" + e.getMessage());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image_slider, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Slides whose isActive is not "1" are skipped entirely: no click listener is set and no image
     * or video is loaded for that row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Because the flag is static, binding any row re-enables taps on all rows.
        processClicknew = true;
        if (mResources.get(position).getIsActive().equalsIgnoreCase("1")) {

            holder.listItemShoppingImageThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (processClicknew) {

                        // Product branch: it needs a non-empty product list at the holder's
                        // current position and link type "1" at the bound position. Only the first
                        // product in the list is passed on.
                        if (mResources != null && !mResources.isEmpty() && holder.getAdapterPosition() >= 0 && mResources.get(holder.getAdapterPosition()).getProductDetails() != null &&
                                !mResources.get(holder.getAdapterPosition()).getProductDetails().isEmpty() && mResources.get(position).getLinkType().equalsIgnoreCase("1") && mResources.get(holder.getAdapterPosition()).getProductDetails() != null) {

                            Bundle bundle = new Bundle();
                            // The cast requires the first product object to implement
                            // Serializable; otherwise it throws ClassCastException.
                            bundle.putSerializable("product_details", (Serializable) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0));
                            // Opens the product page only when some fragment is on top, that
                            // fragment is not already the product page, and isvisible2 is still
                            // false. Both flags are then set so a quick second tap cannot open
                            // another copy.
                            if (((MainActivity) appCompatActivity).getCurrentTopFragment() != null
                                    && !((MainActivity) appCompatActivity).getCurrentTopFragment().equalsIgnoreCase("product_details_fragment") && !isvisible2) {
                                isvisible2 = true;
                                processClicknew = false;
                                // A configurable product opens only when its visibility is not
                                // "1"; any other type opens whatever its visibility. For example,
                                // typeId "simple" with visibility "1" opens, while "configurable"
                                // with visibility "1" does not.
                                if (((ProductDetail) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0)).getTypeId().equalsIgnoreCase("configurable")) {
                                    if (!(((ProductDetail) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0)).getVisibility().equalsIgnoreCase("1")))
                                        new FragmentHelper().fragmentReplacerWithBundle(appCompatActivity, new ProductSliderFragment(), bundle, "product_details_fragment");
                                } else {
                                    new FragmentHelper().fragmentReplacerWithBundle(appCompatActivity, new ProductSliderFragment(), bundle, "product_details_fragment");
                                }

                            }

                        } else if (((MainActivity) appCompatActivity).getCurrentTopFragment() != null &&
                                !((MainActivity) appCompatActivity).getCurrentTopFragment().equalsIgnoreCase("sub_category_fragment") && mResources.get(position).getLinkType().equalsIgnoreCase("2")) {
                            // Category branch for link type "2", skipped when the sub category
                            // page is already on top. The gate closes before the lookup, so it
                            // stays closed even when no category matches.
                            processClicknew = false;

                            // Set when the id matches a top-level category, so the search among
                            // children below runs only when no top-level category matched.
                            boolean checknew=false;
                            if(categoryList!=null && categoryList.size()>0) {
                                for (int i = 0; i < categoryList.size(); i++) {

                                    if (categoryList.get(i).getId().equalsIgnoreCase(mResources.get(position).getCategoryId())) {

                                        checknew=true;
                                        // A top-level match with children replaces the screen with
                                        // the nested category page and passes the whole category
                                        // object. A match without children adds the sub category
                                        // page keyed by its id instead. Either way the loop stops
                                        // at the first match.
                                        if(categoryList.get(i).getChildren_data() != null && categoryList.get(i).getChildren_data().size()>0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("category_Lists", categoryList.get(i));
                                            bundle.putString("Subcategory_thumb_url", categoryList.get(i).getResized_image());
                                            bundle.putString("Subcategory_title", categoryList.get(i).getName());
                                            bundle.putString("SUBCATEGORY_DESC", categoryList.get(i).getCategory_description());
                                            // In this path getList runs only for the nested case,
                                            // before the top fragment tag is recorded and the
                                            // fragment is replaced.
                                            MainActivity.getList(appCompatActivity, myApp.getUserToken());
                                            ((MainActivity) appCompatActivity).setCurrentTopFragment("NestedCategoryFragment");
                                            new FragmentHelper().fragmentReplacerWithBundle(appCompatActivity, new NestedCategoryFragment(), bundle, "NestedCategoryFragment");
                                            break;
                                        }else {

                                            Bundle bundle = new Bundle();
                                            // The key SliderPos carries the category id string,
                                            // not a slide index.
                                            bundle.putSerializable("SliderPos", categoryList.get(i).getId());
                                            bundle.putString("Subcategory_thumb_url", categoryList.get(i).getResized_image());
                                            bundle.putString("Subcategory_title", categoryList.get(i).getName());
                                            bundle.putString("SUBCATEGORY_DESC", categoryList.get(i).getCategory_description());
                                            new FragmentHelper().fragmentAdderWithBundle(appCompatActivity, new SubCategoryFragment(), bundle, "sub_category_fragment");
                                            break;

                                        }
                                    }

                                }
                            }

                            // Not a top-level category: look for it among the children
                            if (!checknew && categoryList != null) {
                                // The break exits only the inner loop, so the scan goes on with
                                // the next parent. Each parent that has a matching child adds one
                                // sub category page.
                                for (int i = 0; i < categoryList.size(); i++) {
                                    if (categoryList.get(i).getChildren_data() != null && categoryList.get(i).getChildren_data().size() > 0) {
                                        for (int j = 0; j < (categoryList.get(i).getChildren_data().size()); j++) {

                                            // Children are held untyped, so each element is cast
                                            // to ChildernListModel before its id is compared.
                                            if (((ChildernListModel) categoryList.get(i).getChildren_data().get(j)).getId().equalsIgnoreCase(mResources.get(position).getCategoryId())) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("SliderPos", ((ChildernListModel) categoryList.get(i).getChildren_data().get(j)).getId());
                                                // Unlike the top-level case, the thumbnail here
                                                // comes from the slide's own image rather than the
                                                // category's.
                                                bundle.putString("Subcategory_thumb_url", mResources.get(position).getImageUrl());
                                                bundle.putString("Subcategory_title", ((ChildernListModel) categoryList.get(i).getChildren_data().get(j)).getName());
                                                bundle.putString("SUBCATEGORY_DESC", ((ChildernListModel) categoryList.get(i).getChildren_data().get(j)).getCategory_description());
                                                new FragmentHelper().fragmentAdderWithBundle(appCompatActivity, new SubCategoryFragment(), bundle, "sub_category_fragment");
                                                break;
                                            }
                                        }
                                    }

                                }
                            }

                        }

                    }

                    // Runs on every tap, including taps ignored because the gate is closed.
                    Log.d("linkedvaluenew","linkedvaluenew"+mResources.get(position).getLinkType());

                }

            });

            ((RequestBuilder) ((RequestBuilder) Glide.with(myApp).load(mResources.get(position).getImageUrl()).
                    error(R.mipmap.navigation_logo)).placeholder(R.mipmap.navigation_logo)).
                    apply(new RequestOptions()).into(holder.listItemShoppingImageThumb);
            // The type is lowercased, so "Video" or "VIDEO" also selects the player view. The
            // image load just above has already been started for video slides too.
            if (mResources.get(position).getSliderType().toLowerCase().equals("video")) {
                holder.listItemShoppingImageThumb.setVisibility(View.GONE);
                holder.playerView.setVisibility(View.VISIBLE);
                // Only a slide with isVideoPlay true starts playback. Releasing first keeps a
                // single player, so binding a second playing video row stops the first one.
                if (mResources.get(position).isVideoPlay()) {
                    releasePlayer();
                    // Initialize the ExoPlayer with caching.
                    initializePlayerWithCaching(mResources.get(position).getVideoFile(), holder.playerView);
                }
            } else {
                // Binding an image slide into the row that showed the playing video stops the shared
                // player; binding any other row leaves the video playing.
                if (holder.playerView.getPlayer() == player) {
                    releasePlayer();
                }
                holder.playerView.setVisibility(View.GONE);
                holder.listItemShoppingImageThumb.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(mContext).load(mResources.get(position).getImageUrl()).
                        placeholder(Utility.getCircularProgressDrawable(appCompatActivity))).apply(new RequestOptions().
                        fitCenter()).apply(new RequestOptions()).into(holder.listItemShoppingImageThumb);
            }
        }

    }

/**
 * Handles taps on the video view, routed here from onExoPlayerClick. Unlike the row listener, it
 * does not check processClicknew. For link type "2" it uses the slide's own category fields
 * without looking them up in categoryList. The link type is read at the holder's position.
 */
private void onClick(ViewHolder holder) {

    // Same product conditions as the row tap, but every check here reads the holder's current
    // position.
    if (mResources != null && !mResources.isEmpty() && holder.getAdapterPosition() >= 0 && mResources.get(holder.getAdapterPosition()).getProductDetails() != null &&
            !mResources.get(holder.getAdapterPosition()).getProductDetails().isEmpty() && mResources.get(holder.getAdapterPosition()).getLinkType().equalsIgnoreCase("1") && mResources.get(holder.getAdapterPosition()).getProductDetails() != null) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("product_details", (Serializable) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0));
        // Unlike the row path, only isvisible2 guards against repeated opening here.
        if (((MainActivity) appCompatActivity).getCurrentTopFragment() != null
                && !((MainActivity) appCompatActivity).getCurrentTopFragment().equalsIgnoreCase("product_details_fragment") && !isvisible2) {
            isvisible2 = true;
            // Both type branches apply the same visibility test, so on this path any product opens
            // only when its visibility is not "1". For example, a simple product with visibility
            // "1" opens from the image tap but not from the video tap.
            if (((ProductDetail) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0)).getTypeId().equalsIgnoreCase("configurable")) {
                if (!(((ProductDetail) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0)).getVisibility().equalsIgnoreCase("1")))
                    new FragmentHelper().fragmentReplacerWithBundle(appCompatActivity, new ProductSliderFragment(), bundle, "product_details_fragment");
            } else {

                if (!(((ProductDetail) mResources.get(holder.getAdapterPosition()).getProductDetails().get(0)).getVisibility().equalsIgnoreCase("1")))
                    new FragmentHelper().fragmentReplacerWithBundle(appCompatActivity, new ProductSliderFragment(), bundle, "product_details_fragment");
            }

        }

    } else if (((MainActivity) appCompatActivity).getCurrentTopFragment() != null &&
            !((MainActivity) appCompatActivity).getCurrentTopFragment().equalsIgnoreCase("sub_category_fragment")&& holder.getAdapterPosition() >= 0 && mResources.get(holder.getAdapterPosition()).getLinkType().equalsIgnoreCase("2")   ) {
        // getList runs before the sub category page is added, using the token from myApp.
        MainActivity.getList(appCompatActivity, myApp.getUserToken());
     Bundle   bundle = new Bundle();
        // Title, image and description come straight from the slide, with no lookup in
        // categoryList.
        bundle.putSerializable("SliderPos", mResources.get(holder.getAdapterPosition()).getCategoryId());
        bundle.putString("Subcategory_thumb_url", mResources.get(holder.getAdapterPosition()).getImageUrl());
        bundle.putString("Subcategory_title", mResources.get(holder.getAdapterPosition()).getTitle());
        bundle.putString("SUBCATEGORY_DESC", mResources.get(holder.getAdapterPosition()).getCategory_description());
        new FragmentHelper().fragmentAdderWithBundle(appCompatActivity, new SubCategoryFragment(), bundle, "sub_category_fragment");
    }
}

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        if (mResources != null)
            return mResources.size();
        else
            return 0;
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Called by the player whenever it starts or stops loading media.
        isVideoLoading = isLoading;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_ENDED acts; the other states are only logged. The player is prepared with the
        // plain, non-looping source, so each video reaches this state once at its end.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Log.d("<<<<<<<<<<<<<", "STATE_BUFFERING: ");
                break;
            case Player.STATE_ENDED:
                Log.d("<<<<<<<<<<<<<", "STATE_ENDED: ");
                // Freeing the player here sets the field to null, so a later bind of a video row
                // creates a fresh player.
                releasePlayer();
                // Move on to the next slide shortly after the video ends
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is bound to the thread that created it. getItemCount is read
                        // when the runnable fires 1000 ms later, not when the video ended.
                        if (homeFragment != null) {
                            homeFragment.swipeRecyclerView(true, getItemCount());
                        }
                    }
                }, 1000);

                break;
            case Player.STATE_IDLE:
                Log.d("<<<<<<<<<<<<<", "STATE_IDLE: ");
                break;
            case Player.STATE_READY:
                Log.d("<<<<<<<<<<<<<", "STATE_READY: ");
                break;
            default:
                break;
        }
    }

    /**
     * These listener events are left empty; of all the player events, only loading and state
     * changes are acted on.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Looks up the views for one row. The casts assume list_item_image_slider declares these ids
     * with these view types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView listItemShoppingImageThumb;
        private PlayerView playerView;
        private TextViewCustomBold listItemShoppingNow;
        private ProgressBar progressBarVideo;

        ViewHolder(View view) {
            super(view);

            listItemShoppingImageThumb = (ImageView) view.findViewById(R.id.list_item_shopping_image_thumb);
            playerView = (PlayerView) view.findViewById(R.id.playerView);
            listItemShoppingNow = (TextViewCustomBold) view.findViewById(R.id.list_item_shopping_now);
            progressBarVideo = (ProgressBar) view.findViewById(R.id.progressBarVideo);
        }
    }


    /**
     * Does nothing when no player exists, so a second call has no effect. Nulling the field marks
     * that no video is playing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            isVideoLoading = false;
        }
    }

    /**
     * Builds a new player, attaches it to playerView, and feeds it the URL through a cache-backed
     * HTTP source. Callers must release any earlier player first, because the field is
     * overwritten.
     */
    public void initializePlayerWithCaching(String videoUrl, PlayerView playerView) {

        TrackSelector trackSelector = new DefaultTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();
        RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext.getApplicationContext());

        // Uses the application context for the renderers so the player does not hold the activity.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
        playerView.setPlayer(player);
        // Produces DataSource instances through which media data is loaded.
        try {
            if (cacheFolder == null) {
                cacheFolder = new File(mContext.getCacheDir(), "media");
            }
            if (cacheEvictor == null) {
                // 25 * 1024 * 1024 = 26,214,400 bytes is the most the least-recently-used evictor
                // keeps in the media folder before dropping the oldest entries.
                cacheEvictor = new LeastRecentlyUsedCacheEvictor(25 * 1024 * 1024);
            }
            if (cache == null) {
                cache = new SimpleCache(cacheFolder, cacheEvictor);
            }
            // Reads are served from the cache when present and otherwise fetched over HTTP with
            // the user agent "ExoplayerDemo", then stored in the cache.
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, new DefaultHttpDataSourceFactory("ExoplayerDemo"));
            MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
            player.prepare(mediaSource);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", " exception e" + e.getMessage());

        }

        // Registering this adapter is what routes STATE_ENDED to onPlayerStateChanged and its
        // automatic advance.
        player.addListener(this);
        player.setPlayWhenReady(true);
        // Controls are turned off, so the view shows only the video and never pops up playback
        // buttons.
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
    }

    /**
     * Replaces the list and rebinds every row. A video slide flagged to play restarts, because
     * binding releases and recreates the player.
     */
    public void setmResources(List<SliderDetail> mResources) {
        this.mResources = mResources;
        notifyDataSetChanged();
    }

    /**
     * Forwards a tap on the video view, along with the tapped row's holder, to onClick.
     */
    @Override
    public void onExoPlayerClick(ViewHolder holder) {
        onClick(holder);
    }

    /**
     * Passes a manual swipe on to the outer listener, if one was given.
     */
    @Override
    public void onManuallySwipe() {
        if (onManuallySwipe != null)
            onManuallySwipe.onManuallySwipe();
    }

    /**
     * Implemented by the owner of the slider to hear about swipes the user makes by hand.
     */
    public interface OnManuallySwipe {
        void onManuallySwipe();
    }
}
