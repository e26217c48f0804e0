/*
 * Empty FilterMarker implementation, used as the CREATOR value of GamePoseDance.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import com.velbeno.plugin.magicemoji.creator.FilterMarker;

final class GamePoseCreator implements FilterMarker {
}
