/*
 * Only the list number changes; all screen behaviour is inherited from RecipeList_Activity.
 */
package com.torvivan.punjabigurbani;

/**
 * Category 0 in Hindi: the same screen as RecipeList_Activity, listing the titles of list 7.
 */
public class RecipeList_Activity1 extends RecipeList_Activity {
    @Override
    int listNumber() {
        return 7;
    }
}
