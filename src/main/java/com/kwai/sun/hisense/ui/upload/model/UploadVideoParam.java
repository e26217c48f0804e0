/*
 * Public-field BaseItem holding a title, lyric id, introduction, upload token, output key, public
 * flag and play time.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class UploadVideoParam extends BaseItem {
    public String title;
    public String lyricId;
    public String introduction;
    public String token;
    public String outputKey;
    public int publicFlag;
    public int playTime;
}
