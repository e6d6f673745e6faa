/*
 * Shows one category of sticker drawables in a grid and hands the tapped one back as a file.
 * onCreate subtracts 2 from the intent's "position" to choose a row of stickerimgid and gives that
 * row to a GridAdapter. A tap reads the bitmap back out of the tapped cell's ImageView, writes it
 * as a PNG to a fixed path on external storage and returns that path. Both buttons close the
 * screen without setting a result, so the caller sees a cancel. Every pick overwrites the same
 * file, so a caller must read it before the next pick.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Sticker picker for the category at StickerList row "position". Tapping a sticker saves it as
 * sticker.png on external storage and returns that path as "sticker".
 */
public class Hats_Halmets extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has to run first, because Activity throws if a subclass skips it.
		super.onCreate(savedInstanceState);
		// The layout must hold textView_hair, gridView_title and the two buttons looked up below,
		// otherwise the calls on them throw a NullPointerException.
		setContentView(R.layout.hair);
		TextView txtV = (TextView) findViewById(R.id.textView_hair);
		// If the "name" extra is missing, this gets null and the title stays empty.
		txtV.setText(getIntent().getStringExtra("name"));
		// stickerimgid is an instance field, so its initializer has already run by the time
		// onCreate is called. It holds 24 rows, so only positions 2 to 25 work, and any other
		// value throws ArrayIndexOutOfBoundsException in the lookup below. With no extra, the
		// default 2 gives index 0, the hat_ row. Position 9, for example, gives index 7, the row
		// of 35 flag_ drawables.
		GridView gridview = (GridView) findViewById(R.id.gridView_title);
		// Rows 0 and 1 of StickerList open their own editors, so row 2 is the first category.
		gridview.setAdapter(new GridAdapter(this, R.layout.gridimage,
				stickerimgid[getIntent().getIntExtra("position", 2) - 2]));

		// The position passed to this listener is the tapped cell's index within the category, not
		// the intent's "position" extra.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped view is the cell that GridAdapter inflated, so its grid_image_view
				// holds that cell's drawable.
				ImageView img = (ImageView) view
						.findViewById(R.id.grid_image_view);
				// This works only while every drawable in the arrays loads as a BitmapDrawable,
				// since any other drawable type throws ClassCastException here. The bitmap is
				// taken as loaded from resources, so the saved sticker has the resource's pixel
				// size, not the size of the cell on screen.
				Bitmap bmp = ((BitmapDrawable) img.getDrawable()).getBitmap();
				// The name is fixed, so each pick replaces the last one. MainActivity decodes this
				// same name from external storage when the result arrives.
				String path = Environment.getExternalStorageDirectory() + "/sticker.png";
				// try-with-resources closes the stream before the result is set, so the whole file
				// is written by the time the caller can read it.
				try (OutputStream out = new FileOutputStream(path)) {
					// PNG is lossless, so the quality value 100 has no effect, and the bitmap's
					// transparent areas are kept.
					bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (IOException e) {
					// When the write fails, no result is set, so the caller gets RESULT_CANCELED
					// with no intent. A partly written file may be left behind.
					e.printStackTrace();
					finish();
					return;
				}
				// The path is also returned under "sticker", but MainActivity reopens the file by
				// its fixed name rather than reading this extra.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("sticker", path);
				// setResult comes before finish, which is when the result is handed to the caller.
				setResult(Activity.RESULT_OK, returnIntent);
				finish();
			}
		});
		// Back and cancel behave the same way: each closes the screen without calling setResult,
		// so the caller sees RESULT_CANCELED.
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
	 * One array a category, in the order of StickerList.sticker_list from row 2 on.
	 */
	Integer[][] stickerimgid = {
			{
				R.drawable.hat_01, R.drawable.hat_02, R.drawable.hat_03, R.drawable.hat_04, R.drawable.hat_05,
				R.drawable.hat_06, R.drawable.hat_07, R.drawable.hat_08, R.drawable.hat_09, R.drawable.hat_10,
				R.drawable.hat_11, R.drawable.hat_12, R.drawable.hat_13, R.drawable.hat_14, R.drawable.hat_15,
				R.drawable.hat_16, R.drawable.hat_17, R.drawable.hat_18, R.drawable.hat_19, R.drawable.hat_20,
				R.drawable.hat_21, R.drawable.hat_22, R.drawable.hat_23, R.drawable.hat_24, R.drawable.hat_25 },
			{
				R.drawable.eye_01, R.drawable.eye_02, R.drawable.eye_03, R.drawable.eye_04, R.drawable.eye_05,
				R.drawable.eye_06, R.drawable.eye_07, R.drawable.eye_08, R.drawable.eye_09, R.drawable.eye_10,
				R.drawable.eye_11, R.drawable.eye_12, R.drawable.eye_13, R.drawable.eye_14, R.drawable.eye_15,
				R.drawable.eye_16, R.drawable.eye_17, R.drawable.eye_18, R.drawable.eye_19, R.drawable.eye_20 },
			{
				R.drawable.hair_01, R.drawable.hair_02, R.drawable.hair_03, R.drawable.hair_04, R.drawable.hair_05,
				R.drawable.hair_06, R.drawable.hair_07, R.drawable.hair_08, R.drawable.hair_09, R.drawable.hair_10,
				R.drawable.hair_11, R.drawable.hair_12, R.drawable.hair_13, R.drawable.hair_14, R.drawable.hair_15,
				R.drawable.hair_16, R.drawable.hair_17, R.drawable.hair_18, R.drawable.hair_19, R.drawable.hair_20,
				R.drawable.hair_21, R.drawable.hair_22, R.drawable.hair_23, R.drawable.hair_24, R.drawable.hair_25 },
			{
				R.drawable.heart_01, R.drawable.heart_02, R.drawable.heart_03, R.drawable.heart_04, R.drawable.heart_05,
				R.drawable.heart_06, R.drawable.heart_07, R.drawable.heart_08, R.drawable.heart_09, R.drawable.heart_10,
				R.drawable.heart_11, R.drawable.heart_12, R.drawable.heart_13, R.drawable.heart_14, R.drawable.heart_15,
				R.drawable.heart_16, R.drawable.heart_17, R.drawable.heart_18, R.drawable.heart_19, R.drawable.heart_20 },
			{
				R.drawable.hero_01, R.drawable.hero_02, R.drawable.hero_03, R.drawable.hero_04, R.drawable.hero_05,
				R.drawable.hero_06, R.drawable.hero_07, R.drawable.hero_08, R.drawable.hero_09, R.drawable.hero_10,
				R.drawable.hero_11, R.drawable.hero_12, R.drawable.hero_13, R.drawable.hero_14, R.drawable.hero_15,
				R.drawable.hero_16, R.drawable.hero_17, R.drawable.hero_18, R.drawable.hero_19, R.drawable.hero_20 },
			{
				R.drawable.mask_01, R.drawable.mask_02, R.drawable.mask_03, R.drawable.mask_04, R.drawable.mask_05,
				R.drawable.mask_06, R.drawable.mask_07, R.drawable.mask_08, R.drawable.mask_09, R.drawable.mask_10,
				R.drawable.mask_11, R.drawable.mask_12, R.drawable.mask_13, R.drawable.mask_14, R.drawable.mask_15,
				R.drawable.mask_16, R.drawable.mask_17, R.drawable.mask_18, R.drawable.mask_19, R.drawable.mask_20 },
			{
				R.drawable.plant_01, R.drawable.plant_02, R.drawable.plant_03, R.drawable.plant_04, R.drawable.plant_05,
				R.drawable.plant_06, R.drawable.plant_07, R.drawable.plant_08, R.drawable.plant_09, R.drawable.plant_10,
				R.drawable.plant_11, R.drawable.plant_12, R.drawable.plant_13, R.drawable.plant_14, R.drawable.plant_15,
				R.drawable.plant_16, R.drawable.plant_17, R.drawable.plant_18, R.drawable.plant_19, R.drawable.plant_20 },
			{
				R.drawable.flag_01, R.drawable.flag_02, R.drawable.flag_03, R.drawable.flag_04, R.drawable.flag_05,
				R.drawable.flag_06, R.drawable.flag_07, R.drawable.flag_08, R.drawable.flag_09, R.drawable.flag_10,
				R.drawable.flag_australia, R.drawable.flag_bangladesh, R.drawable.flag_canada, R.drawable.flag_french, R.drawable.flag_galicia,
				R.drawable.flag_greece, R.drawable.flag_guadeloupe, R.drawable.flag_iceland, R.drawable.flag_india, R.drawable.flag_kenya,
				R.drawable.flag_kuwait, R.drawable.flag_moldova, R.drawable.flag_montenegro, R.drawable.flag_namibia, R.drawable.flag_newzealand,
				R.drawable.flag_pakistan, R.drawable.flag_philippines, R.drawable.flag_puertorico, R.drawable.flag_seo, R.drawable.flag_solomon,
				R.drawable.flag_southafrica, R.drawable.flag_srilanka, R.drawable.flag_united_kingdom, R.drawable.flag_united_states, R.drawable.flag_zimbabwe },
			{
				R.drawable.flower_01, R.drawable.flower_02, R.drawable.flower_03, R.drawable.flower_04, R.drawable.flower_05,
				R.drawable.flower_06, R.drawable.flower_07, R.drawable.flower_08, R.drawable.flower_09, R.drawable.flower_10,
				R.drawable.flower_11, R.drawable.flower_12, R.drawable.flower_13, R.drawable.flower_14, R.drawable.flower_15,
				R.drawable.flower_16, R.drawable.flower_17, R.drawable.flower_18, R.drawable.flower_19, R.drawable.flower_20 },
			{
				R.drawable.love_01, R.drawable.love_02, R.drawable.love_03, R.drawable.love_04, R.drawable.love_05,
				R.drawable.love_06, R.drawable.love_07, R.drawable.love_08, R.drawable.love_09, R.drawable.love_10,
				R.drawable.love_11, R.drawable.love_12, R.drawable.love_13, R.drawable.love_14, R.drawable.love_15,
				R.drawable.love_16, R.drawable.love_17, R.drawable.love_18, R.drawable.love_19, R.drawable.love_20 },
			{
				R.drawable.sport01, R.drawable.sport02, R.drawable.sport03, R.drawable.sport04, R.drawable.sport05,
				R.drawable.sport06, R.drawable.sport07, R.drawable.sport08, R.drawable.sport09, R.drawable.sport10,
				R.drawable.sport11, R.drawable.sport12, R.drawable.sport13, R.drawable.sport14, R.drawable.sport15,
				R.drawable.sport16, R.drawable.sport17, R.drawable.sport18, R.drawable.sport19, R.drawable.sport20,
				R.drawable.sport21, R.drawable.sport22, R.drawable.sport23, R.drawable.sport24, R.drawable.sport25 },
			{
				R.drawable.tree01, R.drawable.tree02, R.drawable.tree03, R.drawable.tree04, R.drawable.tree05,
				R.drawable.tree06, R.drawable.tree07, R.drawable.tree08, R.drawable.tree09, R.drawable.tree10,
				R.drawable.tree11, R.drawable.tree12, R.drawable.tree13, R.drawable.tree14, R.drawable.tree15,
				R.drawable.tree16, R.drawable.tree17, R.drawable.tree18, R.drawable.tree19, R.drawable.tree20 },
			{
				R.drawable.dog_01, R.drawable.dog_02, R.drawable.dog_03, R.drawable.dog_04, R.drawable.dog_05,
				R.drawable.dog_06, R.drawable.dog_07, R.drawable.dog_08, R.drawable.dog_09, R.drawable.dog_10,
				R.drawable.dog_11, R.drawable.dog_12, R.drawable.dog_13, R.drawable.dog_14, R.drawable.dog_15,
				R.drawable.dog_16, R.drawable.dog_17, R.drawable.dog_18, R.drawable.dog_19, R.drawable.dog_20,
				R.drawable.dog_21, R.drawable.dog_22, R.drawable.dog_23, R.drawable.dog_24, R.drawable.dog_25 },
			{
				R.drawable.frame_01, R.drawable.frame_02, R.drawable.frame_03, R.drawable.frame_04, R.drawable.frame_05,
				R.drawable.frame_06, R.drawable.frame_07, R.drawable.frame_08, R.drawable.frame_09, R.drawable.frame_10,
				R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15,
				R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18, R.drawable.frame_19, R.drawable.frame_20 },
			{
				R.drawable.fire_01, R.drawable.fire_02, R.drawable.fire_03, R.drawable.fire_04, R.drawable.fire_05,
				R.drawable.fire_06, R.drawable.fire_07, R.drawable.fire_08, R.drawable.fire_09, R.drawable.fire_10,
				R.drawable.fire_11, R.drawable.fire_12, R.drawable.fire_13, R.drawable.fire_14, R.drawable.fire_15,
				R.drawable.fire_16, R.drawable.fire_17, R.drawable.fire_18 },
			{
				R.drawable.glitter_01, R.drawable.glitter_02, R.drawable.glitter_03, R.drawable.glitter_04, R.drawable.glitter_05,
				R.drawable.glitter_06, R.drawable.glitter_07, R.drawable.glitter_08, R.drawable.glitter_09, R.drawable.glitter_10,
				R.drawable.glitter_11, R.drawable.glitter_12, R.drawable.glitter_13, R.drawable.glitter_14, R.drawable.glitter_15,
				R.drawable.glitter_16, R.drawable.glitter_17, R.drawable.glitter_18, R.drawable.glitter_19, R.drawable.glitter_20,
				R.drawable.glitter_21, R.drawable.glitter_22, R.drawable.glitter_23, R.drawable.glitter_24, R.drawable.glitter_25 },
			{
				R.drawable.snipers01, R.drawable.snipers02, R.drawable.snipers03, R.drawable.snipers04, R.drawable.snipers05,
				R.drawable.snipers06, R.drawable.snipers07, R.drawable.snipers08, R.drawable.snipers09, R.drawable.snipers10,
				R.drawable.snipers11, R.drawable.snipers12, R.drawable.snipers13, R.drawable.snipers14, R.drawable.snipers15 },
			{
				R.drawable.space01, R.drawable.space02, R.drawable.space03, R.drawable.space04, R.drawable.space05,
				R.drawable.space06, R.drawable.space07, R.drawable.space08, R.drawable.space09, R.drawable.space10,
				R.drawable.space11, R.drawable.space12, R.drawable.space13, R.drawable.space14, R.drawable.space15,
				R.drawable.space16, R.drawable.space17, R.drawable.space18, R.drawable.space19, R.drawable.space20,
				R.drawable.space21, R.drawable.space22, R.drawable.space23, R.drawable.space24, R.drawable.space25 },
			{
				R.drawable.shoes_01, R.drawable.shoes_02, R.drawable.shoes_03, R.drawable.shoes_04, R.drawable.shoes_05,
				R.drawable.shoes_06, R.drawable.shoes_07, R.drawable.shoes_08, R.drawable.shoes_09, R.drawable.shoes_10,
				R.drawable.shoes_11, R.drawable.shoes_12, R.drawable.shoes_13, R.drawable.shoes_14, R.drawable.shoes_15,
				R.drawable.shoes_16, R.drawable.shoes_17, R.drawable.shoes_18, R.drawable.shoes_19, R.drawable.shoes_20,
				R.drawable.shoes_21, R.drawable.shoes_22, R.drawable.shoes_23, R.drawable.shoes_24, R.drawable.shoes_25 },
			{
				R.drawable.bird_01, R.drawable.bird_02, R.drawable.bird_03, R.drawable.bird_04, R.drawable.bird_05,
				R.drawable.bird_06, R.drawable.bird_07, R.drawable.bird_08, R.drawable.bird_09, R.drawable.bird_10,
				R.drawable.bird_11, R.drawable.bird_12, R.drawable.bird_13, R.drawable.bird_14, R.drawable.bird_15,
				R.drawable.bird_16, R.drawable.bird_17, R.drawable.bird_18, R.drawable.bird_19, R.drawable.bird_20 },
			{
				R.drawable.gun_01, R.drawable.gun_02, R.drawable.gun_03, R.drawable.gun_04, R.drawable.gun_05,
				R.drawable.gun_06, R.drawable.gun_07, R.drawable.gun_08, R.drawable.gun_09, R.drawable.gun_10,
				R.drawable.gun_11, R.drawable.gun_12, R.drawable.gun_13, R.drawable.gun_14, R.drawable.gun_15,
				R.drawable.gun_16, R.drawable.gun_17 },
			{
				R.drawable.sword01, R.drawable.sword02, R.drawable.sword03, R.drawable.sword04, R.drawable.sword05,
				R.drawable.sword06, R.drawable.sword07, R.drawable.sword08, R.drawable.sword09, R.drawable.sword10,
				R.drawable.sword11, R.drawable.sword12, R.drawable.sword13, R.drawable.sword14, R.drawable.sword15,
				R.drawable.sword16, R.drawable.sword17, R.drawable.sword18, R.drawable.sword19, R.drawable.sword20 },
			{
				R.drawable.alpha_01, R.drawable.alpha_02, R.drawable.alpha_03, R.drawable.alpha_04, R.drawable.alpha_05,
				R.drawable.alpha_06, R.drawable.alpha_07, R.drawable.alpha_08, R.drawable.alpha_09, R.drawable.alpha_1,
				R.drawable.alpha_10, R.drawable.alpha_11, R.drawable.alpha_12, R.drawable.alpha_13, R.drawable.alpha_14,
				R.drawable.alpha_15, R.drawable.alpha_16, R.drawable.alpha_17, R.drawable.alpha_18, R.drawable.alpha_19,
				R.drawable.alpha_20, R.drawable.alpha_21, R.drawable.alpha_22, R.drawable.alpha_23, R.drawable.alpha_24,
				R.drawable.alpha_25, R.drawable.alpha_26, R.drawable.alpha_27, R.drawable.alpha_28, R.drawable.alpha_29,
				R.drawable.alpha_30, R.drawable.alpha_31, R.drawable.alpha_32, R.drawable.alpha_33, R.drawable.alpha_34,
				R.drawable.alpha_35, R.drawable.alpha_36, R.drawable.alpha_37, R.drawable.alpha_38, R.drawable.alpha_39,
				R.drawable.alpha_40, R.drawable.alpha_41, R.drawable.alpha_42, R.drawable.alpha_43, R.drawable.alpha_44,
				R.drawable.alpha_45, R.drawable.alpha_46, R.drawable.alpha_47, R.drawable.alpha_48, R.drawable.alpha_50,
				R.drawable.alpha_51, R.drawable.alpha_52, R.drawable.alpha_53 },
			{
				R.drawable.num00, R.drawable.num01, R.drawable.num02, R.drawable.num03, R.drawable.num04,
				R.drawable.num05, R.drawable.num06, R.drawable.num07, R.drawable.num08, R.drawable.num09,
				R.drawable.num10, R.drawable.num11, R.drawable.num12, R.drawable.num13, R.drawable.num14,
				R.drawable.num15, R.drawable.num16, R.drawable.num17, R.drawable.num18, R.drawable.num19 } };
}
