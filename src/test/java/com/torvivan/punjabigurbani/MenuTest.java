/*
 * Drives DispMenu's grid and the screens it opens: cells and their stored index, the back-press
 * dialog, category lists in Punjabi and Hindi, the description popup, and the information, hukam
 * and wallpaper screens. Position 0 asks for a script in a dialog instead of starting a list, so
 * chooseScript answers that dialog before reading the started intent.
 */
package com.torvivan.punjabigurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvivan.adapters.Information;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class MenuTest extends AppTest {
    /**
     * Builds each row through the adapter's getView rather than the laid-out ListView, so every
     * row is checked, each needing its title text and a drawable icon.
     */
    private static void assertRows(ListView list, String... titles) {
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int row = 0; row < titles.length; row++) {
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(titles[row], ((TextView) view.findViewById(R.id.list_txt)).getText().toString());
            assertNotNull(((ImageView) view.findViewById(R.id.list_img)).getDrawable());
        }
    }

    /** Taps position 0 and answers the script dialog with one of its buttons. */
    private Intent chooseScript(int button) {
        tapMenu(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Dialog buttons deliver their click through a handler message, so the looper is idled
        // before the started intent is read.
        idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuShowsEightCellsStoresTheIndexAndBackAsksFirst() {
        assertEquals(8, menu.gridView.getCount());
        View cell = menu.gridView.getAdapter().getView(4, null, menu.gridView);
        // Positions count from 0 and the menu strings from 1, so cell 4 shows menu5.
        assertEquals(menu.getString(R.string.menu5), ((TextView) cell.findViewById(R.id.grid_txt)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.grid_img)).getDrawable());
        tapMenu(3);
        // Tapping position 3 stores 4: the saved index is the position plus one.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(menu).getInt("index", 0));

        menu.onBackPressed();
        // Back opens a confirmation dialog rather than leaving; only its positive button starts
        // the home-screen intent.
        assertNull(shadowOf(menu).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void categoriesListTheirTitlesWithIcons() {
        // Setting up the menu has already created the database file.
        assertTrue(menu.getDatabasePath("Gurbani1.sqlite").exists());
        RecipeList_Activity list = start(RecipeList_Activity.class, tapMenu(2));
        assertEquals(menu.getString(R.string.menu3), list.getActionBar().getTitle());
        assertRows(list.listView, "ਪਉੜੀ 1", "ਪਉੜੀ 2");

        // The positive button opens the Punjabi list in RecipeList_Activity; the negative one,
        // below, opens RecipeList_Activity1.
        Intent punjabi = chooseScript(AlertDialog.BUTTON_POSITIVE);
        assertEquals(RecipeList_Activity.class.getName(), punjabi.getComponent().getClassName());
        assertRows(start(RecipeList_Activity.class, punjabi).listView, "ਜਪੁਜੀ ਸਾਹਿਬ", "ਜਾਪੁ ਸਾਹਿਬ");
    }

    @Test
    public void hindiListOpensHindiTexts() {
        RecipeList_Activity hindi = start(RecipeList_Activity1.class, chooseScript(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(menu.getString(R.string.menu1), hindi.getActionBar().getTitle());
        assertRows(hindi.listView, "जपुजी साहिब", "जापु साहिब");
        Recipe_Details text = start(Recipe_Details.class, tapRow(hindi, 1));
        assertEquals("चक्र चिहन अरु बरन जाति अरु पाति नहिन जिह ॥",
                ((TextView) text.findViewById(R.id.recipe_text)).getText().toString());
    }

    @Test
    public void listItemShowsTheCategoryDescriptionUntilClosed() {
        // Menu position 5 is category 5, text list 6, whose description the list's first option
        // shows in a popup.
        option(start(RecipeList_Activity.class, tapMenu(5)), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("ਪੰਜ ਕਕਾਰ: ਅੰਮ੍ਰਿਤਧਾਰੀ ਸਿੱਖ ਦੇ ਪੰਜ ਚਿੰਨ੍ਹ।",
                ((TextView) popup.getContentView().findViewById(R.id.poptxt)).getText().toString());
        popup.getContentView().findViewById(R.id.btnclose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void informationItemShowsTheInformationText() {
        // Option 1 of the menu opens Information.
        Information info = start(Information.class, option(menu, 1));
        View content = ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.information), ((TextView) content).getText().toString());
    }

    @Test
    public void hukamsAreListed() {
        Upadesh hukams = start(Upadesh.class, tapMenu(6));
        // Upadesh sets a bare ListView as its content, so it is the content frame's first child.
        ListView list = (ListView) ((ViewGroup) hukams.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("ਕਿਰਤ ਕਰਨੀ", "ਵੰਡ ਛਕਣਾ", "ਨਾਮ ਜਪਣਾ"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
    }

    @Test
    public void tappedWallpaperBecomesTheDeviceWallpaper() {
        Wallpaper wallpapers = start(Wallpaper.class, tapMenu(7));
        ((ViewGroup) ((ViewGroup) wallpapers.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(R.drawable.wallpaper2, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
