/*
 * Helpers that let a test walk through several screens. next builds the activity from the intent a
 * screen queued, so the new screen sees that intent through getIntent. relay then carries the
 * child's result back. A test can chain next, tap and relay to follow the route a user would take.
 */
package com.dormelor.pic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;

import java.io.FileOutputStream;

import org.robolectric.Robolectric;

/** Steps a user takes through the app's screens, and images made for them. */
public class Flow {
	/** Writes a w x h image filled with colour as a PNG on external storage and returns its path. */
	public static String image(String name, int w, int h, int colour) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		String path = Environment.getExternalStorageDirectory() + "/" + name;
		FileOutputStream out = new FileOutputStream(path);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return path;
	}

	/** Starts the screen that parent asked for last, with the intent it was given. */
	public static Activity next(Activity parent) throws Exception {
		// This is null when the parent started nothing, and getComponent is null for an implicit
		// intent such as the picker's. Either case throws on the next line.
		Intent in = shadowOf(parent).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	/** Hands the finished child's result back to the parent that started it. */
	public static void relay(Activity parent, Activity child) {
		// The child's own intent tells the parent which of its requests this result answers.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Taps item i of a list or grid once it is laid out. */
	public static void tap(Activity a, int id, int i) {
		// Idling first lets the adapter create its cells. getChildAt counts from the first visible
		// cell, so item i must be on screen. The id passed is i, which matches GridAdapter's
		// getItemId.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> view = (AdapterView<?>) a.findViewById(id);
		view.performItemClick(view.getChildAt(i - view.getFirstVisiblePosition()), i, i);
	}
}
