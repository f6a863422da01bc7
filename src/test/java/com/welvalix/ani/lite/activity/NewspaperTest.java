/*
 * Tests the newsletter form, AcNewspaper, against a NewsletterServer on this machine. Before each
 * test the server starts and the newspaper.url system property is set to its sign-up path; after
 * each test both are undone. send reaches the form through the main screen's newsletter button,
 * fills it and taps send. The tests then check the server's record, the toast, the saved flag and
 * whether the form closed.
 */
package com.welvalix.ani.lite.activity;

import android.widget.EditText;

import com.welvalix.ani.lite.preference.options.SharedOptions;

import java.io.IOException;
import java.util.Map;

import newsletter.NewsletterServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith( RobolectricTestRunner.class )
public class NewspaperTest
{
	private NewsletterServer mServer;
	
	@Before
	public void startServer() throws IOException
	{
		// Port 0 lets the system pick a free port; getPort then reports the one in use.
		mServer = new NewsletterServer( 0 );
		System.setProperty( "newspaper.url", "http://localhost:" + mServer.getPort() + "/em10gjb10tx.php" );
	}
	
	@After
	public void stopServer()
	{
		// Clearing the property keeps a stopped server's URL from reaching later tests.
		mServer.stop();
		System.clearProperty( "newspaper.url" );
	}
	
	/**
	 * Returns the form after send was tapped, whether it stayed open or is finishing, so callers
	 * can inspect it or tap more.
	 */
	private static AcNewspaper send( final String name, final String email )
	{
		AcAnimalsShaker main = AnimalsShakerTest.start();
		main.findViewById( R.id.b_newspaper ).performClick();
		AcNewspaper form = AnimalsShakerTest.open( main, AcNewspaper.class );
		// start() answered the first start's newsletter screen; only this form may save its flag here
		SharedOptions.savePreferences( form, AcNewspaper.KEY_NEWSPAPER, false );
		( ( EditText ) form.findViewById( R.id.et_name ) ).setText( name );
		( ( EditText ) form.findViewById( R.id.et_email ) ).setText( email );
		form.findViewById( R.id.b_send ).performClick();
		return form;
	}
	
	@Test
	public void signUpReachesTheServerAndClosesTheForm()
	{
		AcNewspaper form = send( "Ann Lee", "ann.lee@mail.example.com" );
		// A valid sign-up posts once; app_name, app_price, username and password are fixed values
		// sent along with the user's two fields.
		assertEquals( 1, mServer.mSignUps.size() );
		Map<String, String> signUp = mServer.mSignUps.get( 0 );
		assertEquals( "Ann Lee", signUp.get( "client_name" ) );
		assertEquals( "ann.lee@mail.example.com", signUp.get( "client_email" ) );
		assertEquals( "19", signUp.get( "app_name" ) );
		assertEquals( "0", signUp.get( "app_price" ) );
		assertEquals( "YOUR_USERNAME", signUp.get( "username" ) );
		assertEquals( "YOUR_PASSWORD", signUp.get( "password" ) );
		assertEquals( AnimalsShakerTest.string( R.string.newspaper_message ), ShadowToast.getTextOfLatestToast() );
		assertTrue( AnimalsShakerTest.saved( AcNewspaper.KEY_NEWSPAPER ) );
		assertTrue( form.isFinishing() );
	}
	
	@Test
	public void emptyNameOrBadEmailIsRefusedAndNothingSent()
	{
		// A name of only spaces is refused like an empty one.
		AcNewspaper form = send( "  ", "ann.lee@mail.example.com" );
		assertEquals( AnimalsShakerTest.string( R.string.newspaper_message_name ), ShadowToast.getTextOfLatestToast() );
		assertFalse( form.isFinishing() );
		
		send( "Ann Lee", "ann.lee@mail" );
		assertEquals( AnimalsShakerTest.string( R.string.newspaper_message_email ), ShadowToast.getTextOfLatestToast() );
		// Neither refused form reached the server, and the flag that send reset stays false.
		assertTrue( mServer.mSignUps.isEmpty() );
		assertFalse( AnimalsShakerTest.saved( AcNewspaper.KEY_NEWSPAPER ) );
	}
	
	@Test
	public void serverDownGivesTheErrorToastAndKeepsTheFormOpen()
	{
		// The server is stopped before sending, so the form's request cannot connect.
		mServer.stop();
		AcNewspaper form = send( "Ann Lee", "ann.lee@mail.example.com" );
		// startsWith allows the toast to carry more text after the error message.
		assertTrue( ShadowToast.getTextOfLatestToast().startsWith( AnimalsShakerTest.string( R.string.newspaper_message_error ) ) );
		assertFalse( AnimalsShakerTest.saved( AcNewspaper.KEY_NEWSPAPER ) );
		assertFalse( form.isFinishing() );
	}
	
	@Test
	public void cancelSavesTheFlagAndCloses()
	{
		AcNewspaper form = send( "", "" );
		form.findViewById( R.id.b_cancel ).performClick();
		assertTrue( AnimalsShakerTest.saved( AcNewspaper.KEY_NEWSPAPER ) );
		assertTrue( form.isFinishing() );
	}
}
