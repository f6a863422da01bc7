/*
 * The launch intent comes from the package manager. Its component class is built as an Activity
 * with that intent, and the started intents are drained from the shadow until it returns null. The
 * decor view, sized by setup, is drawn into an ARGB bitmap and compressed to the file.
 */
package com.welvalix.ani.lite.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches what the manifest names as the launcher,
 * prints the screens it opens and saves a picture of its screen to target/screen.png.
 * Run by the README's start command; left out of the test run.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Null when the manifest names no launcher activity, which fails the next line with a
		// NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		Class<? extends Activity> screen = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
		Activity activity = Robolectric.buildActivity( screen, launch ).setup().get();
		System.out.println( "started " + screen.getSimpleName() );
		for( Intent opened = shadowOf( activity ).getNextStartedActivity(); opened != null; opened = shadowOf( activity ).getNextStartedActivity() )
		{
			System.out.println( "it opened " + opened.getComponent().getShortClassName() );
		}
		
		View decor = activity.getWindow().getDecorView();
		// Width and height are those the decor got when setup made it visible; a zero size makes
		// createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap( decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888 );
		decor.draw( new Canvas( picture ) );
		// The path is relative to the working directory; a missing target folder makes this throw
		// FileNotFoundException.
		OutputStream output = new FileOutputStream( "target/screen.png" );
		picture.compress( Bitmap.CompressFormat.PNG, 100, output );
		output.close();
		System.out.println( "screen saved to target/screen.png" );
	}
}
