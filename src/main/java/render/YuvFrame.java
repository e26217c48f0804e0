package render;

import com.kwai.robust.PatchProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YuvFrame {
    public ByteBuffer yPlane;
    public ByteBuffer uPlane;
    public ByteBuffer vPlane;
    public int width;
    public int height;
    public int rotation;

    public YuvFrame(int w, int h) {
        this.yPlane = ByteBuffer.allocate(w * h);
        this.uPlane = ByteBuffer.allocate(w * h / 4);
        this.vPlane = ByteBuffer.allocate(w * h / 4);
        this.width = w;
        this.height = h;
    }

    public void reset() {
        if (PatchProxy.applyVoid((Object[])null, this, YuvFrame.class, "1")) {
            return;
        }
        ((Buffer) this.yPlane).clear();
        ((Buffer) this.uPlane).clear();
        ((Buffer) this.vPlane).clear();
    }
}
