/*
 * Finder pattern center with its estimated module size; aboutEquals uses the same tolerance as
 * AlignmentPattern, but merging keeps no count.
 */
package app.pattern;

import barcode.ResultPoint2;

/**
 * 編碼二維碼條碼格式中的尋找式。
 */
public final class FinderPattern extends ResultPoint2 {

  public final float estimatedModuleSize;

  public FinderPattern(float posX, float posY, float estimatedModuleSize) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
  }

  /**
   * @param moduleSize 估計模組大小
   * @param i 圖片 Y 軸座標
   * @param j 圖片 X 軸座標
   * @return true 如果此項目與指定的點和模組大小差不多
   */
  public boolean aboutEquals(float moduleSize, float i, float j) {
    if (Math.abs(i - getY()) <=
            moduleSize && Math.abs(j - getX()) <= moduleSize) {
      float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
      return (moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize);
    }
    return false;
  }

  /**
   * 結合兩個在相同位置的估計位置，以取最準確的那個項目。
   */
  public FinderPattern combineEstimate(float i, float j, float newModuleSize) {
    // Plain midpoint, so each new sighting weighs as much as everything merged before; e.g. x 10
    // and 14 give 12, and a third sighting at 16 then gives 14.
    float combinedX = (getX() + j) / 2.0f;
    float combinedY = (getY() + i) / 2.0f;
    float combinedModuleSize = (estimatedModuleSize + newModuleSize) / 2.0f;
    return new FinderPattern(combinedX, combinedY, combinedModuleSize);
  }

}
