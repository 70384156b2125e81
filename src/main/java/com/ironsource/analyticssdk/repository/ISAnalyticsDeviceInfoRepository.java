/*
 * Reads the OS release, model and manufacturer from Build and the package name from the given
 * context into a DeviceInfo.
 */
package com.ironsource.analyticssdk.repository;

import android.content.*;
import android.os.*;
import com.ironsource.analyticssdk.model.*;

public class ISAnalyticsDeviceInfoRepository {
    public DeviceInfo getDeviceData(Context context) {
        return new DeviceInfo(Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER,
                context.getPackageName());
    }
}
