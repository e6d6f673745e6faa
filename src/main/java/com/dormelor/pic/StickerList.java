/*
 * Lists the sticker categories, each shown with a name and an icon from two parallel arrays. A tap
 * opens WordBaloon for row 0, Title for row 1, and Hats_Halmets for any other row, with request
 * code 111. Each child gets the row position, and Hats_Halmets also gets the row name. When a
 * child returns data for that code, its "sticker" extra is passed back to this activity's caller
 * with RESULT_OK. A null result finishes this activity without setting one.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class StickerList extends Activity {

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stickerlist);

		listView = (ListView) findViewById(R.id.sticker_list);
		// Field initializers run before onCreate, so both arrays are filled by the time the
		// adapter receives them.
		MyAdapter madapter = new MyAdapter(StickerList.this, sticker_list,
				sticker_img_list);
		listView.setAdapter(madapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				if (position == 0) {
					Intent intent = new Intent(getApplicationContext(),
							WordBaloon.class);
					intent.putExtra("position", position);
					startActivityForResult(intent, 111);
				}

				else if (position == 1) {
					Intent intent = new Intent(getApplicationContext(),
							Title.class);
					intent.putExtra("position", position);
					startActivityForResult(intent, 111);
				}

				
				else {

					Intent intent = new Intent(getApplicationContext(),
							Hats_Halmets.class);
					intent.putExtra("position", position);
					// The name is read at the same index as the row. For example, position 2 sends
					// "Hats & Helmets".
					intent.putExtra("name", sticker_list[position]);
					startActivityForResult(intent, 111);
				}

			}

		});

		ImageView back = (ImageView) findViewById(R.id.imageView_stickerback);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Index i here must match index i of sticker_img_list. getView reads both with the same
	 * position, for every position below this array's length, so the image array must be at least
	 * as long.
	 */
	String[] sticker_list = { "Word balloon", "Title", "Hats & Helmets",
			"Eyes & Eyewear", "Hair", "Hearts", "Heros", "Mask", "Plants",
			"Flags", "Flower", "Love", "Sports",
			"Tree", "Dog & Cat", "Frame", "Fire", "Glitter", "Snipers", "Space",
			"Shoes", "Birds and Bugs", "Gun and Bullet", "Swords and Knifes",
			"Alphabats", "Numbers",

	};
	int sticker_img_list[] = { R.drawable.wordballoon, R.drawable.title,
			R.drawable.hat_01, R.drawable.eye_01, R.drawable.hair_01,
			R.drawable.heart_01, R.drawable.hero_11, R.drawable.mask_01,
			R.drawable.plant_01, R.drawable.flag_01, R.drawable.flower_01,
			R.drawable.love_01, R.drawable.sport01,
			R.drawable.tree01, R.drawable.dog_01, R.drawable.frame_01,
			R.drawable.fire_01, R.drawable.glitter_01, R.drawable.snipers01,
			R.drawable.space01, R.drawable.shoes_01, R.drawable.bird_01,
			R.drawable.gun_02, R.drawable.sword02, R.drawable.alpha_01,
			R.drawable.num02

	};

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Binds each row to one string and one drawable id by position. getItem and getItemId both
	 * return the position itself.
	 */
	public class MyAdapter extends BaseAdapter {
		Context context;
		String list[];
		int iconlist[];

		public MyAdapter(Context context, String[] sticker_list,
				int[] sticker_img_list) {
			this.context = context;
			list = sticker_list;
			iconlist = sticker_img_list;

		}

		@Override
		public int getCount() {
			return list.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row view rather than reusing convertView.
			View view = inflater.inflate(R.layout.text_image, null);

			TextView maintext = (TextView) view
					.findViewById(R.id.title_text);
			ImageView mainimage = (ImageView) view
					.findViewById(R.id.icon_view);

			maintext.setText(list[position]);
			mainimage.setImageResource(iconlist[position]);

			return view;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A null intent ends this screen with no result set, so its caller sees RESULT_CANCELED.
		if (data == null) {

			finish();
		} else {

			if (requestCode == 111) {
				Intent returnIntent = new Intent();
				String fileLoc = data.getStringExtra("sticker");
				// A child intent without a "sticker" extra is forwarded as null.
				returnIntent.putExtra("sticker", fileLoc);
				setResult(RESULT_OK, returnIntent);
				finish();

			}
		}
	}
}
