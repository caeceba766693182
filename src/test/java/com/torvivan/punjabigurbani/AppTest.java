/*
 * Shared Robolectric base: before each test it builds a fresh DispMenu, and its helpers tap grid
 * cells, list rows and option items, returning the intent each started so a test can build the
 * next screen from it.
 */
package com.torvivan.punjabigurbani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** Starts the app's screens as it joins them: the menu, then what its taps and items open. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    DispMenu menu;

    @Before
    public void openMenu() {
        menu = Robolectric.buildActivity(DispMenu.class).setup().get();
    }

    static void idle() {
        // Runs everything posted to the main looper, including deferred database and ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a menu cell and returns what it started, if anything. */
    Intent tapMenu(int position) {
        menu.gridView.performItemClick(null, position, position);
        // Robolectric hands back and removes the next started intent, or null when nothing
        // started.
        return shadowOf(menu).getNextStartedActivity();
    }

    static Intent tapRow(Activity screen, int row) {
        ((ListView) screen.findViewById(R.id.listview)).performItemClick(null, row, row);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Clicks the screen's options-menu item at this index and returns what it started. */
    static Intent option(Activity screen, int index) {
        RoboMenu options = new RoboMenu(screen);
        // Fills a fake menu through the screen's own onCreateOptionsMenu, so the item order is the
        // screen's.
        screen.onCreateOptionsMenu(options);
        ((RoboMenuItem) options.getItem(index)).click();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens row `row` of the category at menu position `position` as Recipe_Details. */
    Recipe_Details details(int position, int row) {
        // Chains the helpers: the menu tap's intent starts the list, whose row tap's intent starts
        // the details.
        RecipeList_Activity list = start(RecipeList_Activity.class, tapMenu(position));
        return start(Recipe_Details.class, tapRow(list, row));
    }
}
