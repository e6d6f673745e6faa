/*
 * Lets the user type a title, pick its color and font from a grid of sample swatches, see a live
 * preview, and save that preview as a PNG. onCreate builds a table of eight rows of five swatches,
 * 40 in all, and each swatch click writes the shared color and fontname fields and moves the
 * highlight recorded in tbg. Each edit of the text field rebuilds the preview from the text and
 * the current field values, so a swatch choice shows only at the next edit. The Done button reads
 * the preview layout's drawing cache, compresses it to PNG, writes it to sticker.png on external
 * storage and returns RESULT_OK, while the undo button just finishes.
 */
package com.dormelor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hosts the swatch grid, the title preview and the Done and undo buttons, all wired up in
 * onCreate.
 */
public class Title extends Activity {

	/**
	 * The table that receives the eight swatch rows, in the order they are added.
	 */
	TableLayout viewlayout;
	/**
	 * tview is the preview view made on the latest text edit. tbg is the highlighted swatch, and
	 * click handlers read it to clear the old highlight before they replace it, so only one swatch
	 * carries the hover background at a time.
	 */
	titleview tview, tbg;
	/**
	 * Asset name of the chosen font; each swatch click sets it, and each text edit reads it to
	 * build the preview and to size it through width.
	 */
	public String fontname = "FOO.ttf";
	/**
	 * Together with FOO.ttf, this makes the starting style match the first swatch, which starts
	 * highlighted.
	 */
	public int color=Color.WHITE;
	public Paint.Style style;
	/**
	 * Holds the single preview view; it is the layout whose drawing cache Done saves.
	 */
	LinearLayout previewLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		viewlayout = (TableLayout) findViewById(R.id.view_layout);
		previewLayout = (LinearLayout) findViewById(R.id.LinearLayout_title);
		// The drawing cache must be on for getDrawingCache in the Done handler to return a bitmap
		// of this layout.
		previewLayout.setDrawingCacheEnabled(true);
		previewLayout.buildDrawingCache();
	
		String name = "";
		// At this point color and fontname still hold their starting values, white and FOO.ttf.
		titleview tt = new titleview(this, name,  color, fontname);
		// With an empty name the placeholder is only the 18 pixels before the text, so the layout
		// has a size to save until the first edit replaces it.
		previewLayout.addView(tt, width(name, fontname), 60);

		//first row
		TableRow r1 = new TableRow(this);
		r1.setGravity(Gravity.CENTER);
		//white
		final titleview t1 = new titleview(this, "ABC", Color.WHITE, "FOO.ttf");
		// tbg starts at the first swatch, so the first click has a previous swatch to reset, and
		// its highlight matches the starting field values.
		tbg = t1;
		tbg.setBackgroundResource(R.drawable.gradient_bg_hover);
		// onDraw always draws at x 18, y 40, so this padding doesn't move the sample text inside
		// the 80 by 60 cell.
		t1.setPadding(10, 10, 10, 10);
		r1.addView(t1, 80, 60);
		// Every handler follows the same order: blacken the old tbg, point tbg at this swatch,
		// highlight it, then set color and fontname to the same values the swatch was built with.
		// Blackening must come before tbg is reassigned, or the new swatch would lose its
		// highlight. Clicking the swatch that is already highlighted blackens it and highlights it
		// again, so it stays highlighted.
		t1.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t1;
				t1.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.WHITE;
				fontname = "FOO.ttf";
			}
		});

		//blue
		final titleview t2 = new titleview(this, "ABC", Color.BLUE, "FOO.ttf");
		t2.setPadding(10, 10, 10, 10);
		r1.addView(t2, 80, 60);
		t2.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t2;
				t2.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.BLUE;
				fontname = "FOO.ttf";
			}
		});
		
		//cyan
		final titleview t3 = new titleview(this, "ABC", Color.CYAN, "FOO.ttf");
		t3.setPadding(10, 10, 10, 10);
		r1.addView(t3, 80, 60);
		t3.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t3;
				t3.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.CYAN;
				fontname = "FOO.ttf";
			}
		});

		//dgray
		final titleview t4 = new titleview(this, "ABC", Color.DKGRAY, "FOO.ttf");
		t4.setPadding(10, 10, 10, 10);
		r1.addView(t4, 80, 60);
		t4.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t4;
				t4.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.DKGRAY;
				fontname = "FOO.ttf";
			}
		});

		//gray
		final titleview t6 = new titleview(this, "ABC", Color.GRAY, "FOO.ttf");
		t6.setPadding(10, 10, 10, 10);
		r1.addView(t6, 80, 60);
		t6.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t6;
				t6.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GRAY;
				fontname = "FOO.ttf";
			}
		});

		// Rows appear in the table top to bottom in the order of these addView calls.
		viewlayout.addView(r1);

		//second row
		TableRow r2 = new TableRow(this);
		//green
		final titleview t7 = new titleview(this, "ABC", Color.GREEN, "ALGER.TTF");
		// Rows alternate between two color sets: odd rows use white, blue, cyan, dark gray and
		// gray, and even rows use green, light gray, magenta, red and yellow. This row pairs the
		// second set with ALGER.TTF.
		t7.setPadding(10, 10, 10, 10);
		r2.addView(t7, 80, 60);
		t7.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t7;
				t7.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GREEN;
				fontname = "ALGER.TTF";
			}
		});

		//lgray
		final titleview t8 = new titleview(this, "ABC", Color.LTGRAY, "ALGER.TTF");
		t8.setPadding(10, 10, 10, 10);
		r2.addView(t8, 80, 60);
		t8.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t8;
				t8.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.LTGRAY;
				fontname = "ALGER.TTF";
			}
		});

		//magenta
		final titleview t9 = new titleview(this, "ABC", Color.MAGENTA, "ALGER.TTF");
		t9.setPadding(10, 10, 10, 10);
		r2.addView(t9, 80, 60);
		
		t9.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t9;
				t9.setBackgroundResource(R.drawable.gradient_bg_hover);
				color =  Color.MAGENTA;
				fontname = "ALGER.TTF";
			}
			
		});

		//red
		final titleview t10 = new titleview(this, "ABC", Color.RED, "ALGER.TTF");
		t10.setPadding(10, 10, 10, 10);
		r2.addView(t10, 80, 60);
		t10.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t10;
				t10.setBackgroundResource(R.drawable.gradient_bg_hover);
				color =  Color.RED;
				fontname = "ALGER.TTF";
			}
			
		});

		//yellow
		final titleview t11 = new titleview(this, "ABC", Color.YELLOW, "ALGER.TTF");
		t11.setPadding(10, 10, 10, 10);
		r2.addView(t11, 80, 60);
		t11.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t11;
				t11.setBackgroundResource(R.drawable.gradient_bg_hover);
				color =  Color.YELLOW;
				fontname = "ALGER.TTF";
			}
			
		});
	

		viewlayout.addView(r2);

		//third row
		TableRow r3 = new TableRow(this);
		//white
		final titleview t12 = new titleview(this, "ABC", Color.WHITE, "LOCKERGN.ttf");
		// The third row repeats the first row's colors with LOCKERGN.ttf.
		t12.setPadding(10, 10, 10, 10);
		r3.addView(t12, 80, 60);
		t12.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t12;
				t12.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.WHITE;
				fontname = "LOCKERGN.ttf";
			}
		});

		//blue
		final titleview t13 = new titleview(this, "ABC", Color.BLUE, "LOCKERGN.ttf");
		t13.setPadding(10, 10, 10, 10);
		r3.addView(t13, 80, 60);
		t13.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t13;
				t13.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.BLUE;
				fontname = "LOCKERGN.ttf";
			}
		});

		//cyan
		final titleview t14 = new titleview(this, "ABC", Color.CYAN, "LOCKERGN.ttf");
		t14.setPadding(10, 10, 10, 10);
		r3.addView(t14, 80, 60);
		t14.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t14;
				t14.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.CYAN;
				fontname = "LOCKERGN.ttf";
			}
		});


		//dgray
		final titleview t15 = new titleview(this, "ABC", Color.DKGRAY, "LOCKERGN.ttf");
		t15.setPadding(10, 10, 10, 10);
		r3.addView(t15, 80, 60);
		t15.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t15;
				t15.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.DKGRAY;
				fontname = "LOCKERGN.ttf";
			}
		});

		//gray
		final titleview t16 = new titleview(this, "ABC", Color.GRAY, "LOCKERGN.ttf");
		t16.setPadding(10, 10, 10, 10);
		r3.addView(t16, 80, 60);
		t16.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t16;
				t16.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GRAY;
				fontname = "LOCKERGN.ttf";
			}
		});

		viewlayout.addView(r3);

		//fourth row
		TableRow r4 = new TableRow(this);
		//GREEN
		final titleview t17 = new titleview(this, "ABC", Color.GREEN, "MAGNETOB.TTF");
		// The fourth row repeats the second row's colors with MAGNETOB.TTF.
		t17.setPadding(10, 10, 10, 10);
		r4.addView(t17, 80, 60);
		t17.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t17;
				t17.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GREEN;
				fontname = "MAGNETOB.TTF";
			}
		});

		//lgray
		final titleview t18 = new titleview(this, "ABC", Color.LTGRAY, "MAGNETOB.TTF");
		t18.setPadding(10, 10, 10, 10);
		r4.addView(t18, 80, 60);
		t18.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t18;
				t18.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.LTGRAY;
				fontname = "MAGNETOB.TTF";
			}
		});

		//magenta
		final titleview t19 = new titleview(this, "ABC", Color.MAGENTA, "MAGNETOB.TTF");
		t19.setPadding(10, 10, 10, 10);
		r4.addView(t19, 80, 60);
		t19.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t19;
				t19.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.MAGENTA;
				fontname = "MAGNETOB.TTF";
			}
		});

		//RED
		final titleview t20 = new titleview(this, "ABC", Color.RED, "MAGNETOB.TTF");
		t20.setPadding(10, 10, 10, 10);
		r4.addView(t20, 80, 60);
		t20.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t20;
				t20.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.RED;
				fontname = "MAGNETOB.TTF";
			}
		});

		//yellow
		final titleview t21 = new titleview(this, "ABC", Color.YELLOW, "MAGNETOB.TTF");
		t21.setPadding(10, 10, 10, 10);
		r4.addView(t21, 80, 60);
		t21.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t21;
				t21.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.YELLOW;
				fontname = "MAGNETOB.TTF";
			}
		});

				
		viewlayout.addView(r4);
		//5th
		TableRow r5 = new TableRow(this);
		//white
		final titleview t22 = new titleview(this, "ABC", Color.WHITE, "SilverAgeUCBB.otf");
		// The fifth row uses an .otf asset, which both onDraw and width load through the same
		// createFromAsset call as the .ttf ones.
		t22.setPadding(10, 10, 10, 10);
		r5.addView(t22, 80, 60);
		t22.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t22;
				t22.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.WHITE;
				fontname = "SilverAgeUCBB.otf";
			}
		});

		//blue
		final titleview t23 = new titleview(this, "ABC", Color.BLUE, "SilverAgeUCBB.otf");
		t23.setPadding(10, 10, 10, 10);
		r5.addView(t23, 80, 60);
		t23.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t23;
				t23.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.BLUE;
				fontname = "SilverAgeUCBB.otf";
			}
		});

		//cyan
		final titleview t24 = new titleview(this, "ABC", Color.CYAN, "SilverAgeUCBB.otf");
		t24.setPadding(10, 10, 10, 10);
		r5.addView(t24, 80, 60);
		t24.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t24;
				t24.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.CYAN;
				fontname = "SilverAgeUCBB.otf";
			}
		});


		//dgray
		final titleview t25 = new titleview(this, "ABC", Color.DKGRAY, "SilverAgeUCBB.otf");
		t25.setPadding(10, 10, 10, 10);
		r5.addView(t25, 80, 60);
		t25.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t25;
				t25.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.DKGRAY;
				fontname = "SilverAgeUCBB.otf";
			}
		});

		//gray
		final titleview t26 = new titleview(this, "ABC", Color.GRAY, "SilverAgeUCBB.otf");
		t26.setPadding(10, 10, 10, 10);
		r5.addView(t26, 80, 60);
		t26.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t26;
				t26.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GRAY;
				fontname = "SilverAgeUCBB.otf";
			}
		});

		


		viewlayout.addView(r5);
		//6th
		TableRow r6 = new TableRow(this);
		//green
		final titleview t27 = new titleview(this, "ABC", Color.GREEN, "SHOWG.TTF");
		// The sixth row pairs the second color set with SHOWG.TTF.
		t27.setPadding(10, 10, 10, 10);
		r6.addView(t27, 80, 60);
		t27.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t27;
				t27.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GREEN;
				fontname = "SHOWG.TTF";
			}
		});

		//lgray
		final titleview t28 = new titleview(this, "ABC", Color.LTGRAY, "SHOWG.TTF");
		t28.setPadding(10, 10, 10, 10);
		r6.addView(t28, 80, 60);
		t28.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t28;
				t28.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.LTGRAY;
				fontname = "SHOWG.TTF";
			}
		});

		//magenta
		final titleview t29 = new titleview(this, "ABC", Color.MAGENTA, "SHOWG.TTF");
		t29.setPadding(10, 10, 10, 10);
		r6.addView(t29, 80, 60);
		t29.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t29;
				t29.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.MAGENTA;
				fontname = "SHOWG.TTF";
			}
		});

		//red
		final titleview t30 = new titleview(this, "ABC", Color.RED, "SHOWG.TTF");
		t30.setPadding(10, 10, 10, 10);
		r6.addView(t30, 80, 60);
		t30.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t30;
				t30.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.RED;
				fontname = "SHOWG.TTF";
			}
		});

		//yellow
		final titleview t31 = new titleview(this, "ABC", Color.YELLOW, "SHOWG.TTF");
		t31.setPadding(10, 10, 10, 10);
		r6.addView(t31, 80, 60);
		t31.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t31;
				t31.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.YELLOW;
				fontname = "SHOWG.TTF";
			}
		});

		viewlayout.addView(r6);
		//7
		TableRow r7 = new TableRow(this);
		//white
		final titleview t32 = new titleview(this, "ABC", Color.WHITE, "JOKERMAN.TTF");
		// The seventh row pairs the first color set with JOKERMAN.TTF.
		t32.setPadding(10, 10, 10, 10);
		r7.addView(t32, 80, 60);
		t32.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t32;
				t32.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.WHITE;
				fontname = "JOKERMAN.TTF";
			}
		});

		//blue
		final titleview t33 = new titleview(this, "ABC", Color.BLUE, "JOKERMAN.TTF");
		t33.setPadding(10, 10, 10, 10);
		r7.addView(t33, 80, 60);
		t33.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t33;
				t33.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.BLUE;
				fontname = "JOKERMAN.TTF";
			}
		});

		//cyan
		final titleview t34 = new titleview(this, "ABC", Color.CYAN, "JOKERMAN.TTF");
		t34.setPadding(10, 10, 10, 10);
		r7.addView(t34, 80, 60);
		t34.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t34;
				t34.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.CYAN;
				fontname = "JOKERMAN.TTF";
			}
		});


		//dgray
		final titleview t35 = new titleview(this, "ABC", Color.DKGRAY, "JOKERMAN.TTF");
		t35.setPadding(10, 10, 10, 10);
		r7.addView(t35, 80, 60);
		t35.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t35;
				t35.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.DKGRAY;
				fontname = "JOKERMAN.TTF";
			}
		});

		//gray
		final titleview t36 = new titleview(this, "ABC", Color.GRAY, "JOKERMAN.TTF");
		t36.setPadding(10, 10, 10, 10);
		r7.addView(t36, 80, 60);
		t36.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t36;
				t36.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GRAY;
				fontname = "JOKERMAN.TTF";
			}
		});

		viewlayout.addView(r7);
		//8
		TableRow r8 = new TableRow(this);
		//green
		final titleview t37 = new titleview(this, "ABC", Color.GREEN, "STENCIL.TTF");
		// The eighth and last row pairs the second color set with STENCIL.TTF.
		t37.setPadding(10, 10, 10, 10);
		r8.addView(t37, 80, 60);
		t37.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t37;
				t37.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.GREEN;
				fontname = "STENCIL.TTF";
			}
		});

		//lgray
		final titleview t38 = new titleview(this, "ABC", Color.LTGRAY, "STENCIL.TTF");
		t38.setPadding(10, 10, 10, 10);
		r8.addView(t38, 80, 60);
		t38.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t38;
				t38.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.LTGRAY;
				fontname = "STENCIL.TTF";
			}
		});

		//magenta
		final titleview t39 = new titleview(this, "ABC", Color.MAGENTA, "STENCIL.TTF");
		t39.setPadding(10, 10, 10, 10);
		r8.addView(t39, 80, 60);
		t39.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t39;
				t39.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.MAGENTA;
				fontname = "STENCIL.TTF";
			}
		});

		//red
		final titleview t40 = new titleview(this, "ABC", Color.RED, "STENCIL.TTF");
		t40.setPadding(10, 10, 10, 10);
		r8.addView(t40, 80, 60);
		t40.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t40;
				t40.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.RED;
				fontname = "STENCIL.TTF";
			}
		});

		//yellow
		final titleview t41 = new titleview(this, "ABC", Color.YELLOW, "STENCIL.TTF");
		t41.setPadding(10, 10, 10, 10);
		r8.addView(t41, 80, 60);
		t41.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				tbg.setBackgroundColor(Color.BLACK);
				tbg = t41;
				t41.setBackgroundResource(R.drawable.gradient_bg_hover);
				color = Color.YELLOW;
				fontname = "STENCIL.TTF";
			}
		});

		// The table now holds 8 rows of 5 swatches.
		viewlayout.addView(r8);
		
		
		EditText edtitle = (EditText)findViewById(R.id.editText_title) ;
		edtitle.addTextChangedListener(new TextWatcher() {

			// Required by TextWatcher; the preview is rebuilt only in onTextChanged.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			// Runs on every edit with the whole current text in s, including when the field is
			// cleared to empty. It builds a fresh view instead of changing the old one, so the
			// preview always uses the color and font chosen before this edit.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();
				
				// Dropping the old child, the first placeholder included, keeps exactly one view
				// in the preview, so the saved bitmap shows only the latest text.
				previewLayout.removeAllViews();
				tview = new titleview(Title.this, str, color, fontname);
				// The preview is as wide as titleview draws the text, and 60 high.
				previewLayout.addView(tview, width(str, fontname), 60);
				// Asks the new view to run onDraw with the current text, color and font.
				tview.invalidate();
			}

			// Required by TextWatcher and left empty.
			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
	
		final Button done = (Button) findViewById(R.id.Button_done_title);
		{
			// The saved image is the preview layout as last drawn, so its width follows width for
			// the latest text and font. For example, 46 pixels for text that measures 27.3 pixels
			// wide.
			done.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//Obtain the bitmap
					Bitmap bm = previewLayout.getDrawingCache();

					
					// The file sits at a fixed path at the root of external storage and is
					// overwritten on each save. try-with-resources closes the stream whether the
					// write succeeds or throws.
					try (OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory()+"/sticker.png")) {
						// The whole PNG is built in memory first and then written in one call.
						out.write(convertBitmapToByteArray(getApplicationContext(), bm));
						
					} catch (IOException e) {
						// Nothing was saved: the caller gets no result.
						e.printStackTrace();
						finish();
						return;
					}
					
					// The intent carries no extras, so only the fixed path links this result to
					// the saved image.
					Intent returnIntent = new Intent();
					setResult(RESULT_OK,returnIntent);
					finish();
					
				}
			});
		}
		
		final Button undo = (Button) findViewById(R.id.button_undo_title);
		{
			undo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Finishes without calling setResult, so the caller receives the default
					// RESULT_CANCELED.
					finish();
					
				}
			});
		}

	}
	
	/**
	 * The width a titleview needs for text in font: the 18 pixels it draws the text from, and the
	 * text at its size of 25.
	 */
	int width(String text, String font) {
		Paint paint = new Paint();
		// The typeface and the size of 25 must match those in onDraw, or the measured width would
		// not fit the drawn text.
		paint.setTypeface(Typeface.createFromAsset(getAssets(), font));
		paint.setTextSize(25f);
		// Rounds the measured width up so the last pixel column of the text isn't clipped. For
		// example, a measure of 27.3 gives 18 + 28 = 46, and empty text gives 0 and so 18.
		return 18 + (int) Math.ceil(paint.measureText(text));
	}

	/**
	 * Encodes bitmap as PNG bytes. A null bitmap throws NullPointerException at getWidth before
	 * anything is compressed.
	 */
	public byte[] convertBitmapToByteArray(Context context, Bitmap bitmap) {

	    // Width times height is only the starting capacity, one byte per pixel; the stream grows
	    // if the PNG turns out larger.
	    ByteArrayOutputStream buffer =
	        new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
	    
	    // PNG is lossless, so the quality argument of 100 doesn't change the output.
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
 
	    return buffer.toByteArray();
	    
	}

	/**
	 * Inner view used both for the swatches and for the preview; it draws its name string in one
	 * color and one asset font. The constructor replaces all four field defaults.
	 */
	public class titleview extends View 
	{ 
		int color=Color.WHITE;
		Context context;
		String name= "";
		String fontname = "FOO.ttf";
		public titleview (Context context, String name, int color,String fontname) { 
			super(context);
			this.context = context;
			this.name = name;  
			this.color=color;
			this.fontname = fontname;
		}

		/**
		 * The typeface is loaded from assets again on every draw, and nothing is cached between
		 * calls.
		 */
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			Typeface font = Typeface.createFromAsset(context.getAssets(), fontname);
			Paint paint = new Paint();
			paint.setTypeface(font);
			paint.setAntiAlias(true);
			paint.setColor(color);
			// FILL draws solid glyphs. The activity's style field plays no part here.
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(25f);
			// The baseline sits at y 40 in a 60-pixel-high view, leaving 20 pixels below it, and x
			// 18 is the same 18 that width adds.
			canvas.drawText(name, 18, 40, paint);
		}
		
	}
	
	
}
