/*
 * Hosts the sticker canvas and routes the output of every other screen back into it. Request 1,
 * the system picker, copies the chosen image to photo.jpg and makes it the background. Request 2,
 * the editing screens, return an "effectpath" that becomes the background. Request 3 adds the
 * bitmap read from sticker.png as a new sticker. imagepath holds the latest background path and is
 * sent to every screen opened, so each edit starts from the previous result.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the sticker canvas and the buttons that open the other screens with the current
 * "imagepath". A returned "effectpath" becomes the background and the new imagepath; a picked
 * sticker, read from sticker.png, is added to the canvas.
 */
public class MainActivity extends Activity {
	Sticker sticker;
	List<MyBitmap> list_mybitmap = new ArrayList<MyBitmap>();
	String imagepath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		sticker = new Sticker(this);
		sticker.init(this);
		// Stickers added later in onActivityResult go into this same list object.
		sticker.initStickers(list_mybitmap);
		((FrameLayout) findViewById(R.id.piclayout)).addView(sticker);

		findViewById(R.id.button_home_select_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Intent.ACTION_GET_CONTENT);
				in.setType("image/*");
				startActivityForResult(in, 1);
			}
		});
		open(R.id.button_main_effect, EffectListActivity.class, 2);
		open(R.id.button_image_color_effects, AdjustActivity.class, 2);
		open(R.id.button_collage, CollageBackground.class, 2);
		open(R.id.button_sticker_me, StickerList.class, 3);
	}

	/**
	 * The intent is built at click time, so it carries the imagepath current then, not the one at
	 * setup. Before any picture is picked, that value is null.
	 */
	void open(int id, final Class<?> screen, final int requestCode) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), screen);
				in.putExtra("imagepath", imagepath);
				startActivityForResult(in, requestCode);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, or a result without an intent, changes nothing.
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == 1) {
			// The picked image is copied to a file, so that the other screens can open it by path.
			String path = Environment.getExternalStorageDirectory() + "/photo.jpg";
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(path)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				// This is reached only after the full copy. On an IOException, the old background
				// and imagepath are kept.
				setBackground(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 2) {
			setBackground(data.getStringExtra("effectpath"));
		} else if (requestCode == 3) {
			// Each new sticker starts at the top-left corner, 0, 0.
			Bitmap b = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/sticker.png");
			// Sticker reaches a sticker with ID n at list position n - 1.
			list_mybitmap.add(new MyBitmap(b, 0, 0, list_mybitmap.size() + 1));
		}
	}

	void setBackground(String path) {
		imagepath = path;
		sticker.initBitmap(BitmapFactory.decodeFile(path));
	}
}
