/*
 * Holds image messages keyed by upload URI in one process-wide instance, so a later copy of the
 * same image can take the seq of the cached one. cacheImageMsg records a message; syncSeq looks up
 * the same URI and copies the seq across.
 */
package com.valtalix.im.message.cache;

import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.HashMap;

public class ImageMsgCache {

    /**
     * Capacity starts at 10; caching a second message with the same upload URI replaces the first.
     */
    private HashMap<String, ImageMsg> pendingImages = new HashMap<>(10);
    public static volatile ImageMsgCache instance;

    private ImageMsgCache() {

    }

    public static ImageMsgCache getInstance() {
        if (instance == null) {
            synchronized (ImageMsgCache.class) {
                if (instance == null)
                    instance = new ImageMsgCache();
            }
        }
        return instance;
    }

    public boolean hasPending() {
        return pendingImages.size() > 0;
    }

    public void cacheImageMsg(KwaiMsg message) {
        if (message != null && message instanceof ImageMsg) {
            pendingImages.put(((ImageMsg) message).getUploadUri(), (ImageMsg) message);
        }
    }

    /**
     * Returns true only when the seq was changed: cached seq 5, incoming seq 0 gives incoming 5
     * and true. Non-image, unmatched or equal-seq input returns false untouched.
     */
    public boolean syncSeq(KwaiMsg message) {
        if (message != null && message instanceof ImageMsg) {
            ImageMsg existMsg = pendingImages.get(((ImageMsg) message).getUploadUri());
            if (existMsg != null) {
                if (message.getSeq() != existMsg.getSeq()) {
                    message.setSeqId(existMsg.getSeq());
                    return true;
                }
            }
        }
        return false;
    }

}
