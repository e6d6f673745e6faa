/*
 * Shows a list of named effects and starts EffectActivity for a tapped row, passing the incoming
 * image path and the row index as the effect number. The clg extra picks which of two label and
 * icon array pairs feeds the list. onActivityResult relays a returned effectpath to the caller and
 * then closes this screen.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import d.d.effects.EffectActivity;

public class EffectListActivity extends Activity {
	ListView listView;
	Bitmap myBitmap;

	/**
	 * Rows are numbered in this order and that index goes to EffectActivity unchanged, so
	 * inserting or moving a name shifts the effect every later row requests.
	 */
	String funName[] = {" Brightness","Contrast","Saturation","sharpen","Hue","Snow","Shading","BlackFilter","Reflection","Highlight Image","Invert Image","Greyscale","Gamma Correction","ColorFilter"
	,"SepiaToning","Decrease Color Depth","Rotate Image","Color Boost","Round Corner","Mirroring","Noise Effect"};
	int effect_img_list[]={R.drawable.brightness,R.drawable.contrast,R.drawable.saturation,R.drawable.sharpen,R.drawable.hue,
			R.drawable.snow,R.drawable.shading,R.drawable.blackfilter,R.drawable.reflection,R.drawable.highlight_image,R.drawable.invert,
			R.drawable.grey,R.drawable.gamma_correction,R.drawable.color_filter,R.drawable.sepia_toning,
			R.drawable.decrease_color_depth,R.drawable.rotate_image,R.drawable.color_bost,R.drawable.round_corner,
			R.drawable.mirroring,R.drawable.noise_effect};
	/**
	 * Alternative set used when the clg extra equals 1; it has the same 21 names and icons as the
	 * default set.
	 */
	String funName1[] = {" Brightness","Contrast","Saturation","sharpen","Hue","Snow","Shading","BlackFilter","Reflection","Highlight Image","Invert Image","Greyscale","Gamma Correction","ColorFilter"
	,"SepiaToning","Decrease Color Depth","Rotate Image","Color Boost","Round Corner","Mirroring","Noise Effect"};
	int effect_img_list1[]={R.drawable.brightness,R.drawable.contrast,R.drawable.saturation,R.drawable.sharpen,R.drawable.hue,
			R.drawable.snow,R.drawable.shading,R.drawable.blackfilter,R.drawable.reflection,R.drawable.highlight_image,R.drawable.invert,
			R.drawable.grey,R.drawable.gamma_correction,R.drawable.color_filter,R.drawable.sepia_toning,
			R.drawable.decrease_color_depth,R.drawable.rotate_image,R.drawable.color_bost,R.drawable.round_corner,
			R.drawable.mirroring,R.drawable.noise_effect};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effectoption);
		listView = (ListView) findViewById(R.id.listView_effect);
		// A missing clg extra reads as 0 and selects the default arrays.
		if(getIntent().getIntExtra("clg", 0)==1){
			EffectAdapter adapter = new EffectAdapter(this, funName1,
					effect_img_list1);
			listView.setAdapter(adapter);	
		}
		else{
			EffectAdapter adapter = new EffectAdapter(this, funName,
					effect_img_list);
			listView.setAdapter(adapter);			
		}


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 31 ) {
					Intent in=new Intent(getApplicationContext(),CollageBackground.class);
					startActivityForResult(in,111);
				} else {
					Intent in=new Intent(getApplicationContext(),EffectActivity.class);
					in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
					// No remapping as in AdjustActivity: tapping Hue (row 4) sends position 4.
					in.putExtra("position",position);
					startActivityForResult(in,111);
				}
			}
		});
		ImageView backbutton=(ImageView) findViewById(R.id.imageView_effect_list);
		backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes with no result set.
				finish();	
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null intent for request 111 sets RESULT_OK with its effectpath; resultCode is
		// not checked.
		if(data!=null)
		{
			if(requestCode==111)
			{
				Intent returnIntent = new Intent();
				returnIntent.putExtra("effectpath",data.getStringExtra("effectpath"));
				setResult(RESULT_OK,returnIntent);
			}

		}
		// Runs on every result, so coming back from the effect screen without data also closes
		// this list, and the caller then gets RESULT_CANCELED.
		finish();
	}
}
