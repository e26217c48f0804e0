/*
 * Keeps a binder link to the karaoke service in package com.coloros.karaoke and tells it which app
 * wants audio loopback. attachContext records the package and binds; isOplusOs picks the intent
 * action and which of two ServiceConnections, and so which AIDL interface field, gets filled.
 * requestLoopback forwards the package, or the text "null", to whichever interface is present,
 * preferring the newer one, and records mIsActive. When the remote binder dies, DeathLinkRecipient
 * rebinds, releases the client and, once the client reconnects, re-sends the package if loopback
 * was on.
 */
package media.unit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.os.OplusBuild;

import app.karaoke.aidl.IKaraokeService;
import karaoke.IOppoKaraokeService;
import media.client.MediaClient;
import media.client.MediaClientListener;

public final class KaraokeMediaUnit implements MediaClientListener {
    public final String tag = "MediaUnitImpl";
    public Context context;
    public MediaClient callback;

    /**
     * True after the last requestLoopback call got a non-null package; read after a binder death
     * to decide whether loopback must be restored.
     */
    public boolean mIsActive;
    public IOppoKaraokeService mAudioService;
    public IKaraokeService mNewAudioService;
    public String packageName;
    /**
     * Bound when isOplusOs() is true; fills mNewAudioService.
     */
    public ServiceConnection oplusConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mNewAudioService = IKaraokeService.Stub.asInterface(iBinder);
            try {
                // Registers for remote death so DeathLinkRecipient can rebind; if this throws, no
                // death callback is set for this binder.
                mNewAudioService.asBinder().linkToDeath(new DeathLinkRecipient(), 0);
            } catch (RemoteException e) {
                new StringBuilder("requestAudioLoopback() could not link to ").append(mNewAudioService).append(" binder death");
            }
            new StringBuilder("onServiceConnected ").append(iBinder).append(", ").append(mNewAudioService).append(", mIsActive:").append(mIsActive);
        }

        public final void onServiceDisconnected(ComponentName componentName) {
            // Nothing in this class clears the field, so once connected it stays non-null and
            // every disconnect triggers a rebind.
            if (mNewAudioService != null) {
                bindService();
            }
        }
    };

    /**
     * Bound when isOplusOs() is false; fills mAudioService.
     */
    public ServiceConnection oppoConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mAudioService = IOppoKaraokeService.Stub.asInterface(iBinder);
            try {
                mAudioService.asBinder().linkToDeath(new DeathLinkRecipient(), 0);
            } catch (RemoteException e) {
                new StringBuilder("requestAudioLoopback() could not link to ").append(mAudioService).append(" binder death");
            }
            new StringBuilder("onServiceConnected ").append(iBinder).append(", ").append(mAudioService).append(", mIsActive:").append(mIsActive);
        }

        public final void onServiceDisconnected(ComponentName componentName) {
            if (mAudioService != null) {
                bindService();
            }
        }
    };

    /**
     * Requires API level R or newer and an OS version of at least 22; any Exception thrown while
     * reading the version gives false.
     */
    public static boolean isOplusOs() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        int oplusOSVERSION;
        try {
            oplusOSVERSION = OplusBuild.getOplusOSVERSION();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        return oplusOSVERSION >= 22;
    }

    public KaraokeMediaUnit(Context context) {
        this.context = context;
    }

    @Override
    public final void initialize() {
        // The unbind targets the same connection bindService would pick; unbinding a connection
        // that was never bound throws IllegalArgumentException, which is swallowed.
        if (oplusConnection != null) {
            try {
                context.unbindService(isOplusOs() ? oplusConnection : oppoConnection);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public final void attachContext(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        // Loopback is reset to off before binding, so a new context starts inactive.
        this.mIsActive = false;
        bindService();
    }

    public final void bindService() {
        Intent intent = new Intent();
        intent.setPackage("com.coloros.karaoke");
        if (isOplusOs()) {
            intent.setAction("oplus.intent.action.KARAOKE_SERVICE");
            context.bindService(intent, oplusConnection, Context.BIND_AUTO_CREATE);
        } else {
            intent.setAction("oppo.intent.action.KARAOKE_SERVICE");
            // Flag 1 equals Context.BIND_AUTO_CREATE, matching the other branch.
            context.bindService(intent, oppoConnection, 1);
        }
    }


    @Override
    public final void bindClient(MediaClient client) {
        this.callback = client;
    }

    @Override
    public final int getVersion() {
        // Turns loopback on for this app's package as a side effect; the returned version is
        // always 0.
        requestLoopback(packageName);
        return 0;
    }

    @Override
    public final int getStatus() {
        // Sends the text "null" to the service and marks loopback inactive; always returns 0.
        requestLoopback(null);
        return 0;
    }

    public final void requestLoopback(String str) {
        try {
            String app = (str == null) ? "null" : str;

            // The newer interface wins when both are bound; with neither bound nothing is sent.
            if (mNewAudioService != null) {
                mNewAudioService.setRoomId(app);
            } else if (mAudioService != null) {
                mAudioService.setActivePackage(app);
            }
        } catch (Exception exception) {
        }
        // Set even when no service was bound or the remote call threw, so it reflects the last
        // request rather than the service state.
        mIsActive = (str != null);
    }

    public final class DeathLinkRecipient implements IBinder.DeathRecipient {

        @Override
        public final void binderDied() {
            // Rebinds first, then releases the client, and restores loopback only after the client
            // reports a new connection.
            bindService();
            callback.release();
            callback.addConnectionListener(new OnConnectionSucceedListener() {
                @Override
                public final void onConnectionSucceed() {
                    // Re-sends the package only if loopback was on when the binder died.
                    if (mIsActive) {
                        try {
                            StringBuilder sb = new StringBuilder();
                            sb.append(KaraokeMediaUnit.this.packageName).append(" is active");
                            requestLoopback(KaraokeMediaUnit.this.packageName);
                        } catch (Exception e) {
                            String.valueOf(e);
                        }
                    }
                }
            });
        }
    }
}
