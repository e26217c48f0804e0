/*
 * Hands out fixed-size byte chunks and takes them back for reuse; obtain and recycle both lock the
 * shared list, so several threads can share one pool.
 */
package com.kwai.logger.io;

import java.util.LinkedList;

public class ChunkPool {

  public static class Chunk {
    public byte[] bytes;
    public int length;
  }

  private final LinkedList<ChunkPool.Chunk> pool;
  private final int chunkSize;

  public ChunkPool(int requestSize) {
    pool = new LinkedList<>();
    this.chunkSize = requestSize;
  }

  public ChunkPool.Chunk obtain() {
    synchronized (pool) {
      if (pool.isEmpty()) {
        return newChunk(chunkSize);
      }
      return pool.pop();
    }
  }

  public final ChunkPool.Chunk newChunk(int requestSize) {
    ChunkPool.Chunk chunk = new ChunkPool.Chunk();
    chunk.bytes = new byte[requestSize];
    chunk.length = 0;
    return chunk;
  }

  public void recycle(ChunkPool.Chunk chunk) {
    synchronized (pool) {
      // The pool holds at most ten chunks; a chunk recycled beyond that is simply not kept.
      if (pool.size() >= 10) return;
      pool.add(chunk);
    }
  }

}
