/*
 * Integer codes for chat target types (user, group, channel, aggregate); source retention keeps
 * the annotation out of compiled classes.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiImGameProto$ChatTargetType {
    public static final int CTT_AGGREGATE = 6;
    public static final int CTT_CHANNEL = 5;
    public static final int CTT_GROUP = 4;
    public static final int CTT_USER = 0;
}
