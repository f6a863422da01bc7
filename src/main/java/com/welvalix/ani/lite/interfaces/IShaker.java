/*
 * Declares a paired on and off switch with no arguments or results.
 */
package com.welvalix.ani.lite.interfaces;

public interface IShaker {
    void shakerON();
    void shakerOFF();
}
