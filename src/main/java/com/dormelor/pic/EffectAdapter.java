/*
 * Turns a label array and a same-indexed drawable array into list rows, one per label, each
 * inflated from text_image with the label as title and the drawable as icon.
 */
package com.dormelor.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class EffectAdapter extends BaseAdapter
{
	Context context;
	String data[];
	int effect_img_list[];

	/**
	 * The icon array must have at least as many entries as the label array, since getCount uses
	 * the labels' length and getView indexes both with the same position.
	 */
	public EffectAdapter(Context context, String[] data, int[] effect_img_list)
	{
		this.context=context;
		this.data=data;
		this.effect_img_list=effect_img_list;
	}

	@Override
	public int getCount() {
		return data.length;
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
	        LayoutInflater minflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View v = minflater.inflate(R.layout.text_image, null);
	        TextView name = (TextView) v.findViewById(R.id.title_text);
	        ImageView img = (ImageView) v.findViewById(R.id.icon_view);
	        img.setImageResource(effect_img_list[position]);

	        name.setText(data[position]);
	        return v;
	    } 
}
