/*
 * Lets the user pick one of 30 built-in backgrounds from a grid and returns it as an image file. A
 * tap reads the bitmap shown in the tapped cell and scales it to the screen's width and height. It
 * then encodes the bitmap as PNG, writes it to mypic.jpg in external storage and hands that path
 * back under effectpath with RESULT_OK. The back and cancel buttons both just close the screen.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CollageBackground extends Activity {


	Bitmap bmp;
	Display display;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hair);
		// This local, not the field of the same name, is what the grid's click listener captures
		// for the scale size.
		Display display = getWindowManager().getDefaultDisplay();
		TextView txtV = (TextView) findViewById(R.id.textView_hair);
		txtV.setText("Select Background");
		GridView gridview = (GridView) findViewById(R.id.gridView_title);
		GridAdapter adapter = new GridAdapter(this, R.layout.gridimage,
				backimgid);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView img = (ImageView) view
						.findViewById(R.id.grid_image_view);
				// The cast assumes the cell shows a BitmapDrawable; any other drawable type throws
				// ClassCastException here.
				BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
				bmp = drawable.getBitmap();
				// Aspect ratio is not kept: each background is stretched to exactly the display's
				// width and height, for example 1080 by 1920.
				bmp = Bitmap.createScaledBitmap(bmp, display.getWidth(),
						display.getHeight(), true);
				// Each pick overwrites the same file. If writing throws, the error is printed and
				// the caller gets no result.
				try (OutputStream out = new FileOutputStream(
						Environment.getExternalStorageDirectory()
								+ "/mypic.jpg")) {
					out.write(convertBitmapToByteArray(
							getApplicationContext(), bmp));
				} catch (IOException e) {
					e.printStackTrace();
					finish();
					return;
				}
				Intent returnIntent = new Intent();
				// The path is rebuilt from the same expression used for the write, so the two must
				// stay in step.
				returnIntent.putExtra("effectpath", Environment.getExternalStorageDirectory() + "/mypic.jpg");
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
			}
		});
		Button backBtn = (Button) findViewById(R.id.Button_sticker_opt_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button cancelBtn = (Button) findViewById(R.id.button_stricker_cencel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Encodes the bitmap as PNG in memory; the quality argument of 100 has no effect for PNG,
	 * which is lossless.
	 */
	public byte[] convertBitmapToByteArray(Context context, Bitmap bitmap) {
		// Width times height is only the starting buffer size; the stream grows if the encoded
		// data is larger.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(
				bitmap.getWidth() * bitmap.getHeight()); // write the bitmap in
															// png format to
															// this buffer
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * The 30 background drawable ids handed to the grid adapter; the tap handler reads the bitmap
	 * from the tapped cell's ImageView rather than indexing this array.
	 */
	Integer[] backimgid = { R.drawable.back_01, R.drawable.back_02,R.drawable.back_03,
			R.drawable.back_04,R.drawable.back_05,R.drawable.back_06,R.drawable.back_07,R.drawable.back_08,
			R.drawable.back_09,R.drawable.back_10,R.drawable.back_11,R.drawable.back_12,R.drawable.back_13,R.drawable.back_14,R.drawable.back_15,R.drawable.back_16,R.drawable.back_17,R.drawable.back_18,R.drawable.back_19,
			R.drawable.back_20,R.drawable.back_21,R.drawable.back_22,R.drawable.back_23,R.drawable.back_24,R.drawable.back_25,R.drawable.back_26,R.drawable.back_27,R.drawable.back_28,R.drawable.back_29,R.drawable.back_30, };

}
