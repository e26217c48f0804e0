/*
 * One lyric line with a start time, a duration and its text, exposed through TimedCaption and
 * ordered by start position. compareTo and setDuration first hand the call to PatchProxy and use
 * any result it returns.
 */
package app.lyric.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import feed.model.TimedCaption;

public class LyricLine implements TimedCaption {
  public long timeStamp;
  public int duration;
  public String text;

  @Override
  public long getPosition() {
    return timeStamp;
  }

  @Override
  public int compareTo(TimedCaption other) {
    // Any result other than the PatchProxyResult sentinel replaces the normal comparison.
    Object value = PatchProxy.applyOneRefs(other, this, LyricLine.class, "2");
    if (value != PatchProxyResult.class) {
      return ((Number) value).intValue();
    }
    // The gap between start positions is narrowed to int. For example, 5000 - 2000 gives 3000, so
    // the earlier line sorts first.
    long diff = getPosition() - other.getPosition();
    return (int) diff;
  }

  public LyricLine() {
  }

  public LyricLine(long startPosition, int duration, String text) {
    this.timeStamp = startPosition;
    this.duration = duration;
    this.text = text;
  }

  public void setDuration(int duration) {
    if (PatchProxy.isSupport(LyricLine.class) && PatchProxy.applyVoidOneRefs(duration, this, LyricLine.class, "1")) {
      return;
    }
    // Durations below 1 are raised to 1, so 0 or -20 become 1. The constructor and the public
    // field assign without this clamp.
    this.duration = Math.max(duration, 1);
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public int getDuration() {
    return duration;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }
}
