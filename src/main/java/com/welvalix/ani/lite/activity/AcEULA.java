/*
 * Shows the EULA with agree and exit buttons, each half the screen width, and reports the choice
 * to the caller as the activity result. Agreeing stores KEY_EULA as true in the shared preferences
 * and returns RESULT_OK; exiting returns RESULT_CANCELED and stores nothing.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvalix.ani.lite.interfaces.IComponentsInitialize;
import com.welvalix.ani.lite.preference.options.SharedOptions;

public class AcEULA extends Activity implements IComponentsInitialize, OnClickListener
{
	/**
	 * Preference key under which agreement is saved as true.
	 */
	public static final String KEY_EULA = "eula_show";
	
	private Button mBtnAgree = null;
	private Button mBtnExit = null;
	
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.eula );
		initComponents();
	}

	@Override
	public void initComponents()
	{
		mBtnAgree = ( Button ) findViewById( R.id.btn_agree );
		mBtnExit = ( Button ) findViewById( R.id.btn_exit );
		mBtnAgree.setOnClickListener( this );
		mBtnExit.setOnClickListener( this );
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		// agree param
		LinearLayout.LayoutParams agreeButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mBtnAgree.setLayoutParams( agreeButtonParam );
		
		// exit param
		LinearLayout.LayoutParams exitButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mBtnExit.setLayoutParams( exitButtonParam );
	}
	@Override
	public void onClick( final View v )
	{
		if( v == mBtnAgree )
		{
			SharedOptions.savePreferences( this, KEY_EULA, true );
			setResult( RESULT_OK );
			finish();
		}
		
		if( v == mBtnExit )
		{
			// Exit leaves the preference unwritten, so agreement stays unrecorded and the caller
			// only receives the cancel result.
			setResult( RESULT_CANCELED );
			finish();
		}
	}
}
