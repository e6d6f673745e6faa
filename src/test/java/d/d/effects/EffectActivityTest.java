/*
 * Tests EffectActivity both as a screen and through its static applyEffect, which takes a bitmap,
 * an effect position and a strength and returns the result. The screen tests check that a list
 * pick, the seek bar and done produce a saved file whose path comes back as effectpath. They also
 * check that an unreadable image cancels. The rest run each numbered effect on a small known image
 * and compare pixels, sizes or alpha.
 */
package d.d.effects;

import static com.dormelor.pic.Flow.image;
import static com.dormelor.pic.Flow.tap;
import static d.d.effects.EffectActivity.applyEffect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.SeekBar;

import com.dormelor.pic.EffectListActivity;
import com.dormelor.pic.Flow;
import com.dormelor.pic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

	@Test
	public void effectFromTheListIsSavedAtTheSeekBarsStrength() throws Exception {
		// Row 0 is brightness: strength 20 adds 20 to each channel, so (100, 50, 10) is saved as
		// (120, 70, 30).
		String path = image("in.png", 8, 6, Color.rgb(100, 50, 10));
		Activity list = Robolectric.buildActivity(EffectListActivity.class,
				new Intent().putExtra("imagepath", path)).setup().get();
		tap(list, R.id.listView_effect, 0);
		Activity effect = Flow.next(list);
		((SeekBar) effect.findViewById(R.id.seekBar_progress)).setProgress(20);
		effect.findViewById(R.id.button_effect_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(effect).getResultCode());
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(effect).getResultIntent().getStringExtra("effectpath"));
		assertEquals(Color.rgb(120, 70, 30), saved.getPixel(4, 3));
	}

	@Test
	public void missingImageFinishesWithNoResult() {
		// No file exists at /none.png, so the screen must finish during setup, cancelled and with
		// no result intent.
		Activity effect = Robolectric.buildActivity(EffectActivity.class,
				new Intent().putExtra("imagepath", "/none.png").putExtra("position", 10)).setup().get();
		assertTrue(effect.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(effect).getResultCode());
		assertNull(shadowOf(effect).getResultIntent());
	}

	/** A 3 x 3 image: a white centre in dark red, its top-left pixel mid grey. */
	static Bitmap sample() {
		Bitmap b = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(100, 20, 20));
		b.setPixel(1, 1, Color.WHITE);
		b.setPixel(0, 0, Color.rgb(64, 64, 64));
		return b;
	}

	/**
	 * Each call builds a new sample, so no check sees another effect's output.
	 */
	static int at(int position, int strength, int x, int y) {
		return applyEffect(sample(), position, strength).getPixel(x, y);
	}

	@Test
	public void colourEffectsChangeEachPixelAsNamed() {
		// These are sampled at (2, 2), which is (100, 20, 20) unless noted. Brightness at 50 adds
		// 50 per channel. Invert at strength 0 gives 255 minus each channel, (155, 235, 235).
		// Colour depth at 100 rounds to steps of 128, so the white centre becomes 128 and dark red
		// becomes 0.
		assertEquals(Color.rgb(150, 70, 70), at(0, 50, 2, 2)); // brightness
		assertEquals(Color.rgb(72, 0, 0), at(1, 50, 2, 2)); // contrast
		assertEquals(Color.rgb(156, 0, 0), at(2, 50, 2, 2)); // saturation
		assertEquals(Color.rgb(20, 100, 100), at(4, 50, 2, 2)); // hue turned half way round
		assertEquals(Color.rgb(64, 64, 64), at(6, 50, 0, 0)); // shading leaves the top row
		assertEquals(Color.rgb(66, 13, 13), at(6, 50, 2, 2));
		// The black filter sends dark red to black and keeps white.
		assertEquals(Color.BLACK, at(7, 50, 2, 2)); // black filter
		assertEquals(Color.WHITE, at(7, 50, 1, 1));
		assertEquals(Color.rgb(113, 40, 40), at(9, 50, 2, 2)); // highlight
		assertEquals(Color.rgb(155, 235, 235), at(10, 0, 2, 2)); // invert
		int grey = at(11, 0, 2, 2); // greyscale
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
		// Position 12 at 50 lifts the grey top-left pixel from 64 to 160 in each channel.
		assertEquals(Color.rgb(160, 160, 160), at(12, 50, 0, 0)); // gamma 3
		assertEquals(Color.rgb(100, 15, 10), at(13, 50, 2, 2)); // colour filter
		int sepia = at(14, 0, 0, 0);
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
		assertEquals(Color.rgb(128, 128, 128), at(15, 100, 1, 1)); // colour depth in steps of 128
		assertEquals(Color.BLACK, at(15, 100, 2, 2));
		assertEquals(Color.rgb(150, 20, 20), at(17, 50, 2, 2)); // colour boost
		assertEquals(Color.rgb(138, 15, 78), at(100, 50, 2, 2)); // tint
	}

	@Test
	public void filtersWorkOnNeighbouringPixels() {
		// Sharpen pulls the pixel beside the white centre below its red of 100.
		assertTrue(Color.red(at(3, 50, 1, 0)) < 100); // sharpen darkens beside the white centre
		// Blur at 10 mixes the white centre into (2, 2), raising (100, 20, 20) to (117, 46, 46);
		// at strength 0 it leaves the pixel unchanged.
		assertEquals(Color.rgb(117, 46, 46), at(98, 10, 2, 2)); // blur spreads the centre
		assertEquals(Color.rgb(100, 20, 20), at(98, 0, 2, 2));
		assertTrue(Color.green(at(99, 25, 2, 2)) > 20); // smooth
		Bitmap black = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		int[] snow = new int[400], noise = new int[400];
		// Exact pixels from snow (5) and noise (20) are not checked. On an all-black 20 x 20
		// image, snow must whiten some but not all 400 pixels, and noise must change at least one.
		// At strength 0 both must return an identical image.
		applyEffect(black, 5, 100).getPixels(snow, 0, 20, 0, 0, 20, 20);
		applyEffect(black, 20, 100).getPixels(noise, 0, 20, 0, 0, 20, 20);
		int white = 0, changed = 0;
		for (int i = 0; i < 400; i++) {
			white += snow[i] == Color.WHITE ? 1 : 0;
			changed += noise[i] != Color.BLACK ? 1 : 0;
		}
		assertTrue(white > 0 && white < 400);
		assertTrue(changed > 0);
		assertTrue(black.sameAs(applyEffect(black, 5, 0)) && black.sameAs(applyEffect(black, 20, 0)));
	}

	@Test
	public void geometricEffectsMovePixels() {
		// Reflection doubles the height from 3 to 6 and flips the image below it, so the
		// bottom-left pixel repeats the grey top-left one.
		Bitmap reflection = applyEffect(sample(), 8, 50);
		assertEquals(6, reflection.getHeight());
		assertEquals(Color.rgb(64, 64, 64), reflection.getPixel(0, 5));
		// Position 16 at 25 turns a 4 x 2 image into 2 x 4.
		Bitmap rotated = applyEffect(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), 16, 25);
		assertEquals(2, rotated.getWidth());
		assertEquals(4, rotated.getHeight());
		// Mirroring swaps left and right, moving the grey corner from column 0 to column 2.
		assertEquals(Color.rgb(64, 64, 64), at(19, 50, 2, 0)); // mirroring
		assertEquals(Color.rgb(100, 20, 20), at(19, 50, 0, 0));
		// Round corner at 100 clears the outer corner pixel, while (1, 1) stays fully opaque.
		assertEquals(0, Color.alpha(at(18, 100, 0, 0))); // round corner
		assertEquals(255, Color.alpha(at(18, 100, 1, 1)));
	}
}
