/*
 * Covers the launcher screen MainActivity: both its buttons start DispMenu and finish the splash,
 * and its other-apps grid is filled from a database read whose JSON file a system property names.
 * With no file set the read fails, the app prints the error and never gives the grid an adapter.
 */
package com.torvivan.punjabigurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SplashTest extends AppTest {
    @Test
    public void launcherOpensTheSplashWhoseButtonsOpenTheMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvivan.punjabigurbani");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // A new splash per button, since each click finishes the one before.
        for (int id : new int[]{R.id.ply, R.id.newView}) {
            MainActivity splash = start(MainActivity.class, launch);
            splash.findViewById(id).performClick();
            assertEquals(DispMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void otherAppsFillTheGridAndOpenTheirLinks() {
        // The database read uses this file, relative to the working directory, on the next looper
        // idle.
        System.setProperty("firebase.database.file", "stubs/otherapps.json");
        RecyclerView grid = otherApps();
        assertEquals(3, grid.getChildCount());
        String[] names = {"Sample App A", "Sample App B", "Sample App C"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i)).getText().toString());
        }
        grid.getChildAt(1).performClick();
        // The adapter starts the link from the application context, so the intent is recorded
        // there and not on the splash.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/apps/b", link.getDataString());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void failedReadIsPrintedAndTheGridStaysEmpty() {
        // Without the property no file is read and onCancelled runs, so the output holds the app's
        // prefix followed by the error's "Cannot read" message.
        System.clearProperty("firebase.database.file");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        RecyclerView grid;
        try {
            grid = otherApps();
        } finally {
            // System.out is restored even if the screen fails to start.
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().startsWith("Failed to load Data.Cannot read"));
        assertNull(grid.getAdapter());
    }

    private static RecyclerView otherApps() {
        MainActivity splash = start(MainActivity.class, null);
        idle();
        RecyclerView grid = splash.findViewById(R.id.rv);
        // RecyclerView creates child views only during layout, so it is measured and laid out at a
        // fixed size.
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 400);
        return grid;
    }
}
