// Stand-in for Ali cloud push's CloudPushService (com.alibaba.sdk.android.push), which can't be
// had: register succeeds with a device id made on this device (a random UUID kept for the process).
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
