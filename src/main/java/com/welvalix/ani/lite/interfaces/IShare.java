package com.welvalix.ani.lite.interfaces;

import java.io.File;

public interface IShare {
    /**
     * Writes the advertisement to a file and returns that file.
     */
    File saveAdvertiseToFile();
    void share();
}
