/*
 * Builds a word-balloon image from a grid of balloon backgrounds and user text. Tapping a grid
 * cell sets a copy of its drawable as the background of the balloon layout. Typed text is copied
 * into a TextView. Done renders the layout's drawing cache to PNG, writes it to sticker.png in the
 * external storage root, and returns RESULT_OK with an intent that has no extras. If the write
 * fails, the activity finishes without setting a result.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WordBaloon extends Activity {
	LinearLayout balloon;
	EditText editText;
	TextView tv;

	Integer[] balloonimgid = { R.drawable.w_1, R.drawable.w_10,
			R.drawable.w_06, R.drawable.w_07, R.drawable.w_11, R.drawable.w_17,
			R.drawable.w_18, R.drawable.w_19, R.drawable.w_23, R.drawable.w_24,
			R.drawable.w_22, R.drawable.w_20, R.drawable.w_21, R.drawable.w_13,
			R.drawable.w_16, R.drawable.w_2, R.drawable.w_4, R.drawable.w_5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordballon);

		balloon = (LinearLayout) findViewById(R.id.myLinearLayout);
		// The drawing cache is enabled here, so Done's getDrawingCache call returns the layout as
		// it currently looks.
		balloon.setDrawingCacheEnabled(true);
		balloon.buildDrawingCache();

		GridView gridview = (GridView) findViewById(R.id.gridView_title);
		GridAdapter adapter = new GridAdapter(this, R.layout.gridimage, balloonimgid);
		gridview.setAdapter(adapter);

		editText = (EditText) findViewById(R.id.editText_wordballon);
		// tv is assigned only further down, which is fine because onTextChanged fires on later
		// edits, after onCreate has returned.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String txt = editText.getText().toString();
				// When the field is emptied, a toast is shown and tv keeps its last text. For
				// example, deleting a lone "A" leaves "A" displayed.
				if (txt.length() <= 0) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Text", Toast.LENGTH_SHORT).show();
				} else {
					tv.setText(txt);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		tv = (TextView) findViewById(R.id.textView_ballon);

		Button done = (Button) findViewById(R.id.button_ballon_done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bitmap mybitmap = balloon.getDrawingCache();
				// create a file to write bitmap data
				try (OutputStream os = new FileOutputStream(Environment
						.getExternalStorageDirectory() + "/sticker.png")) {
					os.write(convertBitmapToByteArray(getApplicationContext(),
							mybitmap));
				} catch (IOException e) {
					e.printStackTrace();
					// Nothing was saved: the caller gets no result.
					finish();
					return;
				}
				// The result carries no "sticker" extra, so StickerList forwards null for it.
				Intent returnIntent = new Intent();

				setResult(RESULT_OK, returnIntent);
				finish();

			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ImageView cell = (ImageView) view
						.findViewById(R.id.grid_image_view);

				// The background is a copy of the tapped grid cell's drawable, so the two keep their
				// own bounds.
				balloon.setBackgroundDrawable(cell.getDrawable().getConstantState().newDrawable());

			}
		});
		Button back = (Button) findViewById(R.id.button_undo_title);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Encodes the bitmap as PNG in memory. The width-times-height capacity is only an initial
	 * buffer size, and PNG is lossless, so the quality value of 100 has no effect on the output.
	 */
	public byte[] convertBitmapToByteArray(Context context, Bitmap bitmap)

	{
		// create a byte array output stream to hold the bitmap byte data

		ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getWidth()
				* bitmap.getHeight());

		// compress the specified bitmap data into the byte array output stream

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

		// and get it as byte array

		return bos.toByteArray();

	}

}
