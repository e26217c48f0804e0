/*
 * Plain holder pairing a byte array with an int length count.
 */
package app.audio.buffer;

/**
 * 封装一片buffer信息
 */
public class AudioChunk {
  public byte[] data;
  public int length;
}
