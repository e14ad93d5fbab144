/*
 * Tests SonicGame's ad counting without a device: the ScreenCallbacks listener records the current
 * value of call at each interstitial, so the list shows which trigger numbers brought an ad.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.galtavan.sonic.funcoloring.callbacks.ScreenCallbacks;

public class SonicGameTest {
    private final SonicGame game = new SonicGame();
    private final List<Integer> adsAt = new ArrayList<>();
    private int call;

    private void listen() {
        game.setAdsListener(new ScreenCallbacks() {
            @Override
            public void showBanner() {
            }

            @Override
            public void showInterstitial() {
                adsAt.add(call);
            }
        });
    }

    @Test
    public void plainTriggersShowAdsAtFixedCountsAndBonusTriggersEveryNinth() {
        listen();
        for (call = 1; call <= 100; call++)
            game.countAdTrigger(false);
        assertEquals(Arrays.asList(2, 4, 8, 12, 20, 25, 35, 50, 70), adsAt);

        adsAt.clear();
        // On the same game after 100 plain triggers, bonus ads still fall on 9, 18 and 27.
        for (call = 1; call <= 27; call++)
            game.countAdTrigger(true);
        assertEquals(Arrays.asList(9, 18, 27), adsAt);
    }

    @Test
    public void triggersWithoutAListenerAreNotCounted() {
        game.countAdTrigger(false);
        game.countAdTrigger(false);
        // The two triggers made before listen() go to no listener; none is recorded.
        listen();
        call = 1;
        game.countAdTrigger(false);
        assertEquals(Arrays.asList(), adsAt);
    }
}
