/*
 * Empty marker type implementing FilterMarker, with no members of its own.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import com.velbeno.plugin.magicemoji.creator.FilterMarker;

final class GameFaceCreator implements FilterMarker {
}
