// Stand-in for the wayne vod player SDK's data source base (outside code, not served): what a player
// is built to play.
package com.kwai.video.wayne.player.datasource;

public abstract class BaseDatasource {

    /** The address the player opens first, or null when the source has none. */
    public abstract String getPlayUrl();
}
