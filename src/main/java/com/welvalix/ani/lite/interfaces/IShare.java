package com.welvalix.ani.lite.interfaces;

import java.io.File;

public interface IShare {
    /**
     * Writes the advertisement to a file and returns that file, or null when it can't be written.
     */
    File saveAdvertiseToFile();
    void share();
}
