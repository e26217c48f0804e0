/*
 * Plain holder pairing a group id with a join request id and an integer type; the constructor sets
 * all three fields.
 */
package dv0;

/**
 * 加群申请信息
 */
public class GroupJoinRequestInfo {

    /**
     * 群id
     */
    public String groupId;
    public int type;
    public long requestId;

    public GroupJoinRequestInfo(String groupId, int type, long requestId) {
        this.groupId = groupId;
        this.type = type;
        this.requestId = requestId;
    }
}
