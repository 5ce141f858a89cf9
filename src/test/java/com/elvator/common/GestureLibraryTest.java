/*
 * Loads the app's raw gesture resource with the orientation style and sequence settings set below.
 * It checks that four straight swipes are each recognised as gestures named 1 to 4 with a score
 * above 3.0. It also checks that every app-range id in the hard-coded attribute arrays resolves to
 * an attr resource.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStore;
import android.gesture.GestureStroke;
import android.gesture.Prediction;
import com.elvator.group.R;
import com.elvator.support.StyleableIds;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureLibraryTest {

	/** A straight one-finger stroke, as GestureTouchListener records it. */
	private static Gesture stroke(float x0, float y0, float x1, float y1) {
		// Twelve evenly spaced points from start to end, 8 ms apart: i = 0 is the start at 5000
		// ms, and i = 11 is the end at 5088 ms.
		ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
		for (int i = 0; i < 12; i++) {
			points.add(new GesturePoint(x0 + (x1 - x0) * i / 11, y0 + (y1 - y0) * i / 11, 5000 + 8 * i));
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		return gesture;
	}

	@Test
	public void recognisesEachDispatchedSwipeWithTheListenersSettings() {
		GestureLibrary library = GestureLibraries.fromRawResource(RuntimeEnvironment.getApplication(), ResourceIds.gestures);
		library.setOrientationStyle(8);
		library.setSequenceType(GestureStore.SEQUENCE_SENSITIVE);
		// load() returns false if the resource could not be read, so the recognition checks never
		// run on an empty library.
		assertTrue(library.load());
		// 1 up and 2 down move the selection, 3 left is back, 4 right confirms.
		Gesture[] swipes = { stroke(50, 300, 60, 20), stroke(60, 20, 40, 310), stroke(300, 80, 10, 90), stroke(10, 90, 280, 70) };
		for (int i = 0; i < swipes.length; i++) {
			// GestureStore returns predictions sorted best first, so index 0 is the match.
			Prediction best = library.recognize(swipes[i]).get(0);
			assertEquals(String.valueOf(i + 1), best.name);
			assertTrue(best.score > 3.0);
		}
	}

	@Test
	public void numbersWrittenInTheCodeAreTheGeneratedIds() {
		// The first badge entry must equal the generated R.attr.faIcon id.
		assertEquals(R.attr.faIcon, StyleableIds.styleableBadge[0]);
		Context app = RuntimeEnvironment.getApplication();
		int[][] arrays = { AttrIds.attrIds, StyleableIds.styleableIcon, StyleableIds.styleableTextSwitcher,
				StyleableIds.styleableBadge, StyleableIds.styleableSeekBar, StyleableIds.styleableSlider, StyleableIds.styleableSwitch };
		for (int[] ids : arrays) {
			for (int id : ids) {
				// Only ids of 0x7f000000 or more are looked up; smaller ids are skipped.
				if (id >= 0x7f000000) {
					// Each one must resolve to the attr type, so a stale number that now points at
					// another resource type fails the test.
					assertEquals("attr", app.getResources().getResourceTypeName(id));
				}
			}
		}
	}
}
