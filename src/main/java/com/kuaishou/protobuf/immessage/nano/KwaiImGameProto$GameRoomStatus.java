/*
 * Integer codes 0 to 5 for game room status; GameRoom.mergeFrom accepts only these, and source
 * retention drops the annotation from compiled classes.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiImGameProto$GameRoomStatus {
    public static final int CREATED = 1;
    public static final int FINISHED = 3;
    public static final int STARTED = 2;
    public static final int START_ERROR = 5;
    public static final int TIMEOUT = 4;
    public static final int UNKNOWN = 0;
}
