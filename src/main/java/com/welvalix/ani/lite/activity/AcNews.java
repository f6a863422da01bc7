/*
 * Offers a download with download and skip buttons, each half the screen width. Both buttons store
 * KEY_NEWS as true in the shared preferences and set a result, so either choice records that the
 * screen was shown. Download also opens the address in Values.PLUS_VERSION with a view intent.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvalix.ani.lite.interfaces.IComponentsInitialize;
import com.welvalix.ani.lite.preference.options.SharedOptions;
import com.welvalix.ani.lite.values.Values;

public class AcNews extends Activity implements IComponentsInitialize, OnClickListener
{
	public static final String KEY_NEWS = "news_show";
	
	private Button mBtnDownload = null;
	private Button mBtnSkip = null;
	
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.news );
		initComponents();
	}

	@Override
	public void initComponents()
	{
		mBtnDownload = ( Button ) findViewById( R.id.btn_news_download );
		mBtnSkip = ( Button ) findViewById( R.id.btn_news_skip );
		mBtnDownload.setOnClickListener( this );
		mBtnSkip.setOnClickListener( this );
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		// download param
		LinearLayout.LayoutParams downloadButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mBtnDownload.setLayoutParams( downloadButtonParam );
		
		// skip param
		LinearLayout.LayoutParams skipButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mBtnSkip.setLayoutParams( skipButtonParam );
	}
	@Override
	public void onClick( final View v )
	{
		if( v == mBtnDownload )
		{
			try
			{
				// The preference and RESULT_OK are set before the view intent starts; if
				// startActivity throws, only the toast follows, so the screen stays open but is
				// already recorded as shown.
				SharedOptions.savePreferences( this, KEY_NEWS, true );
				setResult( RESULT_OK );
				// open download site of Android application
				Uri uri = Uri.parse( Values.PLUS_VERSION );
				Intent i = new Intent( Intent.ACTION_VIEW, uri );
				startActivity( i );
				finish();
			}
			catch( Exception e )
			{
				Toast.makeText( this, getResources().getString( R.string.market_not_available ), Toast.LENGTH_LONG ).show();
			}
		}
		
		if( v == mBtnSkip )
		{
			// Skipping also records KEY_NEWS, so skip and download differ only in the result code
			// and the opened page.
			SharedOptions.savePreferences( this, KEY_NEWS, true );
			setResult( RESULT_CANCELED );
			finish();
		}
	}
}
