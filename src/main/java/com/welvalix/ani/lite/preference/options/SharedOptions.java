/*
 * Stores string and boolean values in one named preferences file, and uses boolean flags from it
 * to decide whether one-time screens still need showing. Each check method reads its flag, which
 * is false when absent, and if it is false either starts an activity or, for the tip, shows a
 * toast and stores true itself.
 */
package com.welvalix.ani.lite.preference.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welvalix.ani.lite.activity.AcEULA;
import com.welvalix.ani.lite.activity.AcNews;
import com.welvalix.ani.lite.activity.AcNewspaper;
import com.welvalix.ani.lite.activity.R;

public class SharedOptions {

	public static final String PREFERENCE_FILE = "Preference_Animals_Shaker";
	public static final String EXTRA_TIP = "SHOW_TIP_01";
	public static final int EXTRA_EULA = 0x21;

	public static void savePreferences(Context context, String key, String value){
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously, so a read made right after this sees the new value.
		editor.commit();
	}

	public static void savePreferences(Context context, String key, boolean value){
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String readPreferences(Context context, String key){

		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key yields an empty string, never null.
		return prefs.getString(key,"");
	}

	public static boolean readPreferencesBool(Context context, String key){

		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		return prefs.getBoolean(key, false);
	}

	public static void checkNewspaper(Context c)
	{
		boolean alreadyShowed = SharedOptions.readPreferencesBool(c, AcNewspaper.KEY_NEWSPAPER);

		// Nothing here stores true, so the screen starts again on every call until other code
		// saves that flag.
		if(!alreadyShowed)
		{		
			Intent i = new Intent(c, AcNewspaper.class);
			c.startActivity(i);
		}
	}

	/**
	 * Param - main
	 */
	public static void checkEULA(Activity main)
	{
		boolean alreadyShowed = SharedOptions.readPreferencesBool(main, AcEULA.KEY_EULA);

		if(!alreadyShowed)
		{		
			Intent i = new Intent(main, AcEULA.class);
			// Started for a result with request code EXTRA_EULA, so the calling activity's
			// onActivityResult can tell this reply apart from others.
			main.startActivityForResult(i, EXTRA_EULA);
		}
	}

	public static void checkNews(Context c)
	{
		boolean alreadyShowed = SharedOptions.readPreferencesBool(c, AcNews.KEY_NEWS);

		if(!alreadyShowed)
		{		
			Intent i = new Intent(c, AcNews.class);
			c.startActivity(i);
		}
	}

	/**
	 * Param - main
	 */
	public static void checkTip01(Activity main)
	{
		//Check if should show tip info//
		boolean alreadyShowed = SharedOptions.readPreferencesBool(main, EXTRA_TIP);

		if(!alreadyShowed)
		{		
			Toast.makeText(main, main.getString(R.string.tip_01), Toast.LENGTH_LONG).show();
			// Saved right after the toast, so later calls read true and skip the tip.
			SharedOptions.savePreferences(main, EXTRA_TIP, true);
		}
	}



}
