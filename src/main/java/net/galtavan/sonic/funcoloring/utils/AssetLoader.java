/*
 * Wraps one libGDX AssetManager that owns every sound, music track, texture and atlas the game
 * loads. loadAll only queues the shared assets, so update must be called each frame until it
 * returns true, with getProgress giving the share done. getAsset works only for files that have
 * finished loading. loadImagePack queues one picture's atlas and then blocks until the whole queue
 * is loaded.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class AssetLoader implements Disposable{

    private final AssetManager assetManager = new AssetManager();

    public  <T> T getAsset(String filename, Class<T> type) {
        return assetManager.get(filename, type);
    }

    public float getProgress() {
        return assetManager.getProgress();
    }

    public void loadImagePack(int imageId) {
        assetManager.load("images/" + imageId + "_image.pack", TextureAtlas.class);
        // Blocks until every queued asset is loaded, not only this pack, so the atlas can be
        // fetched right after the call returns.
        assetManager.finishLoading();
    }

    public void loadAll() {
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        // Linear filtering is used both when shrinking and when enlarging. These parameters go
        // only to the four textures below; the atlases load with default parameters.
        param.minFilter = param.magFilter = Texture.TextureFilter.Linear;

        assetManager.load("music.mp3", Music.class);
        assetManager.load("save.mp3", Sound.class);
        assetManager.load("click.mp3", Sound.class);
        assetManager.load("wipe.mp3", Sound.class);
        assetManager.load("paint.mp3", Sound.class);
        assetManager.load("magic.mp3", Sound.class);

        assetManager.load("exit_bg.jpg", Texture.class, param);
        assetManager.load("select_bg.jpg", Texture.class, param);
        assetManager.load("menu_bg.jpg", Texture.class, param);
        assetManager.load("logo.png", Texture.class, param);

        assetManager.load("ui.pack", TextureAtlas.class);
        assetManager.load("preview.pack", TextureAtlas.class);
    }

    @Override
    public void dispose() {
        assetManager.dispose();
    }

    public boolean update() {
        return assetManager.update();
    }

}
