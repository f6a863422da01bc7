/*
 * Declares four operations on image buttons and sound resource ids, and implementers supply all
 * behaviour.
 */
package com.welvalix.ani.lite.interfaces;

import android.widget.ImageButton;

public interface IFunctionality {
    void play(ImageButton animalButton, int source);
    void fadeInOtherButtons(ImageButton buttonFadeOut);
    void randomAnimalVoice();
    void playShake(int soundResId);
}
