/*
 * Stand-in for the Westeros face-effect plugin (com.kwai.video.westeros.v2.faceless.FacelessPlugin), which no
 * registry serves: it hands out its face-effect controller; the native plugin is not rebuilt. The Westeros
 * stand-in extends it, as the record pages hand the engine to the filter handlers that take this plugin.
 */
package com.kwai.video.westeros.v2.faceless;

import com.kwai.video.westeros.FaceMagicController;

public class FacelessPlugin {
    private final FaceMagicController faceMagicController = new FaceMagicController();

    public FaceMagicController getFaceMagicController() {
        return faceMagicController;
    }
}
