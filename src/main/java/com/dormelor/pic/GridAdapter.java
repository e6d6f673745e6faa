/*
 * Fills a grid with one cell per entry of imgid. Each getView call inflates a fresh copy of the
 * given layout and puts drawable imgid[position] into its grid_image_view, so that layout must
 * contain an ImageView with that ID.
 */
package com.dormelor.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Cell i is the given layout with drawable imgid[i] in its grid_image_view.
 */
public class GridAdapter extends BaseAdapter {
	Context context;
	int layout;
	Integer[] imgid;

	public GridAdapter(Context context, int layout, Integer[] imgid) {
		this.context = context;
		this.layout = layout;
		this.imgid = imgid;
	}

	@Override
	public int getCount() {
		return imgid.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, not the drawable ID, and getItemId gives back the same
		// number.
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
		View v = inflater.inflate(layout, parent, false);
		ImageView img = (ImageView) v.findViewById(R.id.grid_image_view);
		img.setImageResource(imgid[position]);
		return v;
	}
}
