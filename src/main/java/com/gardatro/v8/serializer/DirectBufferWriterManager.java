/*
 * Hands out direct-buffer writers from a fixed pool of eight slots that the whole process shares.
 * Callers reach the pool through the lazily created singleton and getFreeDirectBufferWriter, which
 * picks one of two scan routines by the volatile isOpt flag (true at start, so V2 runs unless
 * switched off). Each routine fills an empty slot on first use under the class lock. It registers
 * the new buffer with native code by slot index through syncSerializerToNative and only then
 * stores it, so a slot is filled at most once. A writer is handed out only when its markInUse()
 * returns true; otherwise callers get null.
 */
package com.gardatro.v8.serializer;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8;

import java.nio.ByteBuffer;

public class DirectBufferWriterManager {
    public static final String TAG = "DirectBufferManager";
    public static final int DEFAULT_DIRECT_BUFFER_CNT = 8;
    /**
     * First size argument passed to each pooled DirectBufferWriter; the second, MAX_CAPACITY, is
     * four times it: 32768 × 4 = 131072.
     */
    public static final int SERIALIZER_CAPACITY = 32768;
    public static final int MAX_CAPACITY = SERIALIZER_CAPACITY * 4;
    public static volatile DirectBufferWriterManager instance;
    public volatile boolean isOpt = true;
    /**
     * Static, so every manager shares the same eight slots; a slot stays null until the first scan
     * that reaches it creates its writer, and nothing here clears it again.
     */
    public static DirectBufferWriter[] sDefaultByteBuffers = new DirectBufferWriter[DEFAULT_DIRECT_BUFFER_CNT];

    public static DirectBufferWriterManager getInstance() {
        // In every method here, a PatchProxy result other than PatchProxyResult.class replaces the
        // method's own result.
        Object $new = PatchProxy.apply(null, null, DirectBufferWriterManager.class, "4");
        if ($new != PatchProxyResult.class) {
            return (DirectBufferWriterManager) $new;
        }
        if (null == instance) {
            synchronized (DirectBufferWriterManager.class) {
                if (null == instance) {
                    instance = new DirectBufferWriterManager();
                }
            }
        }
        return instance;
    }

    public DirectBufferWriter getFreeDirectBufferWriter() {
        Object $new = PatchProxy.apply(null, this, DirectBufferWriterManager.class, "1");
        if ($new != PatchProxyResult.class) {
            return (DirectBufferWriter) $new;
        }
        if (isOpt) {
            return getFreeDirectBufferWriterV2();
        } else {
            return getFreeDirectBufferWriterV1();
        }
    }

    /**
     * 获取空闲的 DirectBufferWriter，不存在时临时创建
     */
    public DirectBufferWriter getFreeDirectBufferWriterV1() {
        Object $new = PatchProxy.apply(null, this, DirectBufferWriterManager.class, "2");
        if ($new != PatchProxyResult.class) {
            return (DirectBufferWriter) $new;
        }
        // Slots are tried in order 0 to 7, so the lowest claimable slot wins; the unlocked read is
        // rechecked inside the lock so two threads can't both create slot i.
        for (int i = 0; i < DEFAULT_DIRECT_BUFFER_CNT; i++) {
            DirectBufferWriter tmpByteBuffer = null;
            try {
                tmpByteBuffer = sDefaultByteBuffers[i];
                if (tmpByteBuffer == null) {
                    DirectBufferWriter directBufferWriter = null;
                    synchronized (DirectBufferWriterManager.class) {
                        tmpByteBuffer = sDefaultByteBuffers[i];
                        if (tmpByteBuffer == null) {
                            tmpByteBuffer = new DirectBufferWriter(SERIALIZER_CAPACITY, MAX_CAPACITY, i);
                            directBufferWriter = tmpByteBuffer;
                            syncSerializerToNative(directBufferWriter.getByteBuffer(), i, directBufferWriter.getOffset());
                            sDefaultByteBuffers[i] = tmpByteBuffer;
                            new StringBuilder().append("allocate new buffer ").append(i);
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("get free direct buffer fail, index is ").append(i);
            }
            // A slot that exists but fails markInUse() is skipped; null after all eight means
            // every slot was busy or could not be created.
            if (tmpByteBuffer != null && tmpByteBuffer.markInUse()) {
                return tmpByteBuffer;
            }
        }
        return null;
    }

    /**
     * 获取空闲的 DirectBufferWriter，不存在时在锁内再次检查后临时创建
     */
    public DirectBufferWriter getFreeDirectBufferWriterV2() {
        Object $new = PatchProxy.apply(null, this, DirectBufferWriterManager.class, "3");
        if ($new != PatchProxyResult.class) {
            return (DirectBufferWriter) $new;
        }
        // Same scan as V1; inside the lock an already stored slot is taken as is, so a thread that
        // lost the race reuses the winner's writer instead of building another.
        for (int i = 0; i < DEFAULT_DIRECT_BUFFER_CNT; i++) {
            DirectBufferWriter tmpByteBuffer = null;
            try {
                tmpByteBuffer = sDefaultByteBuffers[i];
                if (tmpByteBuffer == null) {
                    synchronized (DirectBufferWriterManager.class) {
                        if (sDefaultByteBuffers[i] != null) {
                            tmpByteBuffer = sDefaultByteBuffers[i];
                        } else {
                            tmpByteBuffer = new DirectBufferWriter(SERIALIZER_CAPACITY, MAX_CAPACITY, i);
                            // Native registration comes before the slot is stored, so no thread
                            // can take this writer from the array before native code knows its
                            // index; the writer's offset is what goes in as size.
                            syncSerializerToNative(tmpByteBuffer.getByteBuffer(), i, tmpByteBuffer.getOffset());
                            sDefaultByteBuffers[i] = tmpByteBuffer;
                            new StringBuilder().append("allocate new buffer ").append(i);
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("get free direct buffer fail, index is ").append(i);
            }
            if (tmpByteBuffer != null && tmpByteBuffer.markInUse()) {
                return tmpByteBuffer;
            }
        }
        return null;
    }

    public void preload() {
        if (PatchProxy.applyVoid(null, this, DirectBufferWriterManager.class, "5")) {
            return;
        }
        // 仅仅让程序预先创建实例
        DirectBufferWriter directBufferWriter = getFreeDirectBufferWriter();
        if (directBufferWriter != null) {
            directBufferWriter.reset();
        }
    }

    public void setDirectBufferOptSwitch(boolean valueSwitch) {
        this.isOpt = valueSwitch;
    }

    public void syncSerializerToNative(ByteBuffer buffer, int index, int size) {
        if (PatchProxy.isSupport(DirectBufferWriterManager.class) && PatchProxy.applyVoidThreeRefs(buffer, index, size, this, DirectBufferWriterManager.class, "6")) {
            return;
        }
        V8._syncSerializerToNative(buffer, index, size);
    }
}
