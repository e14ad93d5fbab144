/*
 * Builds the two scene2d skins from the ui and preview atlases held by the asset store, so init
 * may only run once loadAll has finished. dispose uses both skins without checks and therefore
 * expects init to have run.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import net.galtavan.sonic.funcoloring.SonicGame;

public class SkinManager implements Disposable {
    private Skin uiSkin;
    private Skin previewSkin;
    private boolean loaded;
    private SonicGame game;

    public SkinManager(SonicGame game) {
        this.game = game;
    }

    public Skin getPreviewSkin() {
        return previewSkin;
    }

    public Skin getUiSkin() {
        return uiSkin;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void dispose() {
        uiSkin.dispose();
        previewSkin.dispose();
    }

    public void init() {
        loaded = true;
        uiSkin = new Skin(game.assetStore.getAsset("ui.pack", TextureAtlas.class));
        previewSkin = new Skin(game.assetStore.getAsset("preview.pack", TextureAtlas.class));
    }

}
