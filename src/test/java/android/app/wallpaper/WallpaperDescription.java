package android.app.wallpaper;

/**
 * Test-only placeholder for an Android 16 class that Robolectric 4.18.1's wallpaper shadow names
 * in its signatures; without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
