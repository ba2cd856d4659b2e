/*
 * Shows a row of social media icons loaded with Glide and, on tap, opens the item's URL in an app
 * chosen by a substring of that URL. Instagram, Facebook, Twitter, wa.me and YouTube are tested in
 * that order, so a URL containing more than one of those words takes the first matching branch;
 * anything else opens as a plain web page. appInstalledOrNot checks the package manager before
 * most app launches, and getFacebookPageURL rewrites Facebook links into the app's own URI scheme.
 * The activity passed in is the context for Glide, package lookups and starting intents.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.SocialMedium;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.PromotionsViewHolder> {


    List<SocialMedium> socialMedia;
    Context context;
    Activity activity;

    public SocialMediaAdapter(Activity activity, List<SocialMedium> socialMedia) {
        this.socialMedia = socialMedia;
        this.activity = activity;
    }

    class PromotionsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSocial;

        PromotionsViewHolder(View v) {
            super(v);
            ivSocial = (ImageView) v.findViewById(R.id.ivSocial);
        }
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_social_media, parent, false);
        return new PromotionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionsViewHolder holder, final int position) {
        // Error and placeholder use the same logo, so an item whose image is missing or fails to
        // load still shows an icon.
        Glide.with(activity)
                .load(socialMedia.get(position).getImage())
                .error(R.mipmap.navigation_logo)
                .placeholder(R.mipmap.navigation_logo)
                .apply(new RequestOptions()).into(holder.ivSocial);

        // The listener captures the bound position, so each tap reads the item at that index of
        // the current list.
        holder.ivSocial.setOnClickListener(view -> {
            // Matching is by plain substring, so the word anywhere in the URL, including its path,
            // selects this branch.
            if (socialMedia.get(position).getUrl().contains("instagram")) {
                boolean installed = appInstalledOrNot("com.instagram.android");
                if (installed) {
                    Uri uri = Uri.parse(socialMedia.get(position).getUrl());
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    // Setting the package limits the intent to the Instagram app; if that throws
                    // ActivityNotFoundException, the catch opens the Instagram home page with any
                    // handler instead.
                    likeIng.setPackage("com.instagram.android");
                    try {
                        activity.startActivity(likeIng);
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://instagram.com/")));
                    }
                } else {
                    // When the app is missing, only a toast is shown and the link is not opened in
                    // a browser.
                    Toast.makeText(activity, "Please install app", Toast.LENGTH_SHORT).show();
                }
            } else if (socialMedia.get(position).getUrl().contains("facebook")) {
                boolean facebookAppFound = appInstalledOrNot("com.facebook.katana");
                if (facebookAppFound) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    String facebookUrl = getFacebookPageURL(activity, socialMedia.get(position).getUrl());
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    // The launch happens only when resolveActivity finds a handler, so no
                    // exception is thrown; with no handler the tap does nothing.
                    if (facebookIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(facebookIntent);
                    }

                } else {
                    Toast.makeText(activity, "Please install app", Toast.LENGTH_SHORT).show();
                }

            } else if (socialMedia.get(position).getUrl().contains("twitter")) {
                boolean installed = appInstalledOrNot("com.twitter.android");
                if (installed) {
                    Uri uri = Uri.parse(socialMedia.get(position).getUrl());
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    likeIng.setPackage("com.twitter.android");
                    try {
                        activity.startActivity(likeIng);
                    } catch (ActivityNotFoundException anfe) {
                        // This fallback reopens the item's own URL without a package restriction,
                        // whereas the Instagram branch falls back to a fixed home page.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(socialMedia.get(position).getUrl())));
                    }
                } else {
                    Toast.makeText(activity, "Please install app", Toast.LENGTH_SHORT).show();
                }
            } else if (socialMedia.get(position).getUrl().contains("wa.me")) {
                PackageManager pm = activity.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when WhatsApp is absent, which
                    // skips the launch and only logs; the intent itself sets no package, so any
                    // handler of the link may open it.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                    // application is installed
                    Uri uri = Uri.parse(socialMedia.get(position).getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    activity.startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    // app is not installed
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
            } else if (socialMedia.get(position).getUrl().contains("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(socialMedia.get(position).getUrl()));
                // Unlike the other app branches, this launch has no install check and no catch
                // around it.
                intent.setPackage("com.google.android.youtube");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Links without a scheme are given one by openWebPage before being viewed.
                intent.setData(openWebPage(socialMedia.get(position).getUrl()));
                activity.startActivity(intent);
            }
        });

    }

    public Uri openWebPage(String url) {
        Uri webpage = Uri.parse(url);

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }

        return webpage;
    }

    public String getFacebookPageURL(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        String[] newUrl = url.split("/");
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Installed versions at or above this version code get the facewebmodal form, which
            // wraps the full URL; lower versions get the page-id form.
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + url;
            } else { //older versions of fb app
                return "fb://page/" + newUrl[newUrl.length - 1];
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without the Facebook app the URL comes back unchanged, although the click handler
            // calls this only after finding the app installed.
            return url; //normal web url
        }
    }

    /**
     * The argument is a package name, not a URL; the result is true exactly when getPackageInfo
     * finds that package.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        if (socialMedia == null) {
            return 0;
        }
        return socialMedia.size();
    }
}
