/*
 * Gathers a command, payload bytes, sub-business tag and trace context through chained setters,
 * then copies them into a new PacketData. Each setter stores its argument and returns this so
 * calls can chain. Every build() call without a PatchProxy answer creates a fresh PacketData from
 * the current field values. Fields never set are passed on as null.
 */
package app.common;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PacketBuilder {
    public String command;
    public byte[] data;
    public String subBiz;
    public String traceContext;

    /**
     * Calling build twice without a PatchProxy answer gives two separate PacketData objects with
     * the same field values.
     */
    public PacketData build() {
        Object result = PatchProxy.apply(null, this, PacketBuilder.class, "1");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }
        PacketData packetData = new PacketData();
        packetData.setCommand(command);
        packetData.setData(data);
        packetData.setSubBiz(subBiz);
        packetData.setTraceContext(traceContext);
        return packetData;
    }

    public PacketBuilder setCommand(String command) {
        this.command = command;
        return this;
    }

    public PacketBuilder setData(byte[] data) {
        // Stores the caller's array reference itself, so later changes to that array are visible
        // to the next build().
        this.data = data;
        return this;
    }

    public PacketBuilder setSubBiz(String subBiz) {
        this.subBiz = subBiz;
        return this;
    }

    public PacketBuilder setTraceContext(String traceContext) {
        this.traceContext = traceContext;
        return this;
    }
}
