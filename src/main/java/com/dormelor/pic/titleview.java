/*
 * A view that draws its name string at x 0 and baseline y 30. The text is 25 px, filled,
 * anti-aliased, in the given color, using a typeface loaded from the assets entry named by
 * fontname. The constructor overwrites the default color and font.
 */
package com.dormelor.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class titleview extends View{

	Context context;
	String name;
	 int color = Color.WHITE;
	String fontname = "FOO.ttf";
	
	public titleview(Context context,String Name,int color,String font) {
		super(context);
		this.context =context;
		this.name = Name;
		this.color = color;
		this.fontname = font;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		// The typeface is loaded from assets again on every draw.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontname);
		Paint textPaint = new Paint();
		textPaint.setTypeface(tf);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(25);
        canvas.drawText(name, 0, 30, textPaint);
	}

}
