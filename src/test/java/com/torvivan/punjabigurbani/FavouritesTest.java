/*
 * Exercises favourites end to end: a details screen's first option stores a row under its title in
 * the Favourite, Kruti and Images files, the menu's first option opens FavouriteRecipe, and its
 * rows open Recipe. Tests check the stored values, that each row still opens its own text and
 * image after a delete, and the toast for an empty list.
 */
package com.torvivan.punjabigurbani;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.adapters.Recipe;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTest {
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void addFavourite(int position, int row) {
        // Option 0 of the details screen is its favourite item.
        option(details(position, row), 0);
    }

    private FavouriteRecipe favourites() {
        return start(FavouriteRecipe.class, option(menu, 0));
    }

    /** Taps a favourite row and checks that it opens its own text and image. */
    private static void assertOpensItsOwnText(FavouriteRecipe favourites, int row) {
        Intent open = tapRow(favourites, row);
        String title = open.getStringExtra("value");
        // Comparing with the database text proves the Kruti entry is paired with this row's title
        // and not another row's.
        assertEquals(new ItemTextLoader(favourites).getItemText(title), open.getStringExtra("kruti"));
        assertEquals(favourites.getSharedPreferences("Images", MODE_PRIVATE).getString(title, null), open.getStringExtra("ipos"));
    }

    @Test
    public void rowOpensItsTextWithTitleAndImageAndAddsItToAllThreeFiles() {
        // Menu position 1, row 1: the image name is the stored letter plus row 1 + 1, giving "b2".
        Recipe_Details details = details(1, 1);
        assertEquals("ਅਸਟਪਦੀ 2", text(details, R.id.recipe_title));
        assertEquals("ਜਹ ਮਾਤ ਪਿਤਾ ਸੁਤ ਮੀਤ ਨ ਭਾਈ ॥", text(details, R.id.recipe_text));
        assertNotNull(((ImageView) details.findViewById(R.id.recipe_img)).getDrawable());
        option(details, 0);
        assertEquals("ਅਸਟਪਦੀ 2", details.getSharedPreferences("Favourite", MODE_PRIVATE).getString("ਅਸਟਪਦੀ 2", null));
        assertEquals("ਜਹ ਮਾਤ ਪਿਤਾ ਸੁਤ ਮੀਤ ਨ ਭਾਈ ॥", details.getSharedPreferences("Kruti", MODE_PRIVATE).getString("ਅਸਟਪਦੀ 2", null));
        assertEquals("b2", details.getSharedPreferences("Images", MODE_PRIVATE).getString("ਅਸਟਪਦੀ 2", null));
    }

    @Test
    public void favouriteOpensRecipeWithItsTitleTextAndImage() {
        // Menu position 3, row 0 becomes the only favourite, so it is row 0 of the list.
        addFavourite(3, 0);
        Recipe recipe = start(Recipe.class, tapRow(favourites(), 0));
        assertEquals("ਅਰਦਾਸ", text(recipe, R.id.recipe_title));
        assertEquals("ੴ ਵਾਹਿਗੁਰੂ ਜੀ ਕੀ ਫਤਹਿ ॥ ਸ੍ਰੀ ਭਗਉਤੀ ਜੀ ਸਹਾਇ ॥", text(recipe, R.id.recipe_text));
        assertNotNull(((ImageView) recipe.findViewById(R.id.recipe_img)).getDrawable());
    }

    @Test
    public void deletingAFavouriteKeepsTheOtherRowsPaired() {
        addFavourite(1, 0);
        // Two favourites from different categories, so a shifted pairing after the delete would
        // show.
        addFavourite(4, 1);
        FavouriteRecipe favourites = favourites();
        assertEquals(2, favourites.listView.getCount());
        assertOpensItsOwnText(favourites, 0);
        assertOpensItsOwnText(favourites, 1);
        String deleted = (String) favourites.listView.getItemAtPosition(0);
        // The long click picks the row that the context menu's delete then acts on.
        favourites.listView.getOnItemLongClickListener().onItemLongClick(favourites.listView, null, 0, 0);
        favourites.onContextItemSelected(new RoboMenuItem(R.id.delete_action));

        assertEquals(1, favourites.listView.getCount());
        // The deleted title must be gone from all three files, not only from the shown list.
        for (String file : new String[]{"Favourite", "Kruti", "Images"}) {
            assertFalse(file, favourites.getSharedPreferences(file, MODE_PRIVATE).contains(deleted));
        }
        assertOpensItsOwnText(favourites, 0);
    }

    @Test
    public void withNoFavouritesTheToastSaysSo() {
        // Opening the list with nothing stored shows the toast instead.
        favourites();
        assertEquals("No Favorite Items", ShadowToast.getTextOfLatestToast());
    }
}
