/*
 * Routes register and unregister results carried by hf_2 and hl_2 messages. Each result ends in
 * MessageListener.sendCommandResult with the matching ec_2 command. When a_8() is 0, a register
 * result also updates the cached PushRegistration for the message's package and saves it through
 * KaraokeViewModel.
 */
package app.push.register;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.ec_2;
import com.xiaomi.push.hf_2;
import com.xiaomi.push.hl_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageRouter {
    public static PushState state;
    public static Map<String, KaraokeViewModel.PushRegistration> registrations = new HashMap<>();
    public static Map<String, Long> registrationTimes = new HashMap<>();

    public static void handleRegister(Context context, hf_2 message2) {
        String packageName = message2.c_5();
        if (message2.a_8() == 0) {
            // A package with no entry in registrations gets nothing updated or saved, but the
            // command result is still sent below.
            KaraokeViewModel.PushRegistration registration = registrations.get(packageName);
            if (registration != null) {
                registration.update(message2.e_5, message2.f_5);
                KaraokeViewModel.getInstance(context).saveRegistration(packageName, registration);
            }
        }

        // cmdArgs stays null when e_5 is null or empty; otherwise it holds just e_5.
        List<String> cmdArgs = null;
        if (!TextUtils.isEmpty(message2.e_5)) {
            cmdArgs = new ArrayList<>();
            cmdArgs.add(message2.e_5);
        }

        MessageListener.sendCommandResult(ec_2.COMMAND_REGISTER.a_7, cmdArgs, message2.a_9, message2.d_5, null, null);
    }

    public static void handleUnregister(Context context, hl_2 message2) {
        MessageListener.sendCommandResult(ec_2.COMMAND_UNREGISTER.a_7, null, message2.a_8, message2.d_5, null, null);
        // a_7() runs only after the unregister result has been sent.
        message2.a_7();
    }

    public static class PushState {
    }
}
