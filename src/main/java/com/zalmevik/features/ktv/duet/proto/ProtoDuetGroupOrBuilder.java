/*
 * Read access to a duet group number and its begin and end times.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoDuetGroupOrBuilder extends
    MessageOrBuilder {

  int getGroup();

  long getBeginTime();

  long getEndTime();
}
