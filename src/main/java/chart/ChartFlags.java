/*
 * Shared int constants one through four that implementers can use unqualified.
 */
package chart;

/**
 * @Title: ChartFlags
 */
public interface ChartFlags {
  int TYPE_ONE = 1;
  int TYPE_TWO = 2;
  int TYPE_THREE = 3;
  int TYPE_FOUR = 4;
}
