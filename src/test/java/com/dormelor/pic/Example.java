/*
 * Drives the launcher as a user would and saves a picture of the result. Given -Dimage, it taps
 * the picture button and answers the started picker with that file. It then runs pending
 * main-thread work, draws the window, draws the canvas on top at its window position and writes
 * the PNG.
 */
package com.dormelor.pic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app from its launcher under Robolectric, hands it the image named by
 * -Dimage as the picker's answer, and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String image = System.getProperty("image");
		if (image != null) {
			main.findViewById(R.id.button_home_select_picture).performClick();
			// The result is delivered with request code 1, so MainActivity copies the file to
			// photo.jpg and makes it the background.
			shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File(image))));
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		// createBitmap throws unless the window has been laid out to a non-zero size.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		// The host's part: the surface under the window shows what the canvas's thread draws.
		int[] at = new int[2];
		main.sticker.getLocationInWindow(at);
		canvas.translate(at[0], at[1]);
		main.sticker.onDraw(canvas);
		File out = new File("target/screen.png");
		FileOutputStream stream = new FileOutputStream(out);
		screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("Screen: " + out.getAbsolutePath());
	}
}
