/*
 * Drives MainActivity through Robolectric and checks that each editing path ends on its canvas: a
 * photo from the system picker, an effect chosen through the effect list, a collage background,
 * and stickers picked by category. Multi-screen paths use the Flow helpers. next fetches the
 * screen a click started, and tap selects a row or tile. relay is called for each finished screen,
 * innermost first, before the outer screen is checked. The last two tests skip the screens and
 * drive the sticker view's drawing and touch handling directly over list_mybitmap.
 */
package com.dormelor.pic;

import static com.dormelor.pic.Flow.image;
import static com.dormelor.pic.Flow.next;
import static com.dormelor.pic.Flow.relay;
import static com.dormelor.pic.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new test-class instance for each test, so every test gets its own created and
	 * resumed MainActivity with an empty sticker list.
	 */
	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void pickedPhotoTakesAnEffect() throws Exception {
		Uri photo = Uri.parse("content://media/external/images/1");
		// Registers the stream with the shadow content resolver, so when the activity opens this
		// URI it reads a 30 x 20 image filled with (200, 40, 0).
		shadowOf(main.getContentResolver()).registerInputStream(photo,
				new FileInputStream(image("made.png", 30, 20, Color.rgb(200, 40, 0))));
		main.findViewById(R.id.button_home_select_picture).performClick();
		Intent picker = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// Feeding the URI back as the picker's result is what loads the photo; pixel (5, 5) then
		// shows its fill colour.
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(Color.rgb(200, 40, 0), main.sticker.bg.getPixel(5, 5));

		main.findViewById(R.id.button_main_effect).performClick();
		Activity list = next(main);
		// List row 10 must reach the effect screen as position 10, along with main's current
		// imagepath.
		tap(list, R.id.listView_effect, 10);
		Activity effect = next(list);
		assertEquals(10, effect.getIntent().getIntExtra("position", -1));
		assertEquals(main.imagepath, effect.getIntent().getStringExtra("imagepath"));
		// Done is pressed without moving the seek bar.
		effect.findViewById(R.id.button_effect_done).performClick();
		// The effect list must be finishing once the effect's outcome is relayed to it, and only
		// then is the list relayed to main.
		relay(list, effect);
		assertTrue(list.isFinishing());
		relay(main, list);
		// Position 10 inverts each channel, so (200, 40, 0) becomes (255 - 200, 255 - 40, 255 - 0)
		// = (55, 215, 255). Main also switches imagepath to the effect's saved file.
		assertEquals(Color.rgb(55, 215, 255), main.sticker.bg.getPixel(5, 5));
		assertEquals(shadowOf(effect).getResultIntent().getStringExtra("effectpath"), main.imagepath);
	}

	@Test
	public void pickedBackgroundBecomesTheCanvasBackground() throws Exception {
		main.findViewById(R.id.button_collage).performClick();
		Activity picker = next(main);
		tap(picker, R.id.gridView_title, 0);
		relay(main, picker);
		// Tile 0 is back_01. The canvas background takes its top-left colour but is sized to the
		// full display, not to the drawable.
		Bitmap back = BitmapFactory.decodeResource(main.getResources(), R.drawable.back_01);
		assertEquals(back.getPixel(0, 0), main.sticker.bg.getPixel(0, 0));
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, main.sticker.bg.getWidth());
		assertEquals(main.getResources().getDisplayMetrics().heightPixels, main.sticker.bg.getHeight());
	}

	/**
	 * Runs one sticker pick from main. It opens the category list and picks a category, then taps
	 * a tile or, when sticker is negative, presses cancel; both finished screens are then relayed
	 * back to main.
	 */
	void pickSticker(int category, int sticker) throws Exception {
		main.findViewById(R.id.button_sticker_me).performClick();
		Activity list = next(main);
		tap(list, R.id.sticker_list, category);
		Activity picker = next(list);
		if (sticker < 0)
			picker.findViewById(R.id.button_stricker_cencel).performClick();
		else
			tap(picker, R.id.gridView_title, sticker);
		relay(list, picker);
		relay(main, list);
	}

	@Test
	public void pickedStickersJoinTheCanvasInOrder() throws Exception {
		pickSticker(2, 0);
		pickSticker(3, 1);
		pickSticker(3, -1);
		// The cancelled pick must add nothing, so two stickers remain, numbered 1 and 2 in the
		// order picked; the second holds the eye_02 drawable.
		assertEquals(2, main.list_mybitmap.size());
		assertEquals(1, main.list_mybitmap.get(0).getID());
		assertEquals(2, main.list_mybitmap.get(1).getID());
		Bitmap eye = BitmapFactory.decodeResource(main.getResources(), R.drawable.eye_02);
		assertTrue(eye.sameAs(main.list_mybitmap.get(1).getBitmap()));
	}

	/**
	 * An opaque 20 x 20 square of one colour, used as a sticker bitmap.
	 */
	Bitmap square(int colour) {
		Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return b;
	}

	@Test
	public void canvasDrawsTheBackgroundThenTheStickers() {
		Bitmap bg = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bg.eraseColor(Color.BLUE);
		main.sticker.initBitmap(bg);
		main.list_mybitmap.add(new MyBitmap(square(Color.RED), 10, 10, 1));
		main.list_mybitmap.add(new MyBitmap(square(Color.GREEN), 20, 20, 2));
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		main.sticker.onDraw(new Canvas(screen));
		// Pixel (5, 5) is background only, (15, 15) lies in the red square (10..29), and (25, 25)
		// lies in both squares. Finding green there shows that stickers are drawn after the
		// background in list order, with later ones on top.
		assertEquals(Color.BLUE, screen.getPixel(5, 5));
		assertEquals(Color.RED, screen.getPixel(15, 15));
		assertEquals(Color.GREEN, screen.getPixel(25, 25));
	}

	/**
	 * Sends one synthetic touch at (x, y) straight to the sticker view, with zero times and meta
	 * state.
	 */
	void touch(int action, float x, float y) {
		main.sticker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void pressedStickerFollowsThePointer() {
		main.list_mybitmap.add(new MyBitmap(square(Color.RED), 10, 10, 1));
		main.list_mybitmap.add(new MyBitmap(square(Color.GREEN), 50, 50, 2));
		// The press at (55, 55) falls in the green square (50..69) but not the red one (10..29).
		// The moves add up to (+30, +20), taking green from (50, 50) to (80, 70) while red stays
		// put.
		touch(MotionEvent.ACTION_DOWN, 55, 55);
		touch(MotionEvent.ACTION_MOVE, 58, 56);
		touch(MotionEvent.ACTION_MOVE, 85, 75);
		touch(MotionEvent.ACTION_UP, 85, 75);
		assertEquals(80, main.list_mybitmap.get(1).getX(), 0);
		assertEquals(70, main.list_mybitmap.get(1).getY(), 0);
		assertEquals(10, main.list_mybitmap.get(0).getX(), 0);
		// A press at (200, 200) hits no sticker, so the move that follows must shift nothing.
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		touch(MotionEvent.ACTION_MOVE, 240, 240);
		assertEquals(80, main.list_mybitmap.get(1).getX(), 0);
		assertEquals(10, main.list_mybitmap.get(0).getY(), 0);
	}
}
