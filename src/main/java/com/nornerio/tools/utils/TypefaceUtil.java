package com.nornerio.tools.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Puts the font from the app's assets in place of the Typeface static field that
     * defaultFontName names (e.g. "SERIF"), so every view drawn with that typeface uses it.
     */
    public static void setDefaultFont(Context context, String defaultFontName, String fontAssetName) {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            final Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
