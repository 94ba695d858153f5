// Stand-in for the Meizu push SDK (not served by the registry): the settings a push notification
// is built with. The app only hands it on to its notification styles.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
