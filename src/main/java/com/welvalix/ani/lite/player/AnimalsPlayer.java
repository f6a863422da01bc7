/*
 * Plays one raw sound resource at a time through a single MediaPlayer, which is reset, released
 * and cleared when playback completes or when releaseAll is called.
 */
package com.welvalix.ani.lite.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AnimalsPlayer {

	private MediaPlayer mPlayer;
    
public AnimalsPlayer(){
        this.mPlayer = null;
       
    }




public void playSong(Context c, int resourceSound)
{ 
	try {
        // A non-null player means a sound is still playing, so this request is dropped instead of
        // overlapping.
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(c, resourceSound);
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseAll();
                }
            });
            }
        }catch (Exception e){}
}
public void releaseAll()
{
    // Release Player
    if (mPlayer != null) {
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
       
    }
}

}
