/*
 * Starts single screens on their own with Robolectric and checks what each hands back. This covers
 * the intents that the adjust and sticker-category lists launch, and the PNG that the word
 * balloon, title and category picker write to sticker.png on external storage. It also checks that
 * every saving screen finishes cancelled, with no result, when its file cannot be written. Saved
 * images are judged by counting near-matching pixels with ink rather than by exact values.
 */
package com.dormelor.pic;

import static com.dormelor.pic.Flow.image;
import static com.dormelor.pic.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import d.d.effects.EffectActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The path that the sticker-producing screens here are expected to write; tests decode it
	 * after each save.
	 */
	final String STICKER = Environment.getExternalStorageDirectory() + "/sticker.png";

	/**
	 * Builds the screen with the given intent and runs it through create, start and resume before
	 * returning it.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent in) {
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	@Test
	public void adjustListMapsARowToItsEffect() {
		Activity adjust = start(AdjustActivity.class, new Intent().putExtra("imagepath", "/a.png"));
		tap(adjust, R.id.adjust_list, 4);
		Intent in = shadowOf(adjust).getNextStartedActivity();
		// Row 4 does not map to its own index: it must launch with effect position 100 and pass
		// imagepath through unchanged.
		assertEquals(100, in.getIntExtra("position", -1));
		assertEquals("/a.png", in.getStringExtra("imagepath"));
	}

	@Test
	public void stickerCategoriesOpenTheirPickers() {
		Activity list = start(StickerList.class, new Intent());
		tap(list, R.id.sticker_list, 0);
		assertEquals(WordBaloon.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		tap(list, R.id.sticker_list, 1);
		assertEquals(Title.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Rows 0 and 1 open their own screens, while row 5 opens the shared category picker,
		// carrying the row index as position and the category name.
		tap(list, R.id.sticker_list, 5);
		Intent in = shadowOf(list).getNextStartedActivity();
		assertEquals(Hats_Halmets.class.getName(), in.getComponent().getClassName());
		assertEquals(5, in.getIntExtra("position", -1));
		assertEquals("Hearts", in.getStringExtra("name"));
	}

	/** The count of pixels in b that are close to colour. */
	static int ink(Bitmap b, int colour) {
		// A pixel counts if its alpha is over 200 and every channel is within 60 of colour's. For
		// example, (200, 40, 0) against pure red differs by 55, 40 and 0, so it counts.
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++) {
				int p = b.getPixel(x, y);
				if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(colour)) < 60
						&& Math.abs(Color.green(p) - Color.green(colour)) < 60 && Math.abs(Color.blue(p) - Color.blue(colour)) < 60)
					n++;
			}
		return n;
	}

	@Test
	public void wordBalloonSavesTheTypedText() {
		Activity balloon = start(WordBaloon.class, new Intent());
		EditText edit = (EditText) balloon.findViewById(R.id.editText_wordballon);
		// Typing is mirrored straight into the balloon's preview text.
		edit.setText("Hello");
		assertEquals("Hello", ((TextView) balloon.findViewById(R.id.textView_ballon)).getText().toString());
		tap(balloon, R.id.gridView_title, 0);
		// Runs the tasks pending on the main looper before done is pressed, so posted view updates
		// have taken effect.
		shadowOf(Looper.getMainLooper()).idle();
		balloon.findViewById(R.id.button_ballon_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(balloon).getResultCode());
		Bitmap saved = BitmapFactory.decodeFile(STICKER);
		// The saved image needs both some dark text pixels and a large area in the colour of
		// balloon w_1, sampled at (50, 30).
		assertTrue(ink(saved, Color.BLACK) > 20);
		assertTrue(ink(saved, BitmapFactory.decodeResource(balloon.getResources(), R.drawable.w_1).getPixel(50, 30)) > 1000);
		// Clearing the text must show a toast asking for text.
		edit.setText("");
		assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void titleSavesTheTypedTextInThePickedColour() {
		Activity title = start(Title.class, new Intent());
		// Row 1, column 3 of the swatch table is red; it is picked before typing.
		TableLayout swatches = (TableLayout) title.findViewById(R.id.view_layout);
		((TableRow) swatches.getChildAt(1)).getChildAt(3).performClick(); // red
		((EditText) title.findViewById(R.id.editText_title)).setText("Red");
		shadowOf(Looper.getMainLooper()).idle();
		title.findViewById(R.id.Button_done_title).performClick();
		Bitmap saved = BitmapFactory.decodeFile(STICKER);
		assertTrue(ink(saved, Color.RED) > 20);
		// Red text must leave no white pixels in the saved image.
		assertEquals(0, ink(saved, Color.WHITE));
		// An empty title still finishes with RESULT_OK.
		Activity empty = start(Title.class, new Intent());
		empty.findViewById(R.id.Button_done_title).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
		// With no swatch picked, the text is saved in white.
		Activity one = start(Title.class, new Intent());
		((EditText) one.findViewById(R.id.editText_title)).setText("W");
		shadowOf(Looper.getMainLooper()).idle();
		one.findViewById(R.id.Button_done_title).performClick();
		assertTrue(ink(BitmapFactory.decodeFile(STICKER), Color.WHITE) > 20);
	}

	@Test
	public void aSaveThatFailsReturnsNoResult() throws Exception {
		// A real input image for the effect screen, so that only its save can fail.
		String photo = image("a.png", 4, 4, Color.RED);
		// Directories take the file names the screens save to, so every write fails. Each screen
		// must then finish with RESULT_CANCELED and no result intent.
		new File(STICKER).mkdir();
		new File(Environment.getExternalStorageDirectory(), "mypic.jpg").mkdir();
		new File(Environment.getExternalStorageDirectory(), "effect.png").mkdir();
		Activity balloon = start(WordBaloon.class, new Intent());
		balloon.findViewById(R.id.button_ballon_done).performClick();
		Activity title = start(Title.class, new Intent());
		((EditText) title.findViewById(R.id.editText_title)).setText("Red");
		shadowOf(Looper.getMainLooper()).idle();
		title.findViewById(R.id.Button_done_title).performClick();
		Activity picker = start(CollageBackground.class, new Intent());
		tap(picker, R.id.gridView_title, 2);
		Activity category = start(Hats_Halmets.class, new Intent().putExtra("position", 2));
		tap(category, R.id.gridView_title, 0);
		Activity effect = start(EffectActivity.class, new Intent().putExtra("imagepath", photo));
		effect.findViewById(R.id.button_effect_done).performClick();
		for (Activity a : new Activity[] { balloon, title, picker, category, effect }) {
			assertTrue(a.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
			assertNull(shadowOf(a).getResultIntent());
		}
	}

	@Test
	public void categoryPickerShowsItsStickersAndSavesTheTappedOne() throws Exception {
		// Writes a 1 x 1 black image named sticker.png beforehand; the final check needs the saved
		// sticker to equal flag_05 instead.
		image("sticker.png", 1, 1, Color.BLACK);
		Activity picker = start(Hats_Halmets.class, new Intent().putExtra("position", 9).putExtra("name", "Flags"));
		assertEquals("Flags", ((TextView) picker.findViewById(R.id.textView_hair)).getText().toString());
		// Position 9 selects a set of 35 stickers, and the title shows the passed name. Tile 4 is
		// flag_05 and must come back as RESULT_OK with STICKER as the sticker extra.
		assertEquals(35, ((GridView) picker.findViewById(R.id.gridView_title)).getAdapter().getCount());
		tap(picker, R.id.gridView_title, 4);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(STICKER, shadowOf(picker).getResultIntent().getStringExtra("sticker"));
		Bitmap flag = BitmapFactory.decodeResource(picker.getResources(), R.drawable.flag_05);
		assertTrue(flag.sameAs(BitmapFactory.decodeFile(STICKER)));
	}
}
