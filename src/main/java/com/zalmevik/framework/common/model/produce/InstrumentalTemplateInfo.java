/*
 * Holds where one instrumental template's video, audio and MIDI come from as URL manifests, their
 * matching local file paths, a music id and a sing window given in milliseconds.
 */
package com.zalmevik.framework.common.model.produce;

import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class InstrumentalTemplateInfo extends BaseItem {

    public UrlManifest videoUrl;
    public UrlManifest audioUrl;
    public UrlManifest midiUrl;
    public long singBeginMs;
    public long singEndMs;
    public String localVideoPath;
    public String localAudioPath;
    public String localMidiPath;
    public String musicId;
}
