/*
 * Defines what each image backend provides: a debug switch, loading a request into a view, and a
 * blocking download of a request to a file.
 */
package com.kwai.modules.imageloader;

import android.view.View;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface ImageLoaderStrategy  {
    void setDebugEnable(boolean enable);
    void loadImage(View requester, ImageRequest2 imageRequest);
    File downloadImageToFile(ImageRequest2 imageRequest) throws ExecutionException, InterruptedException;
}
