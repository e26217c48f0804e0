/*
 * Plain holder pairing a user with join and update times and a name.
 */
package ktv;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

public class RoomMember {

    public IxreNixUser user;
    public long joinTime;
    public long updateTime;
    public String name;
}
