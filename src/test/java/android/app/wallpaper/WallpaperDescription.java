package android.app.wallpaper;

/**
 * Robolectric 4.18.1's shadow of WallpaperManager names this Android 16 type in its methods, so
 * on Android 15 the shadow cannot load without it. Tests only; nothing uses it.
 */
public final class WallpaperDescription {
}
