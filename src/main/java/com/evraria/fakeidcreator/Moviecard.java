/*
 * Shows the ticket details passed from MovieForm on a card layout and lets the user save that card
 * as a JPEG image, share it, or start over. onCreate reads eight Intent extras, writes several of
 * them into two views each, then wires the save, back and new-card buttons. download draws the frm
 * container into a bitmap, writes it under a Fakeidcard folder on external storage and opens
 * ShareingActivity with the file path. Two interstitials are kept: a Facebook one shown after
 * saving and an AdMob one shown when starting a new card. Each is loaded ahead of time and
 * reloaded after use.
 */
package com.evraria.fakeidcreator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class Moviecard extends AppCompatActivity {
    InterstitialAd interstitialAd;
    private TextView tvname,tvbdate,tvidnum,tvseat,tvidtime,tvprice,tvmname;
    private TextView Moviename,HAllNumber,seatNO,pardate,Times,dates;
    private ImageView ivsave,ivBack,ACmknew;
    private FrameLayout frm;
    /**
     * Created once in onCreate and reused; its listener reloads it after each close.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moviecard);
        LoadFBInterstitial();
        // This field must be assigned before loadAdmobAd runs, because loadAdmobAd loads into
        // mInterstitialAdMob.
        mInterstitialAdMob=createAdmobFullAd();
        loadAdmobAd();

        tvname=(TextView)findViewById(R.id.tvname);
        tvbdate=(TextView)findViewById(R.id.tvbdate);
        dates=(TextView)findViewById(R.id.date);
        tvidnum=(TextView)findViewById(R.id.tvidnum);
        tvseat=(TextView)findViewById(R.id.tvseat);
        tvidtime=(TextView)findViewById(R.id.tvidtime);
        tvprice=(TextView)findViewById(R.id.tvprice);
        tvmname=(TextView)findViewById(R.id.tvmname);
        Moviename=(TextView)findViewById(R.id.Moviename);
        HAllNumber=(TextView)findViewById(R.id.HAllNumber);
        seatNO=(TextView)findViewById(R.id.seatNO);
        ivsave=(ImageView)findViewById(R.id.panivsave);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        frm=(FrameLayout)findViewById(R.id.frm);
        ACmknew=(ImageView)findViewById(R.id.ACmknew);
        pardate=(TextView)findViewById(R.id.pardate);
        tvidnum=(TextView)findViewById(R.id.tvidnum);
        Times=(TextView)findViewById(R.id.Time);
        HAllNumber=(TextView)findViewById(R.id.HAllNumber);

        // A missing extra comes back as null, and setText on null leaves that view empty.
        Intent i=getIntent();
        String name=i.getStringExtra("name");
        String date=i.getStringExtra("date");
        String id=i.getStringExtra("id");
        String pName=i.getStringExtra("pName");
        String time=i.getStringExtra("time");
        String DLIss=i.getStringExtra("DLIss");
        String seatno=i.getStringExtra("seatno");
        String price=i.getStringExtra("price");


        // The title, date, seat, time and id each go to two views, so a layout change must keep
        // both copies in step.
        tvname.setText(name);
        tvmname.setText(pName);
        tvbdate.setText(date);
        tvseat.setText(seatno);
        seatNO.setText(seatno);
        Moviename.setText(pName);
        dates.setText(date);
        pardate.setText(DLIss);
        tvprice.setText(price);
        tvidtime.setText(time);
        Times.setText(time);
        tvidnum.setText(id);
        HAllNumber.setText(id);




        // Saving runs synchronously on the UI thread when the save icon is tapped.
        ivsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();


            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts MainActivity on top of this screen, then shows the AdMob ad only if it has
        // already loaded.
        ACmknew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Moviecard.this,MainActivity.class);
                startActivity(i);
                ShowGoogleInterstitial();


            }
        });

    }
    /**
     * Only builds and configures the ad. Loading is done by loadAdmobAd and showing by
     * ShowGoogleInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                // Loading again after the ad closes keeps one ready for the next tap on the
                // new-card icon.
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    /**
     * Does nothing when no ad has loaded yet, so the tap still navigates without waiting.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    /**
     * Created anew on every save and dismissed in each of the three outcomes: written, failed, or
     * storage not mounted.
     */
    private ProgressDialog prd;
    private void download(){
        // Progress is never advanced, so the bar stays at zero out of 100 until the dialog is
        // dismissed.
        prd = new ProgressDialog(this);
        prd.setTitle("Saveing...");
        prd.setMessage("Please Wait!!!");
        prd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        prd.setIndeterminate(false);
        prd.setMax(100);
        prd.show();
        // Writes only when external storage reports as mounted; any other state shows a toast and
        // saves nothing.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //Folder Create
            File myDir=new File(Environment.getExternalStorageDirectory().toString(), "/Fakeidcard");
            if (!myDir.exists()) {
                boolean md=myDir.mkdirs();
                // A failed mkdirs only shows a toast; the method still goes on to write into the
                // folder.
                if(!md) {
                    Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
                }
            }
            //Folder End
            //Random Number Generate
            Random generator = new Random();
            // nextInt(1000) returns 0 to 999, so a name starts as Image-0.jpg to Image-999.jpg. A
            // name already taken is passed over by counting up, so no earlier card is replaced.
            int n = generator.nextInt(1000);
            while (new File (myDir, "Image-" + n + ".jpg").exists ()) n++;
            final String fname = "Image-" + n + ".jpg";
            //End Number

            File file = new File (myDir, fname);
            // Uses frm's current size, so the card must already be laid out. The bitmap holds
            // exactly what frm draws, at ARGB_8888, before JPEG encoding drops the alpha channel.
            Bitmap bitmap = Bitmap.createBitmap(frm.getWidth(), frm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            frm.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Encodes as JPEG at quality 95 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                prd.dismiss();
                // Asks the media scanner to index the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // ShareingActivity receives the absolute file path under the IMAGE_PATH key.
                Intent i=new Intent(this, ShareingActivity.class);
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);
                showFBInterstitial();

            } catch (Exception e) {
                // On any exception while writing, the dialog is closed and a failure toast is
                // shown, and ShareingActivity is still opened with the same path.
                prd.dismiss();
                e.printStackTrace();
                Toast toast = Toast.makeText(this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent i=new Intent(this, ShareingActivity.class);
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);

            }
        } else {
            prd.dismiss();
            Toast toast = Toast.makeText(this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Builds a fresh Facebook interstitial, attaches empty callbacks and starts loading, just as
     * in MovieForm; showFBInterstitial then polls isAdLoaded.
     */
    private void LoadFBInterstitial(){
        interstitialAd= new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }
    private void showFBInterstitial(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Shows the ad, then reloads at once, so the field always refers to an ad that has not
            // yet been shown.
            interstitialAd.show();
            LoadFBInterstitial();
        }
    }
}
