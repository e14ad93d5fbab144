/*
 * Plays star particle bursts from one effect file through a pool. spawnEffect starts a pooled
 * effect at a point. drawEffects advances and draws every live effect on the shared batch, which
 * the caller must have begun, and returns finished effects to the pool.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class StarEffects {

    private SpriteBatch batch;
    private ParticleEffect template;
    private ParticleEffectPool pool;
    private Array<ParticleEffectPool.PooledEffect> effects = new Array<>();

    public StarEffects(SpriteBatch batch) {
        this.batch = batch;

        template = new ParticleEffect();
        template.load(Gdx.files.internal("stars.pe"), Gdx.files.internal(""));

        // The pool starts with room for one effect and keeps at most 256 freed effects for reuse.
        // More can be live at once, because obtain creates a new effect when the pool is empty.
        pool = new ParticleEffectPool(template, 1, 256);
    }

    public void spawnEffect(float x, float y) {
        ParticleEffectPool.PooledEffect effect = pool.obtain();
        effect.start();
        effect.setPosition(x, y);
        effects.add(effect);
    }

    public void drawEffects(float deltaTime) {

        // Walks backwards so that removing a finished effect does not skip the next one.
        for (int i = effects.size - 1; i >= 0; i--) {
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.draw(batch, deltaTime);

            if (effect.isComplete()) {
                effect.free();
                effects.removeIndex(i);
            }
        }
    }
}
