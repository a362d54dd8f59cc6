package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 type in a
 * method signature, and the SDK 35 jar lacks it, so WallpaperManager could not load under
 * Robolectric without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
