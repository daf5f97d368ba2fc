/*
 * Shows a remote image collection six at a time in a grid. Next and previous buttons page through
 * numbered images, and each cell opens its image in IdeaWall. onCreate reads the collection name
 * from the "url_path" extra, picks the highest image index for that name, builds the URL prefix
 * and loads the first page. The index fields im1..im6 hold the page state that onClick shifts and
 * SetImages turns into URLs. Every sixth click on any registered view loads and shows a
 * full-screen interstitial ad when a connection is detected.
 */
package com.media.player.videoplayer.Ideas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.player.videoplayer.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

/**
 * Draws its colors and icons from inherited theming helpers. One onClick handles every click in
 * the grid and tells the views apart by id.
 */
public class ideaGrid extends LocalActivity implements View.OnClickListener {

    private LinearLayout llroot;
    private Toolbar toolbar;

    /**
     * Needs toolbar to be assigned already; onCreate calls it only after the findViewById for the
     * toolbar.
     */
    private void initUi() {
        setSupportActionBar(toolbar);
    }

    /**
     * Reapplies the theme colors to the toolbar, the root layout and the system bars. It relies on
     * toolbar and llroot being set, and both are assigned in onCreate.
     */
    @Override
    @CallSuper
    public void updateUiElements() {
        super.updateUiElements();
        toolbar.setBackgroundColor(getPrimaryColor());
        toolbar.setNavigationIcon(getToolbarIcon(GoogleMaterial.Icon.gmd_arrow_back));
        // Replaces the navigation listener set in onCreate with the same back action, so the arrow
        // keeps working after a theme refresh.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        llroot.setBackgroundColor(getBackgroundColor());
        setStatusBarColor();
        setNavBarColor();
    }

    /**
     * Cell n pairs frame frmImage0n with ImageView imgN and spinner progressBar0n. This numbering
     * must match im1..im6 so each URL lands in its own cell.
     */
    FrameLayout frm_next, frm_previous, frmImage01, frmImage02, frmImage03, frmImage04, frmImage05, frmImage06;
    ProgressBar progressBar00, progressBar01, progressBar02, progressBar03, progressBar04, progressBar05, progressBar06;
    ImageView img1, img2, img3, img4, img5, img6;

    private TextView imgNoMedia;

    /**
     * Highest image index of the collection. It stays 90 unless url_path matches one of the names
     * in onCreate.
     */
    int lastphoto = 90;
    /**
     * Lowest index: next wraps back to it, and previous stops stepping back once im1 reaches it.
     */
    int firstphoto = 1;
    /**
     * First holds the raw collection name from the intent, then the URL prefix that SetImages and
     * IdeaWall complete with an index.
     */
    String imgurl_name;
    /**
     * Page size and the step for next and previous. It must equal the number of cells, or pages
     * would overlap or skip images.
     */
    int preNumberImages = 6;
    /**
     * Counts clicks on any registered view and is reset to 0 on the sixth.
     */
    int fbadcount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.idea_grid);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(arrow -> onBackPressed());
        initUi();

        llroot = findViewById(R.id.llroot);

        // Created up front so onDestroy can release it even if it never loaded. The ad itself is
        // requested only from LoadFBinterstital.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstitial));

        // The banner loads only if a connection is detected at creation. Otherwise it is set to
        // GONE, which also frees its layout space.
        if (Utils.isInternetConnected(getActivity())) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("url_path")) {
            imgurl_name = getIntent().getExtras().getString("url_path");

            // Maps each known collection name to its highest index; a name not listed keeps the
            // default of 90. Every value here is a multiple of 6, which keeps next and previous
            // aligned to full pages.
            if (imgurl_name.equals("English")) {
                lastphoto = 144;
            } else if (imgurl_name.equals("Hindi")) {
                lastphoto = 60;
            } else if (imgurl_name.equals("hug")) {
                lastphoto = 144;
            } else if (imgurl_name.equals("love")) {
                lastphoto = 90;
            } else if (imgurl_name.equals("whatsup")) {
                lastphoto = 606;
            } else if (imgurl_name.equals("gujrati_romance")) {
                lastphoto = 180;
            } else if (imgurl_name.equals("importent_things")) {
                lastphoto = 300;
            }
            // URL prefix; each image URL is completed with its index and ").jpg"
            imgurl_name = "http://images.example/idea/" + imgurl_name + "/1%20(";
        } else {
            finish();
        }

        // The first page shows indices 1..6, starting at firstphoto.
        im1 = 1;
        im2 = 2;
        im3 = 3;
        im4 = 4;
        im5 = 5;
        im6 = 6;

        imgNoMedia = findViewById(R.id.imgNoMedia);

        frm_next = findViewById(R.id.frm_next);
        frm_previous = findViewById(R.id.frm_previous);
        frmImage01 = findViewById(R.id.frmImage01);
        frmImage02 = findViewById(R.id.frmImage02);
        frmImage03 = findViewById(R.id.frmImage03);
        frmImage04 = findViewById(R.id.frmImage04);
        frmImage05 = findViewById(R.id.frmImage05);
        frmImage06 = findViewById(R.id.frmImage06);

        progressBar00 = findViewById(R.id.progressBar00);
        progressBar01 = findViewById(R.id.progressBar01);
        progressBar02 = findViewById(R.id.progressBar02);
        progressBar03 = findViewById(R.id.progressBar03);
        progressBar04 = findViewById(R.id.progressBar04);
        progressBar05 = findViewById(R.id.progressBar05);
        progressBar06 = findViewById(R.id.progressBar06);

        img1 = findViewById(R.id.image01);
        img2 = findViewById(R.id.image02);
        img3 = findViewById(R.id.image03);
        img4 = findViewById(R.id.image04);
        img5 = findViewById(R.id.image05);
        img6 = findViewById(R.id.image06);

        // All eight frames route to this activity's onClick, which dispatches on the view id.
        frm_next.setOnClickListener(this);
        frm_previous.setOnClickListener(this);
        frmImage01.setOnClickListener(this);
        frmImage02.setOnClickListener(this);
        frmImage03.setOnClickListener(this);
        frmImage04.setOnClickListener(this);
        frmImage05.setOnClickListener(this);
        frmImage06.setOnClickListener(this);

        // Offline, no images are requested and a dialog is shown instead. The next and previous
        // buttons stay active and will start loads when pressed.
        if (Utils.isInternetConnected(getActivity())) {
            SetImages(im1, im2, im3, im4, im5, im6);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        // Only the page-level spinner is hidden here; the six per-cell spinners are shown and
        // hidden by SetImages.
        progressBar00.setVisibility(View.GONE);
    }

    /**
     * Shared by onCreate, LoadFBinterstital and onDestroy.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onDestroy() {
        // Releases the ad's resources as the activity goes away; the null check covers a destroy
        // that happens before onCreate reached the creation line.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Shows a progress dialog, sets the listener, then requests the ad, and shows the ad as soon
     * as it loads. The dialog is dismissed on both load and error; the other callbacks do nothing.
     * The listener is set before loadAd so no load result is missed.
     */
    private void LoadFBinterstital() {
        progressDialog(getActivity());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // isAdLoaded is checked again before show, so show runs only for an ad that
                // reports itself ready.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                progressDialogDismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The click is counted before the switch, so cells, next and previous all count toward the ad.
     * For example, clicks 1 to 5 only increment the count. Click 6 loads the ad if online and
     * resets the count to 0 either way.
     */
    @Override
    public void onClick(View v) {

        fbadcount++;
        if (fbadcount == 6) {
            if (Utils.isInternetConnected(getActivity())) {
                LoadFBinterstital();
            }
            fbadcount = 0;
        }

        switch (v.getId()) {

            // Each cell passes its current index and the URL prefix to IdeaWall so the full-screen
            // view can build the same URL.
            case R.id.frmImage01:
                Intent fullscreen1 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen1.putExtra("imgposition", im1);
                fullscreen1.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen1);
                break;

            case R.id.frmImage02:
                Intent fullscreen2 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen2.putExtra("imgposition", im2);
                fullscreen2.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen2);
                break;

            case R.id.frmImage03:
                Intent fullscreen3 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen3.putExtra("imgposition", im3);
                fullscreen3.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen3);
                break;

            case R.id.frmImage04:
                Intent fullscreen4 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen4.putExtra("imgposition", im4);
                fullscreen4.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen4);
                break;

            case R.id.frmImage05:
                Intent fullscreen5 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen5.putExtra("imgposition", im5);
                fullscreen5.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen5);
                break;

            case R.id.frmImage06:
                Intent fullscreen6 = new Intent(getBaseContext(), IdeaWall.class);
                fullscreen6.putExtra("imgposition", im6);
                fullscreen6.putExtra("imgurl_name", imgurl_name);
                startActivity(fullscreen6);
                break;

            case R.id.frm_next:
                // Advances while the last cell is below the highest index. For 90 images the pages
                // run 1..6, 7..12 ... 85..90, and from 85..90 the else branch wraps to 1..6.
                if (im6 < lastphoto) {
                    // All six shift together and stay consecutive; for example, 7..12 becomes
                    // 13..18.
                    im1 = im1 + preNumberImages;
                    im2 = im2 + preNumberImages;
                    im3 = im3 + preNumberImages;
                    im4 = im4 + preNumberImages;
                    im5 = im5 + preNumberImages;
                    im6 = im6 + preNumberImages;

                } else {

                    // firstphoto plus 0 through 5 gives the first page, 1..6.
                    im1 = firstphoto;
                    im2 = firstphoto + 1;
                    im3 = firstphoto + 2;
                    im4 = firstphoto + 3;
                    im5 = firstphoto + 4;
                    im6 = firstphoto + 5;
                }
                SetImages(im1, im2, im3, im4, im5, im6);
                break;


            case R.id.frm_previous:

                // Steps back while the first page is not shown.
                if (im1 > firstphoto) {
                    // Subtracts one page from all six indices; for example, 7..12 becomes 1..6.
                    // Since pages start at 1 and move by 6, im1 lands exactly on firstphoto rather
                    // than below it.
                    im1 = im1 - preNumberImages;
                    im2 = im2 - preNumberImages;
                    im3 = im3 - preNumberImages;
                    im4 = im4 - preNumberImages;
                    im5 = im5 - preNumberImages;
                    im6 = im6 - preNumberImages;
                } else {

                    // From the first page it wraps to the last six indices, e.g. 85..90 when
                    // lastphoto is 90.
                    im1 = lastphoto - 5;
                    im2 = lastphoto - 4;
                    im3 = lastphoto - 3;
                    im4 = lastphoto - 2;
                    im5 = lastphoto - 1;
                    im6 = lastphoto;
                }
                // Reloads all six cells even when only the indices changed, so every spinner shows
                // again.
                SetImages(im1, im2, im3, im4, im5, im6);
                break;


        }
    }

    /**
     * Indices of the images in cells 1..6 on the current page. With the lastphoto values set in
     * onCreate, they are always six consecutive numbers starting at 1 plus a multiple of 6.
     */
    int im1, im2, im3, im4, im5, im6;

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * All six spinners are shown first, then six independent Glide loads start. Each URL is the
     * prefix plus the index plus the shared suffix, and each listener hides only its own cell's
     * spinner.
     */
    private void SetImages(int im1, int im2, int im3, int im4, int im5, int im6) {

        progressBar01.setVisibility(View.VISIBLE);
        progressBar02.setVisibility(View.VISIBLE);
        progressBar03.setVisibility(View.VISIBLE);
        progressBar04.setVisibility(View.VISIBLE);
        progressBar05.setVisibility(View.VISIBLE);
        progressBar06.setVisibility(View.VISIBLE);


        // Glide is bound to the application context, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(imgurl_name + im1 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar01.setVisibility(View.GONE);
                // Returning false lets Glide continue its default handling, which puts the loaded
                // drawable into the target or shows its error drawable on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar01.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img1);

        // Same pattern for cell 2; each cell's spinner depends only on its own request.
        Glide.with(getApplicationContext()).load(imgurl_name + im2 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar02.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar02.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img2);

        Glide.with(getApplicationContext()).load(imgurl_name + im3 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar03.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar03.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img3);

        Glide.with(getApplicationContext()).load(imgurl_name + im4 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar04.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar04.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img4);

        Glide.with(getApplicationContext()).load(imgurl_name + im5 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar05.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar05.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img5);

        // Loads for cell 6 finish independently of the others, so a slow image keeps its spinner
        // while the rest of the page is already shown.
        Glide.with(getApplicationContext()).load(imgurl_name + im6 + ChangeConstants.imgurl_name_end).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar06.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar06.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img6);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears Glide's in-memory cache, releasing the grid's decoded images and any others held
        // there. It runs on the main thread, as clearMemory requires.
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }
}
