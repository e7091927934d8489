// Stand-in for Ali cloud push's BasicCustomPushNotification: the look of a pushed notification
// (this stand-in receives no pushes).
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

    public void setStatusBarDrawable(int statusBarDrawable) {
    }
}
