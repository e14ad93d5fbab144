/*
 * Keeps the sound and music switches in libGDX Preferences. Both are read once at construction,
 * with true as the default, and each change is written and flushed at once.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.IntArray;

public class Settings {

    private boolean soundEnabled;
    private boolean musicEnabled;
    private Preferences preferences;
    private IntArray deck;

    public Settings() {
        preferences = Gdx.app.getPreferences("net.galtavan.sonic.funcoloring.xml");

        soundEnabled = preferences.getBoolean("soundEnabled", true);
        musicEnabled = preferences.getBoolean("musicEnabled", true);

        // Numbers 1..112 in random order
        deck = new IntArray(112);
        for (int i = 1; i <= 112; i++)
            deck.add(i);
        deck.shuffle();
    }

    /**
     * Returns the live array, so any change a caller makes is seen by every later caller. Its
     * order is new on each construction and is never saved.
     */
    public IntArray getDeck() {
        return deck;
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;

        preferences.putBoolean("musicEnabled", musicEnabled);
        preferences.flush();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;

        preferences.putBoolean("soundEnabled", soundEnabled);
        preferences.flush();
    }
}
