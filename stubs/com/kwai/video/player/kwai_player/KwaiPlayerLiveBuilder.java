// Stand-in for the player SDK's live player builder (outside code): only its type is named (LivePlayerHelper).
package com.kwai.video.player.kwai_player;

public class KwaiPlayerLiveBuilder {
}
