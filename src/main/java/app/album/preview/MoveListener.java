/*
 * Receives the source and target adapter positions for each drag move.
 */
package app.album.preview;

public interface MoveListener {
  void onItemMove(int fromPosition, int toPosition);

}
