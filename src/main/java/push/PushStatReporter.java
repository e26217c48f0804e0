/*
 * Builds a one-item message statistic list for the current package and returns whatever boolean
 * StatSender.send gives for it.
 */
package push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import pushstat.StatSender;

public class PushStatReporter {

    public static boolean reportMessageStat(Context context, String status, DataMessage dataMessage) {
        List<MessageStat> messageStats = new ArrayList<>();
        String packageName = context.getPackageName();
        // A null dataMessage still yields a stat with the package name and status; otherwise the
        // message type, ids and extras are copied in.
        messageStats.add(dataMessage == null ? new MessageStat(packageName, status) : new MessageStat(dataMessage.getMessageType(), packageName, dataMessage.getGlobalId(), dataMessage.getTaskID(), status, null, dataMessage.getStatisticsExtra(), dataMessage.getDataExtra()));
        return StatSender.send(context, messageStats);
    }
}
