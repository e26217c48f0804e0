/*
 * Maps a pager's virtual position to the real position that PageChangeBridge passes to JavaScript.
 */
package zalnedex.viewpager;

public interface PositionMapper {
  int getRealPosition(int virtualPosition);
}
