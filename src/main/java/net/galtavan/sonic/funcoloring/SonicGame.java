/*
 * A libGDX game object that owns the shared batch, viewport, helper managers and screens, and
 * paces ad requests. create sets up a 1080x1920 world, builds the helpers and screens, and gives
 * each this game so it can reach the public fields. It then shows the loading screen. Ad calls go
 * through adsListener, which may be null; with no listener nothing is shown or counted. dispose
 * releases the batch and asset store, and only those screens and managers that report being shown
 * or loaded.
 */
package net.galtavan.sonic.funcoloring;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Arrays;

import net.galtavan.sonic.funcoloring.callbacks.KeyValueSink;
import net.galtavan.sonic.funcoloring.callbacks.ScreenCallbacks;
import net.galtavan.sonic.funcoloring.screens.BaseScreen;
import net.galtavan.sonic.funcoloring.screens.EditorScreen;
import net.galtavan.sonic.funcoloring.screens.ExitScreen;
import net.galtavan.sonic.funcoloring.screens.LoadingScreen;
import net.galtavan.sonic.funcoloring.screens.MenuScreen;
import net.galtavan.sonic.funcoloring.screens.SelectScreen;
import net.galtavan.sonic.funcoloring.utils.AssetLoader;
import net.galtavan.sonic.funcoloring.utils.ColorSlot;
import net.galtavan.sonic.funcoloring.utils.PicturePage;
import net.galtavan.sonic.funcoloring.utils.Settings;
import net.galtavan.sonic.funcoloring.utils.SkinManager;
import net.galtavan.sonic.funcoloring.utils.SoundManager;
import net.galtavan.sonic.funcoloring.utils.StarEffects;

public class SonicGame extends Game {
	public SpriteBatch batch;
	public FitViewport viewport;
	public BaseScreen menuScreen;
	public BaseScreen selectScreen;
	public BaseScreen exitScreen;
	public EditorScreen editorScreen;

	public AssetLoader assetStore;
	public SkinManager skinManager;
	public SoundManager soundManager;
	public Settings saveData;
	public ColorSlot palette;
	public StarEffects starEffects;
	public PicturePage picturePage;

	/**
	 * stepCount counts non-bonus ad triggers for the whole run and is never reset; cycleCount
	 * counts bonus triggers and wraps at 9.
	 */
	private int stepCount = 0;
	private int cycleCount = 0;

	/**
	 * Read by the PixelHitImage constructor, so it must be set before images are built; true gives
	 * draggable images, false gives color-flash listeners.
	 */
	public boolean draggable = false;
	
	public ScreenCallbacks adsListener;
	public KeyValueSink launcherCallback;

	/**
	 * picturePage.onExit runs before the app is asked to quit.
	 */
	public void exit() {
		picturePage.onExit();
		Gdx.app.exit();
	}
	
	@Override
	public void create () {
		OrthographicCamera camera = new OrthographicCamera(1080, 1920);
		// Puts the origin at the bottom-left with y pointing up, so world coordinates span 0..1080
		// by 0..1920 whatever the screen size.
		camera.setToOrtho(false, 1080, 1920);
        viewport = new FitViewport(camera.viewportWidth, camera.viewportHeight, camera);

		batch = new SpriteBatch();
		// The projection is taken from the camera once here, so the batch draws in world units.
		batch.setProjectionMatrix(camera.combined);

		starEffects = new StarEffects(batch);
		palette = new ColorSlot(1);
		saveData = new Settings();

		assetStore = new AssetLoader();
		skinManager = new SkinManager(this);
		soundManager = new SoundManager(this);
		picturePage = new PicturePage(this);
		editorScreen = new EditorScreen(this);
		menuScreen = new MenuScreen(this);
		exitScreen = new ExitScreen(this);
		selectScreen = new SelectScreen(this);
		// All other screens are built up front, but the loading screen is shown first.
		setScreen(new LoadingScreen(this));
	}


	/**
	 * Package-private; the launcher calls this and setLauncherCallback before the game view is
	 * created.
	 */
	void setAdsListener(ScreenCallbacks adsListener) {
		this.adsListener = adsListener;
	}

	void setLauncherCallback(KeyValueSink listener) { this.launcherCallback = listener; }

	// bonus triggers show an interstitial every ninth time, other triggers at fixed step counts
	public void countAdTrigger(boolean bonus){
		if(adsListener != null) {
			if(bonus) {
				cycleCount++;
				// For example, the 9th bonus trigger shows an ad and resets the count to 0, so the
				// 18th shows the next one.
				if(cycleCount == 9){
					cycleCount = 0;
					adsListener.showInterstitial();
				}
			}
			else{
				stepCount++;
				// Boxed Integer is needed because Arrays.asList on an int[] yields a one-element
				// list of the array, and contains would never match. Non-bonus triggers 2, 4, 8
				// and so on up to 70 show an ad; after the 70th, none do.
				Integer[] steps = {2, 4, 8, 12, 20, 25, 35, 50, 70};
				if (Arrays.asList(steps).contains(stepCount))
					adsListener.showInterstitial();
			}
		}
	}
	
	public void requestBanner() {
		if (adsListener != null) {
			adsListener.showBanner();
		}
	}

	@Override
	public void dispose () {
		// The asset store and batch are disposed unconditionally; the rest only when they report
		// being loaded or shown.
		assetStore.dispose();
		batch.dispose();
		if (skinManager.isLoaded())
			skinManager.dispose();
		if (editorScreen.isShown())
			editorScreen.dispose();
		if (menuScreen.isShown())
			menuScreen.dispose();
		if (exitScreen.isShown())
			exitScreen.dispose();
		if (selectScreen.isShown())
			selectScreen.dispose();
        if (soundManager.isLoaded())
		    soundManager.dispose();
		if (picturePage.isLoaded())
			picturePage.dispose();
	}
}
