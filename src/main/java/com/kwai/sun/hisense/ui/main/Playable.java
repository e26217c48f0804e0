/*
 * Single-method contract for anything that can be told to play.
 */
package com.kwai.sun.hisense.ui.main;

public interface Playable {
    void play();
}
