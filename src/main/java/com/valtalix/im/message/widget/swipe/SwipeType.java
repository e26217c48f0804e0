/*
 * Swipe states used by the sliding callbacks: none, down and right.
 */
package com.valtalix.im.message.widget.swipe;

public enum SwipeType {
    NONE, DOWN, RIGHT;
}
