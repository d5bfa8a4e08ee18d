/*
 * Callback for the notification center, given the posted name, sender and user data.
 */
package com.eltanix.android.engine.app.notification;

public interface BFSNotificationSubscriber
{
	void onEvent(String notification, Object sender, Object userData);
}
