/*
 * Holds one sticker's bitmap and position. The bitmap and x, y can be changed after creation, but
 * ID cannot, since it has no setter. MainActivity hands out IDs 1, 2, 3 in the order stickers are
 * added.
 */
package com.dormelor.pic;

import android.graphics.Bitmap;

/**
 * A sticker on the Sticker canvas: its bitmap, its top-left corner and its ID (list position + 1).
 */
public class MyBitmap {
	Bitmap bitmap;
	float x, y;
	int ID;

	public MyBitmap(Bitmap bitmap, float x, float y, int ID) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.ID = ID;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getID() {
		return ID;
	}
}
