/*
 * Declares one no-argument, no-result method, initComponents, for implementers to provide.
 */
package com.welvalix.ani.lite.interfaces;

public interface IComponentsInitialize {

    void initComponents();
}
