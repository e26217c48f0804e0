/*
 * Gson-mapped holder carrying one SongDetail, read from the JSON key song.
 */
package app.song;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.message.model.SongDetail;

public class SongWrapper {

    @SerializedName("song") public SongDetail song;

}
