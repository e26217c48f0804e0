/*
 * Names three pattern centers taken from an array in bottom-left, top-left, top-right order; the
 * array needs at least three entries, and any beyond are ignored.
 */
package app.pattern;

public final class FinderPatternInfo {

	public final AlignmentPattern bottomLeft;
	public final AlignmentPattern topLeft;
	public final AlignmentPattern topRight;

	public FinderPatternInfo(AlignmentPattern[] patternCenters) {
		this.bottomLeft = patternCenters[0];
		this.topLeft = patternCenters[1];
		this.topRight = patternCenters[2];
	}

	public AlignmentPattern getBottomLeft() {
		return bottomLeft;
	}

	public AlignmentPattern getTopLeft() {
		return topLeft;
	}

	public AlignmentPattern getTopRight() {
		return topRight;
	}
}
