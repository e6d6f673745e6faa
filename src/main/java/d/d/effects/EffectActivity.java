/*
 * Previews one image effect and saves the result for the caller. onCreate decodes the source once.
 * Every seek bar change recomputes the preview from that untouched source through applyEffect, so
 * effects never pile up. Done writes the last computed preview to effect.png. applyEffect either
 * rebuilds the whole bitmap through a Matrix (reflection, rotate, mirror) or works on a pixel
 * array: first any 3x3 convolution passes, then one per-pixel switch, with every channel clamped
 * to 0 to 255.
 */
package d.d.effects;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dormelor.pic.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/**
 * Shows the image at "imagepath" with the effect "position" applied, at the strength the seek bar
 * sets (0 to 100, where the effect has one). Done saves what is shown and returns its path as
 * "effectpath".
 */
public class EffectActivity extends Activity {
	ImageView imageView;
	SeekBar seekBar;
	Bitmap source, shown;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = BitmapFactory.decodeFile(getIntent().getStringExtra("imagepath"));
		// A missing or unreadable path ends the screen before any layout is set, with no result.
		if (source == null) {
			finish();
			return;
		}
		setContentView(R.layout.effect);
		position = getIntent().getIntExtra("position", 0);
		imageView = (ImageView) findViewById(R.id.imageView_brigtness);
		seekBar = (SeekBar) findViewById(R.id.seekBar_progress);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// This first preview is built at the bar's starting progress, so shown is already set
		// before Done can be pressed.
		show();

		Button done = (Button) findViewById(R.id.button_effect_done);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = Environment.getExternalStorageDirectory() + "/effect.png";
				try (OutputStream out = new FileOutputStream(path)) {
					shown.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (IOException e) {
					e.printStackTrace();
					finish();
					return;
				}
				Intent returnIntent = new Intent();
				returnIntent.putExtra("effectpath", path);
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
		Button undo = (Button) findViewById(R.id.button_effect_undo);
		undo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	void show() {
		// Always starting from source means that moving from 60 to 30 gives the strength 30
		// result, not both applied.
		shown = applyEffect(source, position, seekBar.getProgress());
		imageView.setImageBitmap(shown);
	}

	/**
	 * Positions: 0 brightness, 1 contrast, 2 saturation, 3 sharpen, 4 hue, 5 snow, 6 shading,
	 * 7 black filter, 8 reflection, 9 highlight, 10 invert, 11 greyscale, 12 gamma, 13 colour
	 * filter, 14 sepia, 15 decrease colour depth, 16 rotate, 17 colour boost, 18 round corner,
	 * 19 mirroring, 20 noise, 98 blur, 99 smooth, 100 tint. Strength 0 leaves an image as it is.
	 */
	public static Bitmap applyEffect(Bitmap src, int position, int strength) {
		int w = src.getWidth(), h = src.getHeight();
		float s = strength / 100f;
		Matrix m = new Matrix();
		if (position == 8) {
			Bitmap out = Bitmap.createBitmap(w, h * 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(out);
			canvas.drawBitmap(src, 0, 0, null);
			// The flip maps row y to -y, and the translation then moves it to 2h - y. With h =
			// 100, row 0 lands at 200 and row 99 at 101, so the copy fills rows 100 to 199 upside
			// down. Strength is ignored.
			m.setScale(1, -1);
			m.postTranslate(0, h * 2);
			canvas.drawBitmap(src, m, null);
			return out;
		} else if (position == 16) {
			// 3.6 degrees a step: 25 turns the image a quarter, 50 half way round.
			m.setRotate(strength * 3.6f);
			// The new bitmap is sized to the turned image's bounding box. At 25, a turn of 90
			// degrees, a 300 x 200 source becomes 200 x 300.
			return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
		} else if (position == 19) {
			m.setScale(-1, 1);
			return Bitmap.createBitmap(src, 0, 0, w, h, m, false);
		}
		int[] px = new int[w * h];
		src.getPixels(px, 0, w, 0, 0, w, h);
		if (position == 3) {
			float k = s * 2;
			// The kernel sums to 1 for any k, so flat areas keep their colour. Strength 0 gives
			// the identity kernel, and 50 gives k = 1, a centre weight of 5 and -1 on each side.
			px = convolve(px, w, h, new float[] { 0, -k, 0, -k, 1 + 4 * k, -k, 0, -k, 0 });
		} else if (position == 98) {
			// Integer division: strengths 0 to 9 make no pass, and 100 makes ten passes of the box
			// blur. Smooth below works the same way with one pass per 25.
			for (int i = 0; i < strength / 10; i++)
				px = convolve(px, w, h, new float[] { 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f });
		} else if (position == 99) {
			for (int i = 0; i < strength / 25; i++)
				px = convolve(px, w, h, new float[] { 1 / 16f, 2 / 16f, 1 / 16f, 2 / 16f, 4 / 16f, 2 / 16f, 1 / 16f, 2 / 16f, 1 / 16f });
		}
		Random random = new Random();
		float[] hsv = new float[3];
		// Every position runs through this loop. Those without a case (3, 98, 99 and any unknown
		// number) only have their channels clamped, so they keep what the convolution produced.
		for (int i = 0; i < px.length; i++) {
			int a = Color.alpha(px[i]);
			float r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
			float grey = 0.299f * r + 0.587f * g + 0.114f * b;
			// f runs from 1 at strength 0 to 3 at 100. Contrast at 50 (f = 2) moves a channel of
			// 100 to (100 - 128) * 2 + 128 = 72.
			float f = 1 + s * 2;
			switch (position) {
			case 0: // brightness
				r += strength; g += strength; b += strength;
				break;
			case 1: // contrast
				r = (r - 128) * f + 128; g = (g - 128) * f + 128; b = (b - 128) * f + 128;
				break;
			case 2: // saturation
				r = grey + (r - grey) * f; g = grey + (g - grey) * f; b = grey + (b - grey) * f;
				break;
			case 4: // hue, turned by 3.6 degrees a step
				Color.RGBToHSV((int) r, (int) g, (int) b, hsv);
				hsv[0] = (hsv[0] + strength * 3.6f) % 360;
				int c = Color.HSVToColor(hsv);
				r = Color.red(c); g = Color.green(c); b = Color.blue(c);
				break;
			case 5: // snow: white flakes on up to a quarter of the pixels
				if (random.nextFloat() < s / 4)
					r = g = b = 255;
				break;
			case 6: // shading, darker towards the bottom
				// The row is i / w, scaled by the height. At full strength the top row keeps its
				// colour, and the bottom row of a 100-pixel-high image keeps 1/100 of it.
				f = 1 - s * (i / w) / h;
				r *= f; g *= f; b *= f;
				break;
			case 7: // black filter: pixels darker than the threshold turn black
				if (grey < s * 255)
					r = g = b = 0;
				break;
			case 9: // highlight: light pixels are lifted towards white
				f = s * grey / 255;
				r += (255 - r) * f; g += (255 - g) * f; b += (255 - b) * f;
				break;
			// Invert and greyscale ignore strength.
			case 10: // invert
				r = 255 - r; g = 255 - g; b = 255 - b;
				break;
			case 11: // greyscale
				r = g = b = grey;
				break;
			case 12: // gamma, from 1 up to 5
				f = 1 / (1 + s * 4);
				// An exponent below 1 brightens. At full strength, 64 becomes 255 * (64/255)^0.2,
				// about 193.
				r = 255 * (float) Math.pow(r / 255, f); g = 255 * (float) Math.pow(g / 255, f);
				b = 255 * (float) Math.pow(b / 255, f);
				break;
			case 13: // colour filter: a warm filter that holds back blue, and green by half
				g *= 1 - s / 2; b *= 1 - s;
				break;
			case 14: // sepia
				float sr = 0.393f * r + 0.769f * g + 0.189f * b;
				float sg = 0.349f * r + 0.686f * g + 0.168f * b;
				// Blue is computed before r and g are replaced, so all three formulas read the old
				// values. Sums over 255 are clamped below.
				b = 0.272f * r + 0.534f * g + 0.131f * b;
				r = sr; g = sg;
				break;
			case 15: // decrease colour depth: steps of 1 up to 128 levels
				// At 50 the step is 1 + 6350 / 100 = 64, so 200 becomes 192. At 0 the step is 1
				// and nothing changes.
				int step = 1 + strength * 127 / 100;
				r = (int) r / step * step; g = (int) g / step * step; b = (int) b / step * step;
				break;
			case 17: // colour boost of the red channel
				r *= 1 + s;
				break;
			case 18: // round corner, the radius up to half the shorter side
				float rad = s * Math.min(w, h) / 2;
				// dx and dy measure how far the pixel lies past the inner rectangle that sits rad
				// away from every edge, and pixels farther than rad from its corner become
				// transparent. At strength 100 on a 100 x 100 image, pixel (0, 0) has dx = dy = 50
				// and 5000 > 2500, so it is cleared. At strength 0, rad is 0 and every pixel is
				// kept.
				float dx = Math.max(0, Math.max(rad - i % w, i % w - (w - 1 - rad)));
				float dy = Math.max(0, Math.max(rad - i / w, i / w - (h - 1 - rad)));
				if (dx * dx + dy * dy > rad * rad)
					a = 0;
				break;
			case 20: // noise of up to +-strength
				// n runs from -strength to strength, and at strength 0 it is always 0. The same n
				// goes to all three channels, so the noise carries no colour.
				int n = random.nextInt(strength * 2 + 1) - strength;
				r += n; g += n; b += n;
				break;
			case 100: // tint towards magenta
				r += (255 - r) * s / 2; g -= g * s / 2; b += (255 - b) * s / 2;
				break;
			}
			px[i] = Color.argb(a, clamp(r), clamp(g), clamp(b));
		}
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	static int[] convolve(int[] px, int w, int h, float[] k) {
		int[] out = new int[px.length];
		for (int i = 0; i < px.length; i++) {
			float r = 0, g = 0, b = 0;
			for (int j = 0; j < 9; j++) {
				// Neighbour coordinates are clamped to the image, so border pixels are reused at
				// the edges. j walks the kernel row by row, with j % 3 - 1 as the column offset
				// and j / 3 - 1 as the row offset. The output goes to a new array, so every pixel
				// reads only unchanged input.
				int x = Math.max(0, Math.min(w - 1, i % w + j % 3 - 1));
				int y = Math.max(0, Math.min(h - 1, i / w + j / 3 - 1));
				int p = px[y * w + x];
				r += Color.red(p) * k[j]; g += Color.green(p) * k[j]; b += Color.blue(p) * k[j];
			}
			out[i] = Color.argb(Color.alpha(px[i]), clamp(r), clamp(g), clamp(b));
		}
		return out;
	}

	static int clamp(float v) {
		// The int cast truncates, so 191.7 becomes 191.
		return (int) Math.max(0, Math.min(255, v));
	}
}
