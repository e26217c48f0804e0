/*
 * Carries an Aztec detection outcome: the superclass keeps the sampled bits and corner points, and
 * this class adds whether the symbol is compact plus its data-block and layer counts, all fixed at
 * construction and exposed both as public final fields and getters.
 */
package app.aztec;

import com.google.zxing.common.b_2;

import barcode.ResultPoint2;

import barcode.detect.DetectorResult;

/**
 * 儲藏 aztec 檢測結果。除了一般資訊外，也會儲藏此 Aztec 符號是否是 compact 的，資料區塊數量，
 * 以及總共的層數。
 */
public final class AztecDetectorResult extends DetectorResult {

  public final boolean compact;
  public final int nbDatablocks;
  public final int nbLayers;

  public AztecDetectorResult(b_2 bits,
                             ResultPoint2[] points,
                             boolean compact,
                             int nbDatablocks,
                             int nbLayers){
    super(bits, points);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

  public int getNbLayers() {
    return nbLayers;
  }

  public int getNbDatablocks() {
    return nbDatablocks;
  }

  public boolean isCompact() {
    return compact;
  }

}
