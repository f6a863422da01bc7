/*
 * Robolectric tests of the main animal screen, AcAnimalsShaker, and the screens it opens: the
 * first-start EULA, newsletter and news screens, the animal sounds, shake detection and the
 * outside links. setUp makes every MediaPlayer playable and records each one created, so
 * soundPlaying can read the sound of the newest player. The static helpers are shared with
 * NewspaperTest. start saves the first-start answers before building the main screen, so only the
 * clicks a test makes start other screens. open then builds the screen a click started.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageButton;

import com.welvalix.ani.lite.preference.options.SharedOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class AnimalsShakerTest
{
	/**
	 * Every player made during one test, oldest first; JUnit builds a new test object for each
	 * test, so the list starts empty.
	 */
	private final List<MediaPlayer> mPlayers = new ArrayList<MediaPlayer>();
	
	@Before
	public void setUp()
	{
		// Every source gets media info of 300 ms length and no preparation delay, so a player made
		// from any raw resource can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 300, 0 ) );
		ShadowMediaPlayer.setCreateListener( ( player, shadow ) -> mPlayers.add( player ) );
	}
	
	/** saves the flags of the first start's screens, as answering them does */
	static void answerFirstStart()
	{
		// With all three flags saved true, the main screen does not start the EULA, newsletter or
		// news screen when built; firstStartOpensNewsNewsletterAndEulaUntilAnswered shows all
		// three start when none is saved.
		SharedOptions.savePreferences( RuntimeEnvironment.getApplication(), AcNews.KEY_NEWS, true );
		SharedOptions.savePreferences( RuntimeEnvironment.getApplication(), AcNewspaper.KEY_NEWSPAPER, true );
		SharedOptions.savePreferences( RuntimeEnvironment.getApplication(), AcEULA.KEY_EULA, true );
	}
	
	/** opens the screen that the given one started last, as Android does */
	static <T extends Activity> T open( final Activity from, final Class<T> screen )
	{
		// Takes the most recently started intent off the screen's queue; if nothing was started it
		// is null and the next line fails with a NullPointerException.
		Intent intent = shadowOf( from ).getNextStartedActivity();
		assertEquals( screen.getName(), intent.getComponent().getClassName() );
		// Passing the intent gives the new screen its extras; setup runs it through create, start,
		// resume and visible.
		return Robolectric.buildActivity( screen, intent ).setup().get();
	}
	
	static AcAnimalsShaker start()
	{
		answerFirstStart();
		return Robolectric.buildActivity( AcAnimalsShaker.class ).setup().get();
	}
	
	static boolean saved( final String key )
	{
		return SharedOptions.readPreferencesBool( RuntimeEnvironment.getApplication(), key );
	}
	
	static String string( final int id )
	{
		return RuntimeEnvironment.getApplication().getString( id );
	}
	
	/**
	 * Reads the newest player, fails unless it is playing and returns the raw resource it was made
	 * from; with no player yet, get throws IndexOutOfBoundsException.
	 */
	private int soundPlaying()
	{
		MediaPlayer player = mPlayers.get( mPlayers.size() - 1 );
		assertTrue( player.isPlaying() );
		return shadowOf( player ).getSourceResId();
	}
	
	@Test
	public void firstStartOpensNewsNewsletterAndEulaUntilAnswered()
	{
		AcAnimalsShaker main = Robolectric.buildActivity( AcAnimalsShaker.class ).setup().get();
		// 19 equals the twelve animal buttons plus the seven other buttons the tests tap: plus,
		// applications, tonee, facebook, share, about and newspaper.
		assertEquals( 19, main.getWindow().getDecorView().getTouchables().size() );
		// The EULA is started for a result with request code 0x21, which receiveResult in the next
		// test finds again through this intent.
		IntentForResult eula = shadowOf( main ).getNextStartedActivityForResult();
		assertEquals( AcEULA.class.getName(), eula.intent.getComponent().getClassName() );
		assertEquals( 0x21, eula.requestCode );
		// A start for a result is also queued as a plain start, so the same EULA intent tops that
		// queue too.
		assertEquals( eula.intent, shadowOf( main ).getNextStartedActivity() );
		// The queue hands back the newest start first, so the main screen started News, then the
		// newsletter, then the EULA.
		assertEquals( AcNewspaper.class.getName(), shadowOf( main ).getNextStartedActivity().getComponent().getClassName() );
		assertEquals( AcNews.class.getName(), shadowOf( main ).getNextStartedActivity().getComponent().getClassName() );
		
		main = start();
		assertNull( shadowOf( main ).getNextStartedActivity() );
	}
	
	@Test
	public void eulaAgreeSavesItAndExitClosesTheApp()
	{
		AcAnimalsShaker main = Robolectric.buildActivity( AcAnimalsShaker.class ).setup().get();
		IntentForResult eula = shadowOf( main ).getNextStartedActivityForResult();
		
		AcEULA agree = Robolectric.buildActivity( AcEULA.class, eula.intent ).setup().get();
		agree.findViewById( R.id.btn_agree ).performClick();
		assertTrue( saved( AcEULA.KEY_EULA ) );
		assertEquals( Activity.RESULT_OK, shadowOf( agree ).getResultCode() );
		// receiveResult looks up the request code that belongs to eula.intent and delivers the
		// result to the main screen's onActivityResult.
		shadowOf( main ).receiveResult( eula.intent, Activity.RESULT_OK, null );
		assertFalse( main.isFinishing() );
		
		AcEULA exit = Robolectric.buildActivity( AcEULA.class, eula.intent ).setup().get();
		exit.findViewById( R.id.btn_exit ).performClick();
		assertTrue( exit.isFinishing() );
		assertEquals( Activity.RESULT_CANCELED, shadowOf( exit ).getResultCode() );
		// A cancelled EULA result makes the main screen finish as well.
		shadowOf( main ).receiveResult( eula.intent, Activity.RESULT_CANCELED, null );
		assertTrue( main.isFinishing() );
	}
	
	@Test
	public void tappedAnimalFadesAndPlaysItsOwnSound()
	{
		AcAnimalsShaker main = start();
		// Each pair is a button id and the raw sound that tapping that button must play.
		int[][] animals = { { R.id.b_bear, R.raw.bear }, { R.id.b_yellow_bird, R.raw.bird_yellow }, { R.id.b_blue_bird, R.raw.bird },
				{ R.id.b_cat, R.raw.cat }, { R.id.b_cow, R.raw.cow }, { R.id.b_crocodile, R.raw.crocodile }, { R.id.b_dog, R.raw.dog },
				{ R.id.b_dolphin, R.raw.dolphin }, { R.id.b_duck, R.raw.duck }, { R.id.b_elephant, R.raw.elephant },
				{ R.id.b_fox, R.raw.fox }, { R.id.b_frog, R.raw.frog } };
		for( int[] animal : animals )
		{
			ImageButton button = main.findViewById( animal[ 0 ] );
			button.performClick();
			assertNotNull( button.getAnimation() );
			// soundPlaying reads only the newest player, so each tap must have made its own player
			// with that animal's sound.
			assertEquals( animal[ 1 ], soundPlaying() );
		}
	}
	
	@Test
	public void tipShowsOnFirstTapOnly()
	{
		AcAnimalsShaker main = start();
		main.findViewById( R.id.b_cat ).performClick();
		main.findViewById( R.id.b_dog ).performClick();
		assertEquals( 1, ShadowToast.shownToastCount() );
		assertEquals( string( R.string.tip_01 ), ShadowToast.getTextOfLatestToast() );
	}
	
	@Test
	public void everyShakeWhileResumedPlaysARandomAnimalAndASlowMoveDoesNot() throws InterruptedException
	{
		answerFirstStart();
		// Created but not yet resumed, so the accelerometer can be added before resume, after
		// which the listener list is checked.
		ActivityController<AcAnimalsShaker> controller = Robolectric.buildActivity( AcAnimalsShaker.class ).create();
		SensorManager sensors = ( SensorManager ) controller.get().getSystemService( Activity.SENSOR_SERVICE );
		Sensor accelerometer = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
		shadowOf( sensors ).addSensor( accelerometer );
		controller.start().resume();
		assertFalse( shadowOf( sensors ).getListeners().isEmpty() );
		
		// About ten readings of near-gravity on z alone, each 0.01 apart; a change that slow must
		// play nothing.
		for( float z = 9.8f; z < 9.9f; z += 0.01f )
		{
			shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder().setSensor( accelerometer ).setValues( new float[] { 0, 0, z } ).build() );
			Thread.sleep( 120 );
		}
		assertTrue( mPlayers.isEmpty() );
		
		for( int shake = 1; shake <= 20; shake++ )
		{
			// Odd shakes push -30 on every axis and even ones +30, so each reading swings 60 per
			// axis from the one before.
			float force = shake % 2 == 0 ? 30 : -30;
			shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder().setSensor( accelerometer ).setValues( new float[] { force, force, force } ).build() );
			Thread.sleep( 120 );
			// After shake n there must be exactly n players: one sound per shake, none skipped or
			// doubled.
			assertEquals( shake, mPlayers.size() );
			// The range accepts any id from bear's to frog's; bear and frog sort first and last
			// among the twelve sound names.
			assertTrue( soundPlaying() >= R.raw.bear && soundPlaying() <= R.raw.frog );
		}
		
		controller.pause();
		assertTrue( shadowOf( sensors ).getListeners().isEmpty() );
	}
	
	@Test
	public void plusOpensNewsWhoseDownloadOpensTheFullVersion()
	{
		AcNews news = open( clicked( R.id.b_plus ), AcNews.class );
		news.findViewById( R.id.btn_news_download ).performClick();
		assertTrue( saved( AcNews.KEY_NEWS ) );
		// Download saves the news flag, opens a market search for the full version's package and
		// closes the news screen.
		assertEquals( Uri.parse( "market://search?q=pname:com.welvalix.ani.plus.activity" ), shadowOf( news ).getNextStartedActivity().getData() );
		assertTrue( news.isFinishing() );
		
		// With activity checking on, starting an intent that no installed activity handles throws
		// ActivityNotFoundException; no market app exists here, so download must show the
		// market_not_available toast instead.
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		news = open( clicked( R.id.b_plus ), AcNews.class );
		news.findViewById( R.id.btn_news_download ).performClick();
		assertEquals( string( R.string.market_not_available ), ShadowToast.getTextOfLatestToast() );
		
		news.findViewById( R.id.btn_news_skip ).performClick();
		assertTrue( news.isFinishing() );
		assertEquals( Activity.RESULT_CANCELED, shadowOf( news ).getResultCode() );
	}
	
	@Test
	public void applicationsOpensThePublishersSearch()
	{
		Intent search = shadowOf( clicked( R.id.b_applications ) ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, search.getAction() );
		assertEquals( Uri.parse( "market://search?q=pub:\"Sample%20Publisher\"" ), search.getData() );
		
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		clicked( R.id.b_applications );
		assertEquals( string( R.string.market_not_available ), ShadowToast.getTextOfLatestToast() );
	}
	
	@Test
	public void toneeAndFacebookOpenTheirPages()
	{
		Intent web = shadowOf( clicked( R.id.b_tonee ) ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, web.getAction() );
		assertEquals( Uri.parse( "http://www.sample-site.example" ), web.getData() );
		assertEquals( Uri.parse( "http://www.facebook.com/SamplePage" ), shadowOf( clicked( R.id.b_facebook ) ).getNextStartedActivity().getData() );
	}
	
	@Test
	public void shareSavesTheAdvertAndOffersAChooser() throws IOException
	{
		// Tapping share writes the advert image to external storage before it starts the chooser,
		// so the file can be read right away.
		Intent chooser = shadowOf( clicked( R.id.b_share ) ).getNextStartedActivity();
		File advert = new File( Environment.getExternalStorageDirectory(), "SampleShare/ani_shaker_lite.jpg" );
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read, which is enough for the MIME type without decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream( new FileInputStream( advert ), null, options );
		assertEquals( "image/jpeg", options.outMimeType );
		
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
		assertEquals( string( R.string.share_on ), chooser.getStringExtra( Intent.EXTRA_TITLE ) );
		Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( Intent.ACTION_SEND, send.getAction() );
		assertEquals( string( R.string.share_subject ), send.getStringExtra( Intent.EXTRA_SUBJECT ) );
		assertEquals( string( R.string.share_descr ), send.getStringExtra( Intent.EXTRA_TEXT ) );
		assertEquals( Uri.fromFile( advert ), send.getParcelableExtra( Intent.EXTRA_STREAM ) );
	}
	
	@Test
	public void aboutOpensAndBackClosesIt()
	{
		AcAbout about = open( clicked( R.id.b_about ), AcAbout.class );
		about.findViewById( R.id.btn_back ).performClick();
		assertTrue( about.isFinishing() );
	}
	
	/**
	 * A fresh main screen with the first start answered, tapped once and returned so callers can
	 * read what it started.
	 */
	private static AcAnimalsShaker clicked( final int id )
	{
		AcAnimalsShaker main = start();
		main.findViewById( id ).performClick();
		return main;
	}
}
