/*
 * Hosts the game in an Android activity, with an ad banner over the bottom of the screen. It
 * passes the game's ad and key/value requests on to the mobile ads library and Firebase analytics.
 * onCreate builds the game and registers this activity as both of its callback sinks before
 * creating the game view. It then creates the ads and stacks the game view and banner in one
 * layout. Ad view work requested by the game is posted to the UI thread with runOnUiThread.
 */
package net.galtavan.sonic.funcoloring;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.galtavan.sonic.funcoloring.callbacks.KeyValueSink;
import net.galtavan.sonic.funcoloring.callbacks.ScreenCallbacks;

/**
 * Implements both callback interfaces so the game reaches ads and analytics only through this
 * activity.
 */
public class AndroidLauncher extends AndroidApplication implements ScreenCallbacks, KeyValueSink {
	private SonicGame game;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	private FirebaseAnalytics firebaseAnalytics;
	
	/**
	 * Must run before the layout is built, because onCreate adds bannerAd to it. The banner starts
	 * hidden and is only requested on the first showBanner. The interstitial is loaded in advance
	 * so showInterstitial can show it at once.
	 */
	private void initAds() {
        // The initialization result is ignored: the ad views are built and the first interstitial
        // is requested right away, without waiting for this listener.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerAd = new AdView(this);
        // The banner is made INVISIBLE rather than GONE because showBanner tests for exactly
        // INVISIBLE before making it visible and loading it.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(0xff181818);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.setAdSize(AdSize.BANNER);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
	}

	@Override
    public void showBanner() {
        // show and load the banner if it is still hidden
        if (bannerAd.getVisibility() == View.INVISIBLE) {
            // Visibility changes and loading must run on the UI thread, while showBanner may be
            // called from the game's render thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerAd.setVisibility(View.VISIBLE);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    bannerAd.loadAd(adRequest);
                }
            });
        }
    }

    @Override
    public void store(String key, String value) {

        // Key and value are logged as a SELECT_CONTENT event, key as CONTENT_TYPE and value as
        // ITEM_ID. Any exception, including a null firebaseAnalytics before onCreate, is printed
        // and not rethrown.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, key);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInterstitial() {
        // If no interstitial has finished loading, the call does nothing and is not retried later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    // Loading a new ad on close keeps one ready for the next showInterstitial. The
                    // listener is replaced each time an ad is shown.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                        }
                    });
                    interstitialAd.show();
                }
            }
        });
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Analytics and both game callbacks are set before initializeForView, so they are in place
        // before the game starts using them.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        game = new SonicGame();
        game.setAdsListener(this);
        game.setLauncherCallback(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useGyroscope = false;
		// Wake lock keeps the screen on while the game runs; immersive mode hides the system bars.
		config.useWakelock = true;
		config.useImmersiveMode = true;

		View gameView = initializeForView(game, config);

        initAds();
        RelativeLayout layout = new RelativeLayout(this);
        // The game view is added first and fills the layout, so the banner added afterwards is
        // drawn over it, pinned to the bottom edge.
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams bannerParams =
                new RelativeLayout.LayoutParams(
                        AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bannerAd, bannerParams);

        setContentView(layout);
	}
}
