/*
 * Shows a fixed list of adjustment names with icons and turns a tapped row into a launch of
 * EffectActivity. Each launch carries the incoming image path and an effect number chosen from the
 * row index. The inner adapter draws rows from two parallel arrays, and the click listener maps
 * the row index to the effect number. onActivityResult passes the returned file path back to
 * whoever started this screen, then closes it. The image path is only copied from the starting
 * intent into each launched intent, never read here.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import d.d.effects.EffectActivity;

public class AdjustActivity extends Activity {
    ListView listView;
    /**
     * Row labels; their order fixes the row index the click listener branches on, so reordering
     * entries changes which effect number each row sends.
     */
    String[] option_list = {"Exposure","Contrast","Staturation","Temperature","Tint","Brightness","Adjust RGB","Sharpen","Smooth","Blur","Boost",
            "Fix Red-Eye","Crop and Starighten","Resize","Rotate and Flip","Masked Effects","History Paint" };

    /**
     * Must hold at least as many entries as option_list, since the adapter counts rows from the
     * labels and indexes this array with the same position; both hold 17 entries.
     */
    int[] option_img_list = {R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
            R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        listView= (ListView) findViewById(R.id.adjust_list);

        MyAdapter adapter=new MyAdapter(this,option_list,option_img_list);

        listView.setAdapter(adapter);


        // Each list entry opens the effect screen with its own effect position
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row index and effect number do not always match: tapping Tint (row 4) sends 100,
                // Brightness (row 5) sends 0, Sharpen (row 7) sends 3, Smooth (row 8) sends 99 and
                // Blur (row 9) sends 98.
                if(position==0){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    // getStringExtra yields null when the starting intent had no imagepath, and
                    // that null is forwarded as is.
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",0);
                    // Request code 111 is the value onActivityResult checks before relaying the
                    // result.
                    startActivityForResult(in,111);

                }else if(position==1){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",1);
                    startActivityForResult(in,111);

                }else if(position==2){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",2);
                    startActivityForResult(in,111);

                }else if(position==3){

                }else if(position==4){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",100);
                    startActivityForResult(in,111);

                }else if(position==5){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",0);
                    startActivityForResult(in,111);

                }else if(position==6){

                }else if(position==7){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",3);
                    startActivityForResult(in,111);
                }
                else if(position==8){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",99);
                    startActivityForResult(in,111);
                }
                else if(position==9){
                    Intent in=new Intent(getApplicationContext(),EffectActivity.class);
                    in.putExtra("imagepath",getIntent().getStringExtra("imagepath"));
                    in.putExtra("position",98);
                    startActivityForResult(in,111);
                }
            }

        });

        //HERE USED  FOR BACK FOR EXIT USER CAN CLICK THE ACTION
        ImageView backbutton = (ImageView) findViewById(R.id.imageView_adustback);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller receives RESULT_CANCELED with no
                // data.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.adjust, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the effect screen returns no intent, this screen stays open so another row can be
        // picked; resultCode itself is not checked, so any returned intent is relayed.
        if(data!=null)
        {
            if(requestCode==111)
            {
                Intent returnIntent = new Intent();
                // Only the effectpath extra is copied; any other extras in the returned intent are
                // dropped.
                returnIntent.putExtra("effectpath",data.getStringExtra("effectpath"));
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    /**
     * Row adapter backed by a label array and a same-indexed icon array, both kept by reference as
     * passed in.
     */
    private class MyAdapter extends BaseAdapter
    {
        Context context;
        String[] list;
        int[] iconlist;
        public MyAdapter(Context context, String[] option_list, int[] iconlist) {
            this.context=context;
            list=option_list;
            this.iconlist=iconlist;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed index, not the label.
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

            // Inflates a new text_image row on each call without using convertView, then fills its
            // title and icon from the two arrays at the same position.
            View view = inflater.inflate(R.layout.text_image, null);
            TextView textView = (TextView) view
                    .findViewById(R.id.title_text);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.icon_view);
            textView.setText(list[position]);
            imageView.setImageResource(iconlist[position]);
            return view;
        }
    }
}
