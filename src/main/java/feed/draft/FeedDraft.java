/*
 * Mutable draft of a feed item: author, feed info, music, title, and int duration and type; source
 * and sourceText start as empty strings, not null.
 */
package feed.draft;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class FeedDraft {
  public AuthorInfo author;
  public BaseFeedInfo feed;
  public int duration;
  public int type;

  public String source = "";
  public String sourceText = "";
  public String title;

  public SongCenterMusicInfo music;
}
