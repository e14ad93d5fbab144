package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Json;
import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.callbacks.KeyValueSink;
import net.galtavan.sonic.funcoloring.widgets.PixelHitImage;
import net.galtavan.sonic.funcoloring.widgets.PixmapGroup;

public class PicturePage implements Disposable {

    private PixelHitImage[] pieces;
    private PixmapGroup board;
    private SonicGame game;
    private Texture texture;
    private boolean loaded;

    public PicturePage(SonicGame game) {
        this.game = game;
    }

    /**
     * Builds the picture from its image pack and places the pieces
     * as described in the picture's json layout.
     *
     * @param imageId number of the picture to load
     */
    public Group loadPicture(int imageId) {

        KeyValueSink callback = game.launcherCallback;
        if (callback != null)
            callback.store("screen_select_image",
                    "Picture #" + imageId);

        texture = game.assetStore.getAsset("images/" + imageId + "_image.pack", TextureAtlas.class).findRegion("0").getTexture();

        // consumePixmap needs prepared texture data, so prepare it first if it is not already.
        if (!texture.getTextureData().isPrepared())
            texture.getTextureData().prepare();

        // The board takes the pixmap of the page texture that holds region "0". A picture opened
        // before is released first.
        onExit();
        board = new PixmapGroup(texture.getTextureData().consumePixmap());
        int piecesCount = game.assetStore.getAsset("images/" + imageId + "_image.pack", TextureAtlas.class).getRegions().size;
        pieces = new PixelHitImage[piecesCount];

        // Pieces are added in region order, so a higher number is drawn above a lower one.
        for (int i = 0; i < piecesCount; i++) {

            pieces[i] = new PixelHitImage(game.assetStore.getAsset("images/" + imageId + "_image.pack", TextureAtlas.class).findRegion(String.valueOf(i)), game, board);
            board.addActor(pieces[i]);
        }

        // Runs after every piece exists, because the layout indexes pieces by the same numbers.
        // imagesCount must not exceed the region count.
        try {
            Json json = new Json();
            FileHandle file = Gdx.files.internal("images/" + imageId + "_image.json");
            ImageManager imageManager = json.fromJson(ImageManager.class,file.readString());
            for (int i = 0; i < imageManager.getImagesCount(); i++) {
                pieces[i].setPosition(imageManager.getImageProperties(i).getX(), imageManager.getImageProperties(i).getY());
                if (imageManager.getImageProperties(i).doNotPaint())
                    pieces[i].lock();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        loaded = true;

        return board;
    }

    /**
     * Releases the open picture, if there is one, and marks it unloaded so that dispose does not
     * release it again.
     */
    public void onExit() {
        if (loaded) {
            dispose();
            loaded = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void dispose() {
        // The texture stays: it belongs to the atlas that the asset manager keeps loaded.
        board.dispose();
    }
}
