/*
 * Runs the main screen: twelve animal buttons each fade and play their own raw sound, while the
 * other buttons fade and open news, the newspaper signup, about, a web page, a store search or a
 * share chooser. While the activity is in the foreground it listens to the accelerometer, and a
 * fast enough shake plays a random animal sound through the same player. onActivityResult closes
 * the app when the EULA request comes back cancelled. Sharing first writes a bundled advert image
 * to external storage and then offers that file to other apps.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welvalix.ani.lite.interfaces.IComponentsInitialize;
import com.welvalix.ani.lite.interfaces.IFunctionality;
import com.welvalix.ani.lite.interfaces.IShaker;
import com.welvalix.ani.lite.interfaces.IShare;
import com.welvalix.ani.lite.player.AnimalsPlayer;
import com.welvalix.ani.lite.preference.options.SharedOptions;
import com.welvalix.ani.lite.values.Values;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class AcAnimalsShaker extends Activity implements IComponentsInitialize,
		IFunctionality, IShare, IShaker, SensorListener, OnClickListener
{
	// animals constants
	private static final int ANIMAL_SOUND_BEAR = 1;
	private static final int ANIMAL_SOUND_BIRD = 3;
	private static final int ANIMAL_SOUND_CAT = 4;
	private static final int ANIMAL_SOUND_COW = 5;
	private static final int ANIMAL_SOUND_CROCODILE = 6;
	private static final int ANIMAL_SOUND_DOG = 7;
	private static final int ANIMAL_SOUND_DOLPHIN = 8;
	private static final int ANIMAL_SOUND_DUCK = 9;
	private static final int ANIMAL_SOUND_ELEPHANT = 10;
	private static final int ANIMAL_SOUND_FOX = 11;
	private static final int ANIMAL_SOUND_FROG = 12;
	/**
	 * Declared last but fills value 2, so the keys run from 1 to 12 with no gaps;
	 * randomAnimalVoice relies on that so every draw matches a case.
	 */
	private static final int ANIMAL_SOUND_YELLOWBIRD = 2;
	
	/**
	 * Subfolder under the external storage root that saveAdvertiseToFile creates and writes into;
	 * the leading and trailing slashes let it be concatenated straight onto the root path.
	 */
	private static final String FOLDER = "/SampleShare/";
	/**
	 * Must equal the number of ANIMAL_SOUND keys, because the switch in randomAnimalVoice has no
	 * default and an unmatched draw plays nothing.
	 */
	private static final int MAX_ANIMALS = 12;
	
	/**
	 * The name is fixed, so every share overwrites the image written by the previous one.
	 */
	private static final String NOTE_NAME = "ani_shaker_lite.jpg";
	
	/**
	 * Compared with the scaled value computed in onSensorChanged rather than a physical unit; the
	 * worked example is there.
	 */
	private static final int SHAKE_THRESHOLD = 800;
	
	// accelerometer settings
	private SensorManager sensorMgr;
	/**
	 * Previous accepted accelerometer reading; these start at zero, so the first accepted sample
	 * is measured against (0, 0, 0).
	 */
	private float last_x;
	private float last_y;
	private float last_z;
	private float x;
	private float y;
	private float z;
	/**
	 * Time of the last accepted sample in ms; -1 lets the first event pass the 100 ms gate, and
	 * the resulting huge time difference keeps that first speed far below the threshold.
	 */
	private long lastUpdate = -1;
	
	// GUI views
	private ImageButton mButtonAbout;
	private ImageButton mButtonApplications;
	private ImageButton mButtonBear;
	private ImageButton mButtonBird;
	private ImageButton mButtonCat;
	private ImageButton mButtonCow;
	private ImageButton mButtonCrocodile;
	private ImageButton mButtonDog;
	private ImageButton mButtonDolphin;
	private ImageButton mButtonDuck;
	private ImageButton mButtonElephant;
	private ImageButton mButtonFacebook;
	private ImageButton mButtonFox;
	private ImageButton mButtonFrog;
	private ImageButton mButtonNewspaper;
	private ImageButton mButtonPlus;
	private ImageButton mButtonShare;
	private ImageButton mButtonTonee;
	private ImageButton mButtonYellowBird;
	
	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// Must come before setContentView below, or the platform throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.main );
		initComponents();
		
		SharedOptions.checkNews( this );
		SharedOptions.checkNewspaper( this );
		SharedOptions.checkEULA( this );
	}
	
	/**
	 * Looks up every button from R.layout.main and routes all clicks to onClick; it has to run
	 * after setContentView, because before that findViewById returns null and the
	 * setOnClickListener calls would throw.
	 */
	@Override
	public void initComponents()
	{
		// get animal images
		mButtonBear = ( ImageButton ) findViewById( R.id.b_bear );
		mButtonYellowBird = ( ImageButton ) findViewById( R.id.b_yellow_bird );
		mButtonBird = ( ImageButton ) findViewById( R.id.b_blue_bird );
		mButtonCat = ( ImageButton ) findViewById( R.id.b_cat );
		mButtonCow = ( ImageButton ) findViewById( R.id.b_cow );
		mButtonCrocodile = ( ImageButton ) findViewById( R.id.b_crocodile );
		mButtonDog = ( ImageButton ) findViewById( R.id.b_dog );
		mButtonDolphin = ( ImageButton ) findViewById( R.id.b_dolphin );
		mButtonDuck = ( ImageButton ) findViewById( R.id.b_duck );
		mButtonElephant = ( ImageButton ) findViewById( R.id.b_elephant );
		mButtonFox = ( ImageButton ) findViewById( R.id.b_fox );
		mButtonFrog = ( ImageButton ) findViewById( R.id.b_frog );
		
		// get the rest buttons
		mButtonPlus = ( ImageButton ) findViewById( R.id.b_plus );
		mButtonApplications = ( ImageButton ) findViewById( R.id.b_applications );
		mButtonNewspaper = ( ImageButton ) findViewById( R.id.b_newspaper );
		mButtonTonee = ( ImageButton ) findViewById( R.id.b_tonee );
		mButtonShare = ( ImageButton ) findViewById( R.id.b_share );
		mButtonFacebook = ( ImageButton ) findViewById( R.id.b_facebook );
		mButtonAbout = ( ImageButton ) findViewById( R.id.b_about );
		
		// add click listeners
		mButtonBear.setOnClickListener( this );
		mButtonYellowBird.setOnClickListener( this );
		mButtonBird.setOnClickListener( this );
		mButtonCat.setOnClickListener( this );
		mButtonCow.setOnClickListener( this );
		mButtonCrocodile.setOnClickListener( this );
		mButtonDog.setOnClickListener( this );
		mButtonDolphin.setOnClickListener( this );
		mButtonDuck.setOnClickListener( this );
		mButtonElephant.setOnClickListener( this );
		mButtonFox.setOnClickListener( this );
		mButtonFrog.setOnClickListener( this );
		mButtonPlus.setOnClickListener( this );
		mButtonApplications.setOnClickListener( this );
		mButtonNewspaper.setOnClickListener( this );
		mButtonTonee.setOnClickListener( this );
		mButtonShare.setOnClickListener( this );
		mButtonFacebook.setOnClickListener( this );
		mButtonAbout.setOnClickListener( this );
	}
	
	@Override
	public void onClick( final View v )
	{
		// SharedOptions.checkTip01 runs before any button is matched, so every click, animal or
		// not, goes through it.
		SharedOptions.checkTip01( this );
		// Buttons are matched by identity against the stored fields; a view that matches none of
		// them is ignored.
		if( v == mButtonBear )
		{
			play( mButtonBear, R.raw.bear );
		}
		else if( v == mButtonYellowBird )
		{
			play( mButtonYellowBird, R.raw.bird_yellow );
		}
		else if( v == mButtonBird )
		{
			play( mButtonBird, R.raw.bird );
		}
		else if( v == mButtonCat )
		{
			play( mButtonCat, R.raw.cat );
		}
		else if( v == mButtonCow )
		{
			play( mButtonCow, R.raw.cow );
		}
		else if( v == mButtonCrocodile )
		{
			play( mButtonCrocodile, R.raw.crocodile );
		}
		else if( v == mButtonDog )
		{
			play( mButtonDog, R.raw.dog );
		}
		else if( v == mButtonDolphin )
		{
			play( mButtonDolphin, R.raw.dolphin );
		}
		else if( v == mButtonDuck )
		{
			play( mButtonDuck, R.raw.duck );
		}
		else if( v == mButtonElephant )
		{
			play( mButtonElephant, R.raw.elephant );
		}
		else if( v == mButtonFox )
		{
			play( mButtonFox, R.raw.fox );
		}
		else if( v == mButtonFrog )
		{
			play( mButtonFrog, R.raw.frog );
		}
		else if( v == mButtonPlus )
		{
			// Non-animal buttons get the same fade as animal buttons but no sound, then open their
			// target.
			fadeInOtherButtons( mButtonPlus );
			showNews();
		}
		else if( v == mButtonApplications )
		{
			fadeInOtherButtons( mButtonApplications );
			Values.applicationSearch( this, Values.MORE_APPS );
		}
		else if( v == mButtonNewspaper )
		{
			fadeInOtherButtons( mButtonNewspaper );
			showNewspaper();
		}
		else if( v == mButtonTonee )
		{
			fadeInOtherButtons( mButtonTonee );
			Values.webSite( this, "http://www.sample-site.example" );
		}
		else if( v == mButtonShare )
		{
			fadeInOtherButtons( mButtonShare );
			share();
		}
		else if( v == mButtonFacebook )
		{
			fadeInOtherButtons( mButtonFacebook );
			Values.webSite( this, "http://www.facebook.com/SamplePage" );
		}
		else if( v == mButtonAbout )
		{
			fadeInOtherButtons( mButtonAbout );
			showAbout();
		}
	}
	
	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		// close the app when the EULA was declined
		if( requestCode == SharedOptions.EXTRA_EULA )
		{
			if( resultCode == RESULT_CANCELED )
			{
				finish();
			}
		}
	}
	
	
	private void showNews()
	{
		Intent i = new Intent( this, AcNews.class );
		startActivity( i );
	}
	
	private void showNewspaper()
	{
		Intent i = new Intent( this, AcNewspaper.class );
		startActivity( i );
	}
	
	private void showAbout()
	{
		Intent i = new Intent( this, AcAbout.class );
		startActivity( i );
	}
	
	/**
	 * Restarts the fade on the pressed button and then starts the sound; a new AnimalsPlayer is
	 * created for each press, so this class keeps no player between presses.
	 */
	@Override
	public void play( final ImageButton button, final int id )
	{
		// Fade in button
		Animation animationFade = AnimationUtils.loadAnimation( this, R.anim.fade );
		animationFade.reset();
		button.startAnimation( animationFade );
		
		// Play voice
		AnimalsPlayer player = new AnimalsPlayer();
		player.playSong( this, id );
	}
	
	@Override
	public void fadeInOtherButtons( final ImageButton button )
	{
		// Fade in button
		Animation animationFade = AnimationUtils.loadAnimation( this, R.anim.fade );
		animationFade.reset();
		
		button.startAnimation( animationFade );
	}
	
	/**
	 * Plays the sound with no animation; randomAnimalVoice calls it because a shake has no button
	 * to highlight.
	 */
	@Override
	public void playShake( final int id )
	{
		/** Shaking play voice */
		AnimalsPlayer player = new AnimalsPlayer();
		player.playSong( this, id );
	}
	
	/**
	 * Draws a key from 1 to 12 and plays the matching sound; for example, nextInt returning 6
	 * gives key 7, the dog sound.
	 */
	@Override
	public void randomAnimalVoice()
	{
		// get the random animal voice
		final int key = new Random().nextInt( MAX_ANIMALS ) + 1;
		
		// check for the animal
		switch( key )
		{
			case ANIMAL_SOUND_BEAR:
			{
				playShake( R.raw.bear );
				break;
			}
			case ANIMAL_SOUND_YELLOWBIRD:
			{
				playShake( R.raw.bird_yellow );
				break;
			}
			case ANIMAL_SOUND_BIRD:
			{
				playShake( R.raw.bird );
				break;
			}
			case ANIMAL_SOUND_CAT:
			{
				playShake( R.raw.cat );
				break;
			}
			case ANIMAL_SOUND_COW:
			{
				playShake( R.raw.cow );
				break;
			}
			case ANIMAL_SOUND_CROCODILE:
			{
				playShake( R.raw.crocodile );
				break;
			}
			case ANIMAL_SOUND_DOG:
			{
				playShake( R.raw.dog );
				break;
			}
			case ANIMAL_SOUND_DOLPHIN:
			{
				playShake( R.raw.dolphin );
				break;
			}
			case ANIMAL_SOUND_DUCK:
			{
				playShake( R.raw.duck );
				break;
			}
			case ANIMAL_SOUND_ELEPHANT:
			{
				playShake( R.raw.elephant );
				break;
			}
			case ANIMAL_SOUND_FOX:
			{
				playShake( R.raw.fox );
				break;
			}
			case ANIMAL_SOUND_FROG:
			{
				playShake( R.raw.frog );
				break;
			}
		}
	}
	
	/** save the Apps advertise to the File */
	@Override
	public File saveAdvertiseToFile()
	{
		// Decodes the bundled advert drawable, writes it as a JPEG at quality 100 to
		// FOLDER/NOTE_NAME on external storage and returns that file, or returns null if opening
		// or writing fails.
		Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.animals_shaker_lite_sell );
		
		File dir = new File( Environment.getExternalStorageDirectory().toString().concat( FOLDER ) );
		// If the folder still does not exist after mkdirs, opening the stream below fails with
		// FileNotFoundException and the method returns null.
		dir.mkdirs();
		File note = new File( dir, NOTE_NAME );
		OutputStream output;
		try
		{
			output = new FileOutputStream( note );
			// The inner finally closes the stream even when compress or flush throws; the outer
			// catches then turn any such failure into null.
			try
			{
				bitmap.compress( Bitmap.CompressFormat.JPEG, 100, output );
				output.flush();
			}
			finally
			{
				output.close();
			}
		}
		catch( FileNotFoundException e )
		{
			e.printStackTrace();
			return null;
		}
		catch( IOException e )
		{
			e.printStackTrace();
			return null;
		}
		
		return note;
	}
	
	/** share the apps */
	@Override
	public void share()
	{
		// A null file means the image could not be written, so the user gets the error toast and
		// nothing is sent.
		File advert = saveAdvertiseToFile();
		if( advert == null )
		{
			Toast.makeText( this, getString( R.string.share_err ), Toast.LENGTH_SHORT ).show();
			return;
		}
		Intent intent = new Intent();
		intent.setAction( Intent.ACTION_SEND );
		intent.putExtra( Intent.EXTRA_SUBJECT, getString( R.string.share_subject ) );
		intent.putExtra( Intent.EXTRA_TEXT, getString( R.string.share_descr ) );
		intent.setType( "image/*" );
		// The Uri points at the JPEG just written to external storage, which the receiving app
		// reads from there.
		intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( advert ) );
		try
		{
			// Wrapped in a chooser so the user picks the target; any failure to start it shows the
			// same error toast as a failed save.
			startActivity( Intent.createChooser( intent, getString( R.string.share_on ) ) );
		}
		catch( Exception e )
		{
			Toast.makeText( this, getString( R.string.share_err ), Toast.LENGTH_SHORT ).show();
		}
	}
	
	@Override
	public void shakerON()
	{
		sensorMgr = ( SensorManager ) getSystemService( SENSOR_SERVICE );
		// registerListener returns false when the device has no accelerometer.
		boolean accelSupported = sensorMgr.registerListener( this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME );
		if( !accelSupported )
		{
			// no accelerometer on this device
			sensorMgr.unregisterListener( this, SensorManager.SENSOR_ACCELEROMETER );
		}
	}
	
	@Override
	public void shakerOFF()
	{
		// sensorMgr is set only by shakerON and cleared here, so repeated shakerOFF calls after
		// the first do nothing.
		if( sensorMgr != null )
		{
			sensorMgr.unregisterListener( this, SensorManager.SENSOR_ACCELEROMETER );
			sensorMgr = null;
		}
	}
	
	@Override
	protected void onPause()
	{
		// Listening stops while paused and restarts in onResume, so shakes play sounds only while
		// this screen is in the foreground.
		shakerOFF();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		shakerON();
		super.onResume();
	}
	
	/**
	 * Accuracy changes are ignored; SensorListener requires the method.
	 */
	@Override
	public void onAccuracyChanged( final int sensor, final int accuracy )
	{
		
	}
	
	@Override
	public void onSensorChanged( final int sensor, final float[] values )
	{
		// Only accelerometer events are used; anything else falls through with no effect.
		if( sensor == SensorManager.SENSOR_ACCELEROMETER )
		{
			long curTime = System.currentTimeMillis();
			// only allow one update every 100ms.
			if((curTime - lastUpdate) > 100 )
			{
				// diffTime is at least 101 here, so the division below never divides by zero.
				long diffTime = ( curTime - lastUpdate );
				lastUpdate = curTime;
				
				x = values[ SensorManager.DATA_X ];
				y = values[ SensorManager.DATA_Y ];
				z = values[ SensorManager.DATA_Z ];
				
				// Speed is the change in the sum of the three axes divided by the elapsed ms,
				// times 10000; for example, a sum change of 12 over 120 ms gives 12 / 120 * 10000
				// = 1000, which is above 800, so a sound plays.
				float speed = Math.abs( x + y + z - last_x - last_y - last_z ) / diffTime * 10000;
				if( speed > SHAKE_THRESHOLD )
				{
					randomAnimalVoice();
				}
				// The previous values are updated whether or not a sound played, so each check
				// compares against the last accepted sample.
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}
}
