/*
 * Image point with an estimated module size and a count of merged sightings, used to match and
 * average repeated detections of one alignment pattern.
 */
package app.pattern;

import barcode.ResultPoint2;

/**
 * 用來對齊 QR 代碼並且找出圖片中透視扭曲的量。
 */
public final class AlignmentPattern extends ResultPoint2 {

	public final float estimatedModuleSize;
	public final int count;
	
	public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
		this(posX, posY, estimatedModuleSize, 1);
	}
	
	public AlignmentPattern(float posX, float posY, float estimatedModuleSize, int count) {
		super(posX, posY);
		this.estimatedModuleSize = estimatedModuleSize;
		this.count = count; 
	}

	public int getCount() {
		return count;
	}

	/**
	 * @param moduleSize 估計模組大小
	 * @param i 圖片 Y 軸座標
	 * @param j 圖片 X 軸座標
	 * @return true 如果此項目與指定的點和模組大小差不多
	 */
	public boolean aboutEquals(float moduleSize, float i, float j) {
		// Matches when the point lies within one module size on both axes and the sizes differ by
		// at most 1 or by at most the stored estimate; e.g. stored 4 and query 6 differ by 2, so
		// they match.
		if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
			float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
			return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
		}
		return false;
	}
	
	
	/**
	 * 結合兩個在相同位置的估計位置，以取最準確的那個項目。
	 */
	public AlignmentPattern combineEstimate(float i, float j, float newModuleSize) {
		// Returns a new count-weighted average rather than mutating this one; e.g. count 3 at x 10
		// plus j 14 gives (30+14)/4 = 11 with count 4.
		int combinedCount = count + 1;
		float combinedX = (count * getX() + j) / combinedCount;
		float combinedY = (count * getY() + i) / combinedCount;
		float combinedModuleSize = (count * estimatedModuleSize + newModuleSize) / combinedCount;
		return new AlignmentPattern(combinedX, combinedY, combinedModuleSize, combinedCount);
	}

	public float getEstimatedModuleSize() {
		return estimatedModuleSize;
	}

}
