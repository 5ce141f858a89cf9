package com.analytics.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an outside analytics SDK's event reporting: records each event id with its
 * attributes; sends nothing.
 */
public class EventAgent {

	public static final List<String> events = new ArrayList<String>();
	public static final List<Map> attributes = new ArrayList<Map>();

	public static void onEvent(Context context, String eventId, Map map) {
		events.add(eventId);
		attributes.add(map);
	}
}
