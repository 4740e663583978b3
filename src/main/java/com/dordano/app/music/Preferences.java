package com.dordano.app.music;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The music module's settings store ("music_preferences"), opened once by the application.
 */
public class Preferences {

    private static final String NAME = "music_preferences";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
