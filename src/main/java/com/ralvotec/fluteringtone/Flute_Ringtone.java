/*
 * Plays one bundled audio resource, picked by the "position" extra as an index into
 * generalData.list, and drives a BlastVisualizer from the player's audio session. It can also copy
 * that resource to an mp3 file on external storage. onCreate reads the position, sizes the views,
 * starts playback and then builds a Facebook banner that falls back to an AdMob banner on error.
 * The play button goes through PlaySong, which either pauses or builds a fresh player in the
 * shared mp field, and onBackPressed and onDestroy tear that field down. The position must be a
 * valid index into generalData.list.
 */
package com.ralvotec.fluteringtone;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gauravk.audiovisualizer.visualizer.BlastVisualizer;
import com.google.android.gms.ads.AdRequest;
import com.ralvotec.fluteringtone.utils.GeneralData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Flute_Ringtone extends AppCompatActivity implements View.OnClickListener {

    AdView BannerFacebook;
    LinearLayout adViewFacebook;

    /**
     * Attached to each new player's audio session in PlaySong and released in onDestroy.
     */
    private BlastVisualizer mVisualizer;
    Button dwn, play_btn;
    /**
     * Null until the first PlaySong call, replaced on every restart, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Index into generalData.list. It stays 0 when the intent has no extras, and it also names the
     * saved file.
     */
    private int position = 0;
    GeneralData generalData = GeneralData.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flute_ringtone);

        if (getIntent().getExtras() != null) {
            position = getIntent().getExtras().getInt("position");
        }

        // Must run before PlaySong, which changes play_btn's background and points mVisualizer at
        // the new session.
        DefineIds();
        PlaySong(generalData.list[position]);
        StartActivity.showInterstitialFB();
        SetupFacebookBanner();
    }

    private void SetupFacebookBanner() {
        adViewFacebook = findViewById(R.id.banner_fb);
        // The ad unit id comes from a string resource, and the banner is 50dp high.
        BannerFacebook = new AdView(this, getResources().getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);
        adViewFacebook.addView(BannerFacebook);

        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
        BannerFacebook.loadAd();

        // The listener is attached after loadAd. onError adds an AdMob banner to the same
        // container, which keeps the Facebook view as well.
        BannerFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LoadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    private void LoadAdmobBanner() {
        com.google.android.gms.ads.AdView BannerAdmob = new com.google.android.gms.ads.AdView(this);
        BannerAdmob.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        BannerAdmob.setAdUnitId(getResources().getString(R.string.banner_admob));
        BannerAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        BannerAdmob.loadAd(new AdRequest.Builder().addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E").build());
        // Goes into the same LinearLayout that already holds the Facebook banner view.
        adViewFacebook.addView(BannerAdmob);
    }

    private void DefineIds() {
        play_btn = findViewById(R.id.play_btn);
        dwn = findViewById(R.id.dwn);

        mVisualizer = findViewById(R.id.blast);
        ConstraintLayout.LayoutParams mVisualizer_Param = (ConstraintLayout.LayoutParams) mVisualizer.getLayoutParams();
        // The visualizer is square, with both sides set to generalData.getWidth(400); the play and
        // save buttons below are squares sized the same way.
        mVisualizer_Param.height = mVisualizer_Param.width = generalData.getWidth(400);

        ConstraintLayout.LayoutParams play_param = (ConstraintLayout.LayoutParams) play_btn.getLayoutParams();
        play_param.height = play_param.width = generalData.getWidth(150);

        ConstraintLayout.LayoutParams dwn_param = (ConstraintLayout.LayoutParams) dwn.getLayoutParams();
        dwn_param.height = dwn_param.width = generalData.getWidth(100);
        dwn_param.rightMargin = dwn_param.bottomMargin = generalData.getWidth(20);

        play_btn.setOnClickListener(this);
        dwn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == play_btn) {
            PlaySong(generalData.list[position]);
        } else if (view == dwn) {
            // The file name is one-based; for example, position 2 is saved as Flute3.mp3.
            copyFiletoExternalStorage(generalData.list[position], "Flute" + (position + 1));
        }
    }

    /**
     * A second press while playing only pauses and returns. Otherwise the old player is released
     * and a new one is created, so playback starts again from the beginning rather than resuming.
     */
    private void PlaySong(int audioFile) {
        if (mp != null) {
            try {
                if (mp.isPlaying()) {
                    mp.pause();
                    play_btn.setBackgroundResource(R.drawable.play);
                    return;
                }
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mp = MediaPlayer.create(getApplicationContext(), audioFile);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The visualizer is attached only when the player reports a real session id, not -1.
        int audioSessionId = mp.getAudioSessionId();
        if (audioSessionId != -1) {
            mVisualizer.setAudioSessionId(audioSessionId);
        }

        // The button shows pause while a fresh player exists, and the completion listener switches
        // it back to play at the end of the track.
        play_btn.setBackgroundResource(R.drawable.pause);

        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play_btn.setBackgroundResource(R.drawable.play);
            }
        });
    }

    private void copyFiletoExternalStorage(int resourceId, String resourceName) {

        // Writes under the shared external storage root, which needs the storage permissions that
        // RingtoneList requests before opening this screen.
        File myDir = new File(Environment.getExternalStorageDirectory() + "/FluteRingtone");
        File ringtone_file = new File(myDir.getAbsolutePath() + "/" + resourceName + ".mp3");

        if (!myDir.exists()) {
            myDir.mkdirs();
        } else {
            Toast.makeText(getApplicationContext(), "Something Went to Wrong", Toast.LENGTH_SHORT).show();
        }

        if (!ringtone_file.exists()) {
            myDir.mkdirs();
        } else {
            Toast.makeText(getApplicationContext(), "Something Went to Wrong", Toast.LENGTH_SHORT).show();
        }

        try {
            // FileOutputStream truncates an existing file of the same name, so a repeated save
            // overwrites it.
            FileOutputStream out = new FileOutputStream(ringtone_file);
            InputStream in = getResources().openRawResource(resourceId);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buff = new byte[1024];
            int read = 0;
            try {
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            Toast.makeText(getApplicationContext(), "Ringtone Saved in FluteRingtone Folder", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something Went to Wrong", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something Went to Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {
            // Throws if no player was ever created, and the catch only prints the trace; onDestroy
            // still releases the reset player later.
            mp.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the visualizer before the player so it no longer follows a freed session.
        try {
            if (mVisualizer != null)
                mVisualizer.release();
            if (mp != null)
                mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
