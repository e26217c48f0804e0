/*
 * Stand-in for the SVGAPlayer library's click-area callback (com.opensource.svgaplayer
 * .IClickAreaListener); the library is published only on a repository this project does not reach.
 */
package com.opensource.svgaplayer;

public interface IClickAreaListener {
    void onClick(String clickKey);
}
