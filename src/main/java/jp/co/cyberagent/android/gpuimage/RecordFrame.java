/*
 * Pairs one offscreen RenderTarget with a timestamp and frame number, and forwards activate,
 * prepare and release to it. prepare must run on a GL thread before activate.
 */
package jp.co.cyberagent.android.gpuimage;

class RecordFrame
{
  public RenderTarget frameMemory;
  
  public RecordFrame(int width, int height, TextureOptions options, boolean textureOnly) {
    long l = 0;
    // Timestamp starts at 0 until the caller stamps the frame.
    this.timestamp = l;
    this.frameMemory = new RenderTarget(width, height, options, textureOnly);
  }

  public int frameNumber;

  public long timestamp;
  
  public void activate() {
    this.frameMemory.activate();
  }
  
  public void prepare() {
    this.frameMemory.prepare();
  }
  
  public void release() {
    this.frameMemory.release();
  }
}
