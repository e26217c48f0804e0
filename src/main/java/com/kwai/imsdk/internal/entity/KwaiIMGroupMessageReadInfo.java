/*
 * Holds one group's message read state as a mutable record: group id, latest message sequence,
 * read count, strategy status, update time in milliseconds, an all-read flag and a nullable
 * database id. The DAO below fills it through the seven-argument constructor or the setters and
 * stores it through the getters. newInstance builds a fresh, unsaved record for a group. equals
 * and hashCode use the same six fields and leave out id, so a loaded row and a new record with
 * equal content match.
 */
package com.kwai.imsdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public class KwaiIMGroupMessageReadInfo {
    /**
     * Nullable row id: null means the record has not been stored yet, which is exactly what the
     * DAO's hasKey tests.
     */
    public Long id;
    public String groupId;
    public long latestMessageSeq;
    public int readCount;
    public int strategyStatus;
    public long updateTimestampMs;
    public boolean allRead;

    /**
     * Parameter order matches the column order read by the DAO's readEntity; reordering them would
     * silently swap same-typed values such as latestMessageSeq and updateTimestampMs.
     */
    public KwaiIMGroupMessageReadInfo(Long id, String groupId, long latestMessageSeq, int readCount,
            int strategyStatus, long updateTimestampMs, boolean allRead) {
        this.id = id;
        this.groupId = groupId;
        this.latestMessageSeq = latestMessageSeq;
        this.readCount = readCount;
        this.strategyStatus = strategyStatus;
        this.updateTimestampMs = updateTimestampMs;
        this.allRead = allRead;
    }

    /**
     * Leaves every field at its Java default: id and groupId null, numbers zero, allRead false.
     */
    public KwaiIMGroupMessageReadInfo() {
    }

    /**
     * Builds a record for groupId with nothing read yet: readCount 0, allRead false,
     * updateTimestampMs 0 and strategyStatus 2, keeping the given sequence. id stays null, so
     * saving it inserts a new row, and a plain insert fails if the group already has one because
     * of the table's unique groupId index.
     */
    public static KwaiIMGroupMessageReadInfo newInstance(
            String groupId, long latestMessageSeq) {
        // If the proxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is returned instead of running the body below; the other methods open with the
        // same check.
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfo.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(groupId, latestMessageSeq, null, KwaiIMGroupMessageReadInfo.class, "4");
            if (patchClass != PatchProxyResult.class) {
                return (KwaiIMGroupMessageReadInfo) patchClass;
            }
        }
        KwaiIMGroupMessageReadInfo groupInfo = new KwaiIMGroupMessageReadInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setReadCount(0);
        groupInfo.setAllRead(false);
        groupInfo.setLatestMessageSeq(latestMessageSeq);
        groupInfo.setUpdateTimestampMs(0);
        groupInfo.setStrategyStatus(2);
        return groupInfo;
    }

    /**
     * Two null group ids count as equal here. Records whose rows have different ids but equal
     * content are also equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        Object obj = PatchProxy.applyOneRefs(o, this, KwaiIMGroupMessageReadInfo.class, "2");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KwaiIMGroupMessageReadInfo that = (KwaiIMGroupMessageReadInfo) o;
        return Objects.equals(groupId, that.groupId)
                && Objects.equals(latestMessageSeq, that.latestMessageSeq)
                && Objects.equals(readCount, that.readCount)
                && Objects.equals(strategyStatus, that.strategyStatus)
                && Objects.equals(updateTimestampMs, that.updateTimestampMs)
                && Objects.equals(allRead, that.allRead);
    }

    public boolean getAllRead() {
        return this.allRead;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public long getLatestMessageSeq() {
        return this.latestMessageSeq;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public int getStrategyStatus() {
        return this.strategyStatus;
    }

    public long getUpdateTimestampMs() {
        return this.updateTimestampMs;
    }

    @Override
    public int hashCode() {
        Object obj = PatchProxy.apply(null, this, KwaiIMGroupMessageReadInfo.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        // Hashes the same six fields that equals compares; adding a field to one method but not
        // the other would break HashMap and HashSet lookups.
        return Objects.hash(groupId, latestMessageSeq, readCount, strategyStatus, updateTimestampMs, allRead);
    }

    public void setAllRead(boolean allRead) {
        this.allRead = allRead;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatestMessageSeq(long latestMessageSeq) {
        this.latestMessageSeq = latestMessageSeq;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setStrategyStatus(int strategyStatus) {
        this.strategyStatus = strategyStatus;
    }

    public void setUpdateTimestampMs(long updateTimestampMs) {
        this.updateTimestampMs = updateTimestampMs;
    }


    @NonNull
    @Override
    public String toString() {
        Object obj = PatchProxy.apply(null, this, KwaiIMGroupMessageReadInfo.class, "3");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return "KwaiIMGroupMessageReadInfo{" +
                "groupId='" + groupId + '\'' +
                ", latestMessageSeq=" + latestMessageSeq +
                ", readCount=" + readCount +
                ", strategyStatus=" + strategyStatus +
                ", updateTimestampMs=" + updateTimestampMs +
                ", allRead=" + allRead +
                '}';
    }
}
