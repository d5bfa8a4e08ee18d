/*
 * Process-wide publish and subscribe hub. Subscribers register under a notification name, and post
 * calls each subscriber of that name synchronously on the posting thread, in subscription order.
 * Subscribing one object twice to a name makes it run twice per post, and unsubscribe drops all
 * its copies under every name. Nothing here is synchronized.
 */
package com.eltanix.android.engine.app.notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BFSNotificationCenter
{
	private static final BFSNotificationCenter instance = new BFSNotificationCenter();
	private final HashMap<String, ArrayList<BFSNotificationSubscriber>> subscribers = new HashMap<String, ArrayList<BFSNotificationSubscriber>>();
	
	public static BFSNotificationCenter getInstance()
	{
		return instance;
	}
	
	public void subscribe(String name, BFSNotificationSubscriber subscriber)
	{
		ArrayList<BFSNotificationSubscriber> list = subscribers.get(name);
		if(list == null)
		{
			list = new ArrayList<BFSNotificationSubscriber>();
			subscribers.put(name, list);
		}
		list.add(subscriber);
	}
	
	/** Removes the subscriber from every name. */
	public void unsubscribe(BFSNotificationSubscriber subscriber)
	{
		for(ArrayList<BFSNotificationSubscriber> list : subscribers.values())
		{
			// removeAll with a singleton drops every occurrence, where remove would drop only the
			// first.
			list.removeAll(Collections.singleton(subscriber));
		}
	}
	
	public void post(String name, Object sender, Object userData)
	{
		// An unknown name does nothing; lists emptied by unsubscribe stay in the map and are
		// iterated zero times.
		ArrayList<BFSNotificationSubscriber> list = subscribers.get(name);
		if(list != null)
		{
			// A copy, so that a subscriber may unsubscribe while it is handling the event.
			for(BFSNotificationSubscriber subscriber : new ArrayList<BFSNotificationSubscriber>(list))
			{
				subscriber.onEvent(name, sender, userData);
			}
		}
	}
}
