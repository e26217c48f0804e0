/*
 * Reassembles packets that arrive split into fragments. cacheOrAssembleData passes whole packets
 * straight through. Each fragment is filed in an AssembleData stored in ASSEMBLE_CACHE under its
 * sequence number. Once the count of distinct fragment indexes reaches the total carried by the
 * first fragment seen, the entry is removed and one packet is built by joining the fragment bytes
 * in index order.
 */
package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PacketAssembler {
    /**
     * Keyed by seqNo; an entry stays until its packet completes.
     */
    public static final Map<Long, AssembleData> ASSEMBLE_CACHE = new ConcurrentHashMap<>(4);

    /**
     * 传回完整的包
     *
     * @param packet 收到的包，可能是分包
     * @return 完整的包，分包未收齐时返回null
     */
    public static PacketData cacheOrAssembleData(PacketData packet) {
        Object result = PatchProxy.applyOneRefs(packet, null, PacketAssembler.class, "1");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        if (packet == null) {
            return packet;
        }

        if (packet.isFragment()) {
            AssembleData assembleData = ASSEMBLE_CACHE.get(packet.getSeqNo());
            // The first fragment seen for a seqNo, whatever its index, becomes firstFragment and
            // supplies the total count, the full length and the header copied into the result.
            if (assembleData == null) {
                assembleData = new AssembleData(packet);
                ASSEMBLE_CACHE.put(packet.getSeqNo(), assembleData);
            }

            assembleData.put(packet);

            if (assembleData.isComplete()) {
                ASSEMBLE_CACHE.remove(packet.getSeqNo());
                return assembleData.getCompletePacketData();
            }

            return null;
        }
        return packet;
    }

    public static class AssembleData {
        public final PacketData firstFragment;

        /**
         * Keyed by fragment index, so a repeated index replaces the earlier fragment and does not
         * raise the count.
         */
        public final Map<Integer, PacketData> fragments = new ConcurrentHashMap<>(4);

        public AssembleData(PacketData fragment) {
            firstFragment = fragment;
        }

        public void put(PacketData fragment) {
            if (PatchProxy.applyVoidOneRefs(fragment, this, AssembleData.class, "1")) {
                return;
            }

            fragments.put(fragment.getFragmentIndex(), fragment);
        }

        public boolean isComplete() {
            Object result = PatchProxy.apply(null, this, AssembleData.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Example: a total of 3 is complete only once indexes 0, 1 and 2 are all present.
            return fragments.size() == firstFragment.getTotalFragments();
        }

        public PacketData getCompletePacketData() {
            Object result = PatchProxy.apply(null, this, AssembleData.class, "3");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }

            if (isComplete()) {
                // The clone carries the first fragment's fields; only its data is swapped for the
                // joined buffer.
                PacketData packetData = (PacketData) firstFragment.clone();
                byte[] completeData = new byte[firstFragment.getLargeDataLength()];
                packetData.setData(completeData);
                int offset = 0;
                // Relies on indexes 0 to total-1 all being present and on the fragment lengths
                // summing to getLargeDataLength. Example: lengths 4, 4 and 2 go into a 10-byte
                // buffer at offsets 0, 4 and 8.
                for (int i = 0; i < firstFragment.getTotalFragments(); i++) {
                    byte[] fragmentData = this.fragments.get(i).getData();
                    System.arraycopy(fragmentData, 0, completeData, offset, fragmentData.length);
                    offset += fragmentData.length;
                }
                return packetData;
            }
            return null;
        }
    }
}
