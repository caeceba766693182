/*
 * Checks the ad rules of the menu and list screens: an interstitial shown in place of every third
 * category tap and every fifth row tap once an ad is ready, its reload and teardown, and the
 * remove-ads option. MobileAds here posts its callback to the main looper, so tests idle the
 * looper to finish initialising.
 */
package com.torvivan.punjabigurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class AdsTest extends AppTest {
    /** Ends SdkInitThread's 2 s wait early and runs what it posted. */
    private void initAds() throws InterruptedException {
        menu.initThread.interrupt();
        menu.initThread.join();
        idle();
    }

    @Test
    public void everyThirdCategoryTapShowsTheInterstitialFirst() throws InterruptedException {
        assertNotNull(tapMenu(1));
        assertNotNull(tapMenu(2));
        assertNotNull(tapMenu(3)); // no ad is ready yet, so the list opens and the count restarts
        initAds();
        // Once initialised, the banner is the single child of adView.
        assertEquals(1, menu.adView.getChildCount());
        assertTrue(menu.interstitial.isReady());
        assertNotNull(tapMenu(1));
        assertNotNull(tapMenu(2));
        // The third tap now starts nothing; the category opens once the main looper has run, still
        // with position 3.
        assertNull(tapMenu(3));
        idle();
        assertEquals(3, shadowOf(menu).getNextStartedActivity().getIntExtra("itempos", -1));
    }

    @Test
    public void everyFifthRowTapShowsTheInterstitialFirst() {
        ActivityController<RecipeList_Activity> screen = Robolectric.buildActivity(RecipeList_Activity.class, tapMenu(1)).setup();
        RecipeList_Activity list = screen.get();
        // Running the main looper delivers the ad callbacks, so the interstitial is ready.
        idle();
        assertTrue(list.interstitial.isReady());
        // Rows 0 and 1 alternately; the first four taps open details at once.
        for (int row = 0; row < 4; row++) {
            assertNotNull(tapRow(list, row % 2));
        }
        assertNull(tapRow(list, 1));
        idle();
        assertEquals("ਅਸਟਪਦੀ 2", shadowOf(list).getNextStartedActivity().getStringExtra("lstval"));
        assertTrue(list.interstitial.isReady()); // reloaded after the dismissal
        // Destroying the screen drops the interstitial and empties the banner view.
        screen.destroy();
        assertFalse(list.interstitial.isReady());
        assertEquals(0, list.bannerView.getChildCount());
    }

    @Test
    public void removeAdsStartsAnUnpaidPurchaseAndHidingTheBannerWaitsBehindIt() {
        RoboMenu options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);
        assertEquals(3, options.size());
        option(menu, 2);
        assertFalse(DispMenu.billing.isPurchased("com.disable_ads.punjabigurbani"));
        assertFalse(menu.isFinishing());

        new HideLayoutTask(new SdkInitThread(menu, null)).run();
        assertEquals(View.GONE, menu.loadingLayout.getVisibility());
        // DispMenu.purchased is static, so it is reset for the tests that follow.
        DispMenu.purchased = 0;
    }
}
