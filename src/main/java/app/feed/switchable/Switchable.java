/*
 * Contract for muting or unmuting an item and asking whether it is prepared.
 */
package app.feed.switchable;

public interface Switchable {

  void setMutedState(boolean mute);

  boolean isPrepared();
}
