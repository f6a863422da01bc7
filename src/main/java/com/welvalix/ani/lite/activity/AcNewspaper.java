/*
 * Collects a name and an email for a signup form and posts them, together with fixed account and
 * app fields, to an HTTP endpoint. Send checks the name first, then the email against
 * EMAIL_PATTERN, and posts only when both pass. A successful post stores KEY_NEWSPAPER as true and
 * closes the screen, while a failed one leaves it open with an error toast. Cancel also stores
 * KEY_NEWSPAPER as true and closes.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvalix.ani.lite.preference.options.SharedOptions;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AcNewspaper extends Activity implements OnClickListener
{
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	private static final String PARAMETER_PASSWORD = "password";
	private static final String PARAMETER_USERNAME = "username";
	private static final String PARAMETER_CLIENT_NAME = "client_name";
	private static final String PARAMETER_CLIENT_EMAIL = "client_email";
	private static final String PARAMETER_APP_NAME = "app_name";
	private static final String PARAMETER_APP_PRICE = "app_price";
	private static final String APP_PRICE = "0";
	private static final String APP_NAME = "19";
	private static final String USERNAME = "YOUR_USERNAME";
	private static final String PASSWORD = "YOUR_PASSWORD";
	private static final String HTTP_URL = "http://sample-site.example/em10gjb10tx.php";
	
	/**
	 * Preference key set to true on cancel or after a successful send.
	 */
	public static final String KEY_NEWSPAPER = "KEY_NEWSPAPER";
	
	private Button mButtonCancel;
	private Button mButtonSend;
	private EditText mEditEmail;
	private EditText mEditName;
	/**
	 * Overwritten on each validateEmail call; no other method reads them.
	 */
	private Matcher mMatcher;
	private Pattern mPattern;
	
	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.newspapper );
		
		initComponents();
	}

	private void initComponents()
	{
		mButtonSend = ( Button ) findViewById( R.id.b_send );
		mButtonCancel = ( Button ) findViewById( R.id.b_cancel );
		mEditName = ( EditText ) findViewById( R.id.et_name );
		mEditEmail = ( EditText ) findViewById( R.id.et_email );
		
		// set size of buttons
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		// send button param
		LinearLayout.LayoutParams sendButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mButtonSend.setLayoutParams( sendButtonParam );
		
		// cancel button param
		LinearLayout.LayoutParams cancelButtonParam = new LinearLayout.LayoutParams( metrics.widthPixels / 2 - 7, LinearLayout.LayoutParams.WRAP_CONTENT );
		mButtonCancel.setLayoutParams( cancelButtonParam );
		
		mButtonSend.setOnClickListener( this );
		mButtonCancel.setOnClickListener( this );
	}

	/**
	 * Sends six URL-encoded form fields in one POST and counts any response that arrives as
	 * success, whatever its status; any exception becomes a toast with the exception text and a
	 * false return.
	 */
	private boolean dataSender()
	{
		// what we're sending
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_USERNAME, USERNAME ) );
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_PASSWORD, PASSWORD ) );
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_CLIENT_NAME, mEditName.getText().toString() ) );
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_CLIENT_EMAIL, mEditEmail.getText().toString() ) );
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_APP_NAME, APP_NAME ) );
		nameValuePairs.add( new BasicNameValuePair( PARAMETER_APP_PRICE, APP_PRICE ) );

		try
		{
			HttpClient httpclient = new DefaultHttpClient();
			// The newspaper.url system property, when set, overrides HTTP_URL.
			HttpPost httppost = new HttpPost( System.getProperty( "newspaper.url", HTTP_URL ) );
			httppost.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );
			HttpResponse response = httpclient.execute( httppost );
			HttpEntity entity = response.getEntity();
			// The response stream is closed without reading its content.
			entity.getContent().close();
			Toast.makeText( this, getString( R.string.newspaper_message ), Toast.LENGTH_LONG ).show();
			return true;
		}
		catch( Exception e )
		{
			Toast.makeText( this, getString( R.string.newspaper_message_error ) + e.toString(), Toast.LENGTH_LONG ).show();
			return false;
		}
	}
	
	/**
	 * Validate Email with regular expression
	 * 
	 * @param email
	 * @return true for Valid Email and false for Invalid Email
	 */
	public boolean validateEmail( final String email )
	{
		// The pattern is compiled again on every call.
		mPattern = Pattern.compile( EMAIL_PATTERN );
		mMatcher = mPattern.matcher( email );
		return mMatcher.matches();
	}
	
	/**
	 * Validate Name
	 * 
	 * @param text
	 * @return true if valid Text and false if invalid Text
	 */
	private boolean validateName( final String text )
	{
		// Input is trimmed first, so whitespace-only text such as "   " counts as empty and is
		// rejected.
		return !text.trim().equals( "" );
	}
	
	private void validateAndSend()
	{
		// Both checks run up front, but the name message takes precedence: when both are invalid,
		// only the name toast appears.
		boolean isRightName = validateName( mEditName.getText().toString() );
		boolean isRightEmail = validateEmail( mEditEmail.getText().toString() );
		
		if( !isRightName )
		{
			Toast.makeText( this, getString( R.string.newspaper_message_name ), Toast.LENGTH_LONG ).show();
		}
		else if( !isRightEmail )
		{
			Toast.makeText( this, getString( R.string.newspaper_message_email ), Toast.LENGTH_LONG ).show();
		}
		else if( isRightName && isRightEmail && dataSender() )
		{
			SharedOptions.savePreferences( this, KEY_NEWSPAPER, true );
			finish();
		}
	}
	
	@Override
	public void onClick( final View v )
	{
		if( v == mButtonSend )
		{
			validateAndSend();
		}
		else if( v == mButtonCancel )
		{
			// Cancel records KEY_NEWSPAPER just like a successful send, so both ways out mark the
			// signup as handled.
			SharedOptions.savePreferences( this, KEY_NEWSPAPER, true );
			finish();
		}
	}
}
