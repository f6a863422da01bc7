package com.welvalix.ani.lite.values;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvalix.ani.lite.activity.R;

public final class Values {
	
	/**
	 * Only constants and static helpers; the private constructor blocks instances.
	 */
	private Values() {}

	/**
	 * Link to the publisher's applications in the market.
	 */
	public static final String MORE_APPS = "market://search?q=pub:\"Sample%20Publisher\"";


    /**
	 * Link to full version.
	 */
	public static final String PLUS_VERSION = "market://search?q=pname:com.welvalix.ani.plus.activity";

	/**
	 * Link to web page url.
	 */
	public static final String WEB_PAGE_URL ="http://www.sample-publisher.example";

	/**
	 * Paramaters - context, Values.WEB_PAGE_URL.
	 * Start web page.
	 */
	public static void webSite(Context c, String url)
	{
		// No catch here: a URL that no activity can open throws to the caller.
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri );  
		c.startActivity( i );
	}

	/**
	 * Parameters - context, Values.MORE_APPS, Values.PLUS_VERSION.
	 *Start aplication search tool.
	 */
	public static void applicationSearch(Context c, String url)
	{
		try{
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri );  
			c.startActivity( i );
		}catch(Exception e){
			Toast.makeText(c, c.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Facebook url
	 */
	public static final String FACEBOOK_URL = "http://www.facebook.com/SamplePublisherPage";

	public static final String EMPTY="";

}
