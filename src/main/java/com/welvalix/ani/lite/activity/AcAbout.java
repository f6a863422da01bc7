/*
 * Shows a title-less about screen whose only control is a back button sized to half the screen
 * width; pressing it finishes the activity and returns to the screen that started it.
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

public class AcAbout extends Activity implements IComponentsInitialize, OnClickListener
{
	private Button mButtonBack;
	
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		// The no-title feature has to be requested before setContentView, which would otherwise
		// make the platform throw.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
		setContentView( R.layout.about );
		
		initComponents();
	}

	@Override
	public void initComponents()
	{
		mButtonBack = ( Button ) findViewById( R.id.btn_back );
		mButtonBack.setOnClickListener( this );
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		// back button param
		LinearLayout.LayoutParams backButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mButtonBack.setLayoutParams( backButtonParam );
	}
	@Override
	public void onClick( View v )
	{
		if( v == mButtonBack )
		{
			finish();
		}
	}
}
