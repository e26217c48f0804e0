package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kuaishou.romid.inlet.OaidBinderReader;

/**
 * Binds a vendor's id service, reads the OAID from its binder with the reader off the main thread, answers the
 * callback once and unbinds. A service that can't be bound answers onFailure at once.
 */
public final class ServiceBinder {
    private ServiceBinder() {
    }

    public static void bind(Context context, Intent intent, MsaCallback callback, OaidBinderReader reader) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                new Thread(() -> {
                    try {
                        callback.onSuccess(reader.readOaid(service));
                    } catch (Throwable e) {
                        callback.onFailure(e.getMessage());
                    } finally {
                        context.unbindService(this);
                    }
                }, "oaid-reader").start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            bound = false;
        }
        if (!bound) {
            callback.onFailure("bind service failed");
        }
    }
}
