/*
 * Stand-in for the SVGAPlayer library's parsed animation (com.opensource.svgaplayer.SVGAVideoEntity);
 * the library is published only on a repository this project does not reach. The stand-in parser
 * never produces one (it decodes nothing), so this type only carries the callers' signatures.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Frame count and frame rate of the animation (playback lasts frames * 1000 / FPS ms). */
    public int frames;
    public int FPS = 20;
}
