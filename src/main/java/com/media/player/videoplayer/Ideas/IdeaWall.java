/*
 * Shows one numbered image from a remote series in a zoomable full-screen view, lets the user step
 * forward and back through the series, and downloads the current image to local storage. After a
 * download it may go on to offer the image as wallpaper or share it. Each image URL is built from
 * a prefix passed in the starting intent, the current position and a fixed suffix, and the prefix
 * also sets how many images the series has. Every button tap goes through onClick, which also
 * counts taps toward an interstitial ad. A download fills the target-file fields, starts a task
 * that copies them, and sets a flag that onPostExecute reads to choose between saving only,
 * setting wallpaper and sharing.
 */
package com.media.player.videoplayer.Ideas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.media.player.videoplayer.R;
import com.media.player.videoplayer.ZoomIN.ImageMatrixTouchHandler;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdeaWall extends LocalActivity implements View.OnClickListener {
    ImageView imgShare;
    ImageView imgDownload;
    ImageView imgSetAsWallpaper;
    ImageView imgFullPhoto;
    /**
     * Tapping this downloads the current image and then opens the share dialog (flagsetwall 2).
     */
    ImageView action_bar_icon_downloand;
    FrameLayout frmSetAsWallpaper;
    FrameLayout frmDownload;
    /**
     * Shown only after a download succeeds, and hidden again when the user moves to another image.
     */
    FrameLayout frmdelete;
    private Toolbar toolbar;
    /**
     * Rebuilt from imgurl_name, imgposition and ChangeConstants.imgurl_name_end before every use,
     * so it always follows the current position.
     */
    String url;
    private LinearLayout llroot, llBottom;
    /**
     * Repeats the setSupportActionBar call made in onCreate, so toolbar must already be found when
     * this runs.
     */
    private void initUi() {
        setSupportActionBar(toolbar);
    }
    @Override
    @CallSuper
    public void updateUiElements() {
        super.updateUiElements();
        toolbar.setBackgroundColor(getPrimaryColor());
        toolbar.setNavigationIcon(getToolbarIcon(GoogleMaterial.Icon.gmd_arrow_back));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        llroot.setBackgroundColor(getBackgroundColor());
        llBottom.setBackgroundColor(getBackgroundColor());
        setStatusBarColor();
        setNavBarColor();
    }

    /**
     * imgposition is the 1-based current image; lastphoto is the series length, 90 unless the
     * prefix matches one of the names checked in onCreate.
     */
    int imgposition = 0,lastphoto=90;
    ProgressBar progress00;
    ImageView img_next;
    ImageView img_previous;
    String imgurl_name;
    /**
     * fileimg, imageName and dirPath describe the most recent download target, replaced on each
     * SaveImage call.
     */
    File fileimg;
    String imageName, dirPath;
    InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_wall);
        //--------------------------------------------
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(arrow -> onBackPressed());
        initUi();
        //---------------------------------------------------
        llroot = findViewById(R.id.llroot);
        llBottom = findViewById(R.id.llBottom);
        //------------------------------------------------------------------
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // A missing position defaults to 0, which Checkposition turns into the last image.
            imgposition = extras.getInt("imgposition", 0);
            imgurl_name = getIntent().getExtras().getString("imgurl_name");
        }
        //---------------------------------------------------
        if(imgurl_name.contains("English")){
            lastphoto=144;
        }
        else if(imgurl_name.contains("Hindi")){
            lastphoto=60;
        }

        else if(imgurl_name.contains("hug")){
            lastphoto=144;
        } else if(imgurl_name.contains("love")){
            lastphoto=90;
        }

        else if(imgurl_name.contains("whatsup")){
            lastphoto=606;
        }

        else if(imgurl_name.contains("gujrati_romance")){
            lastphoto=180;
        }
        else if(imgurl_name.contains("importent_things")){
            lastphoto=300;
        }
        //--------------FB Interestital--------------------------------------------------
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstitial));
        //----------------FB banner ------------------------------------------------
        if(Utils.isInternetConnected(getActivity()))
        {
            AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        else{
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.setVisibility(View.GONE);
        }
        //--------------------------------------------
        imgFullPhoto = findViewById(R.id.imgFullPhoto);
        imgFullPhoto.setOnTouchListener(new ImageMatrixTouchHandler(this));
        imgSetAsWallpaper = findViewById(R.id.imgSetAsWallpaper);
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        img_previous = findViewById(R.id.img_previous);
        img_next = findViewById(R.id.img_next);
        action_bar_icon_downloand= findViewById(R.id.action_bar_icon_downloand);
        action_bar_icon_downloand.setOnClickListener(this);

        frmSetAsWallpaper = findViewById(R.id.frmSetAsWallpaper);
        frmDownload = findViewById(R.id.frmDownload);
        frmdelete = findViewById(R.id.frmdelete);
        frmdelete.setOnClickListener(this);
        // Delete stays hidden until a download of the current image succeeds.
        frmdelete.setVisibility(View.GONE);
        img_next.setOnClickListener(this);
        img_previous.setOnClickListener(this);
        frmSetAsWallpaper.setOnClickListener(this);
        frmDownload.setOnClickListener(this);

        progress00 = findViewById(R.id.progress00);

        // A position of 0 or past lastphoto is wrapped into 1..lastphoto.
        Checkposition(imgposition);


        // Example: with no position passed and lastphoto 144, Checkposition sets 144, so the URL
        // is the prefix, then "144", then the suffix.
        url=imgurl_name +imgposition + ChangeConstants.imgurl_name_end;

        if(Utils.isInternetConnected(getActivity()))
        {
            url=imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
            SetImage(url);
        }
        else{
            alert.showNointernetSettingDialog(getActivity(),
                getString(R.string.connection_title),
                getString(R.string.connection_not_available));
        }
        // No file has been saved yet, so onPostExecute's path check cannot pass before a SaveImage
        // call.
        imagpathwall = null;

    }
    /**
     * Blocks the screen with the shared progress dialog while the Facebook interstitial loads; the
     * dialog is dismissed on error or on load, and the ad is shown only if it reports loaded.
     */
    private void LoadFBinterstital(){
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
     * Sets imgposition to the position wrapped into 1..lastphoto: 0 maps to lastphoto, and a
     * position past lastphoto to 1.
     */
    private void Checkposition(int position) {
        // Example with lastphoto 60: previous from 1 gives 0, which becomes 60; next from 60 gives
        // 61, which becomes 1.
        if (position == 0)
            position = lastphoto;
        if (position > lastphoto) {
            position = 1;
        }
        imgposition = position;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops Glide's in-memory image cache as the screen closes.
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }

    /**
     * Shows the "progress" spinner, which is separate from progress00 used by downloads, and hides
     * it on success or failure. Both listener methods return false, so Glide still delivers the
     * image or error to imgFullPhoto itself.
     */
    private void SetImage(String imgUrl) {
        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE); // To show ProgressBar
        Glide.with(getApplicationContext())
            .load(imgUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                    return false;
                }
            })
            .into(imgFullPhoto);
    }

    /**
     * adcount counts taps on any button; flagsetwall selects the action after a download: 0 save
     * only, 1 set as wallpaper, 2 share.
     */
    int adcount = 0,flagsetwall=0;

    @Override
    public void onClick(View v) {
        // Example: on the sixth tap an ad is requested if online, and the counter resets either
        // way, so the twelfth tap requests again.
        adcount++;
        if (adcount == 6) {
            if (Utils.isInternetConnected(getActivity())) {
                GoogleInterstital();
            }
            adcount = 0;
        }
        switch (v.getId()) {
            case R.id.action_bar_icon_downloand:
                if(Utils.isInternetConnected(getActivity())) {
                    url=imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    // The flag is set after the task starts, but onPostExecute runs later on the
                    // main thread, so it sees this value.
                    flagsetwall=2;
                } else{
                    alert.showNointernetSettingDialog(getActivity(),
                        getString(R.string.connection_title),
                        getString(R.string.connection_not_available));
                }
                break;
            case R.id.frmDownload:
                if(Utils.isInternetConnected(getActivity())) {
                    url=imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    flagsetwall=0;
                } else{
                    alert.showNointernetSettingDialog(getActivity(),
                        getString(R.string.connection_title),
                        getString(R.string.connection_not_available));
                }
                break;
            case R.id.frmSetAsWallpaper:
                if(Utils.isInternetConnected(getActivity())) {
                    url=imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
                    SaveImage(url);
                    flagsetwall=1;
                } else{
                    alert.showNointernetSettingDialog(getActivity(),
                        getString(R.string.connection_title),
                        getString(R.string.connection_not_available));
                }
                break;
            case R.id.frmdelete:
                // dirPath is set only once SaveImage has run, and fileimg then names the last file
                // it targeted.
                if (dirPath != null) {
                    File ff = fileimg;
                    ff.delete();
                    frmDownload.setVisibility(View.VISIBLE);
                    frmdelete.setVisibility(View.GONE);
                    alert.showAlertToast(getActivity(), getString(R.string.Deleted_successfully));
                }
                break;
            case R.id.img_next:
                // A different image is shown, so the delete button for the previous file no longer
                // applies.
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);
                Checkposition(imgposition + 1);
                url= imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
                SetImage(url);
                break;
            case R.id.img_previous:
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);
                Checkposition(imgposition - 1);
                url= imgurl_name +imgposition + ChangeConstants.imgurl_name_end;
                SetImage(url);
                break;

        }
    }

    private void SaveImage(String url) {
        // The name combines the category, a timestamp to the second and "_0" plus the position;
        // for example, position 12 ends in "_012.jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = dateFormat.format(new Date());

        dirPath = Utils.CreateDir(this.getActivity(), true);
        imageName = ChangeConstants.Category_name +"_"+ timeStamp +  "_0"+imgposition + ".jpg";
        fileimg = new File(dirPath + "/" + imageName);
        // The same path as fileimg, kept as a string for the task and for the wallpaper or share
        // step.
        imagpathwall = dirPath + "/" + imageName;

        // The task copies fileimg, imagpathwall and imageName when constructed, so a later
        // SaveImage does not redirect a download already running.
        new DownloadFileFromURL().execute(url);
    }

    /**
     * Writes into the file that SaveImage set just before creating the task, and returns its path,
     * or null when the download failed.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Snapshots of the outer fields at construction, read by doInBackground and onPostExecute.
         */
        private final File file = fileimg;
        private final String path = imagpathwall, name = imageName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress00.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // Used only for the progress percentage; the first connection supplies this length
                // and the data is read through a second stream from openStream.
                int lenghtOfFile = conection.getContentLength();
                try (InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                     OutputStream output = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];
                    long total = 0;

                    // Copies up to 1024 bytes per pass from the 8192-byte buffered stream until
                    // end of stream.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Example: 512 of 2048 bytes read gives "25"; onProgressUpdate is empty,
                        // so nothing is shown.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                return path;
            } catch (Exception e) {
                // Every failure ends here, including division by a zero length, after the streams
                // are closed. null is returned, and onPostExecute then reports the failure.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String file_url) {
            // The download spinner is hidden on both outcomes.
            progress00.setVisibility(View.GONE);
            if (file_url == null) {
                // Nothing whole was saved: a partial file goes, and nothing is set, shared or
                // offered for delete.
                file.delete();
                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                return;
            }
            alert.showAlertToast(getActivity(), getString(R.string.Downloaded_successfully));
            frmDownload.setVisibility(View.GONE);
            frmdelete.setVisibility(View.VISIBLE);
            // The flag is reset to 0 before acting, so a later plain download does not repeat the
            // wallpaper or share step.
            if(imagpathwall!=null){
                if(flagsetwall==1) {
                    flagsetwall=0;
                    setAsWallPaper(path);
                }
                if(flagsetwall==2) {
                    flagsetwall=0;
                    ChangeConstants.shareImageDialog(getActivity(), path, name);
                }
            }
        }

    }

    String imagpathwall;

    /**
     * Scans the saved file into the media store to obtain a content Uri, then launches a "Set as"
     * chooser with ATTACH_DATA. If that fails it falls back to a plain ACTION_VIEW of the image. A
     * path that is not a regular file does nothing, and other errors are printed and reported with
     * a toast.
     */
    public void setAsWallPaper(String imageUrl) {
        try {
            File file = new File(imageUrl);
            if (file.isFile()) {
                MediaScannerConnection.scanFile(getActivity(),
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, final Uri picUri) {
                            try {
                                // The scan callback may arrive off the main thread, so starting
                                // the activity is posted to the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                                            intent2.addCategory("android.intent.category.DEFAULT");
                                            intent2.setDataAndType(picUri, "image/*");
                                            intent2.putExtra("mimeType", "image/*");
                                            startActivity(Intent.createChooser(intent2, "Set as:"));
                                        } catch (Exception e) {
                                            System.out.println("" + e.toString());
                                            try  {
                                                Intent i = new Intent();
                                                i.setAction(Intent.ACTION_VIEW);
                                                i.setDataAndType(picUri, "image/*");
                                                startActivity(i);
                                            }catch (Exception e0) {
                                                System.out.println("" + e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                System.out.println("" + e.toString());
                                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                            }
                        }
                    });
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }
}
