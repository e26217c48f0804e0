/*
 * Loads an image into an ImageView by building one request from the path, the target view, a value
 * derived from 8.0f and the placeholder resource id (passed to two builder setters), then hands it
 * to the loader with no state listener.
 */
package com.kwai.module.component.common.utils;

import android.widget.ImageView;

import com.kwai.common.android.d;
import com.kwai.common.android.j;
import com.kwai.modules.imageloader.c;
import com.kwai.modules.imageloader.f;
import com.kwai.modules.imageloader.listener.ImageLoadStateListener;
import com.kwai.modules.imageloader.model.Image;
import com.velbeno.utility.a_2;

public class ImageBindingAdapter {

    public static void loadImage(ImageView imageView, String imagePath, int imageHolder, j inter) {

        c.a(imageView,
                new f.b()
                        .a(new Image(imagePath))
                        .a(imageView)
                        .c(d.a(a_2.c, 8.0f))
                        .a(imageHolder)
                        .b(imageHolder)
                        .a((ImageLoadStateListener) null)
                        .a()
        );
    }
}
