package com.kwai.imsdk.internal.trace;

import com.kwai.imsdk.msg.state.CreatedEvent;
import com.kwai.imsdk.msg.state.InsertEvent;
import com.kwai.imsdk.msg.state.InsertedEvent;
import com.kwai.imsdk.msg.state.PreprocessEvent;
import com.kwai.imsdk.msg.state.PreprocessedEvent;
import com.kwai.imsdk.msg.state.SendEvent;
import com.kwai.imsdk.msg.state.StatusEvent;
import com.kwai.imsdk.msg.state.UploadEvent;
import com.kwai.imsdk.msg.state.UploadStartEvent;
import com.kwai.imsdk.msg.state.UploadedEvent;

public class TraceConstants {

    public static final String SERVICE_NAME = "";

    public interface TraceOperation {

        String SEND_PACKET = "SendPacket";

        String SEND_COMPLETE = "SendComplete";

        String RECEIVE_COMPLETE = "ReceiveComplete";

        String PREPROCESS = "Preprocess";

        String UPLOAD = "Upload";

        String INIT = "Init";
    }

    public interface SpanTags {

        String SUB_BIZ = "";

        String TYPE = "type";

        String CONVERSATION_ID = "conversationID";

        String FROM = "from";

        String TO = "";

        String CLIENT_SEQ = "clientSeq";

        String SEQ = "seq";

        String ERROR_CODE = "errorCode";

        String ERROR_MESSAGE = "errorMessage";

        String CONVERSATION_TYPE = "conversationType";
    }

    public static String getTraceOperation(StatusEvent event) {
        if (event instanceof CreatedEvent
                || event instanceof InsertEvent
                || event instanceof InsertedEvent) {
            return TraceOperation.INIT;
        }
        if (event instanceof PreprocessEvent
                || event instanceof PreprocessedEvent) {
            return TraceOperation.PREPROCESS;
        }
        if (event instanceof UploadStartEvent
                || event instanceof UploadEvent
                || event instanceof UploadedEvent) {
            return TraceOperation.UPLOAD;
        }
        if (event instanceof SendEvent) {
            return TraceOperation.SEND_PACKET;
        }
        return TraceOperation.SEND_COMPLETE;
    }
}
