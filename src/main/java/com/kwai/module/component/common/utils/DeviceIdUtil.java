package com.kwai.module.component.common.utils;

import android.content.Context;

import app.process2.DeviceIdHelper;

/** Device id once storage may be read: the permission page has it read and published again. */
public class DeviceIdUtil {

    public static void saveDeviceID(Context context) {
        DeviceIdHelper.resolveDeviceId(context);
    }
}
