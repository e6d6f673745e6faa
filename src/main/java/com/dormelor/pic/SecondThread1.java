/*
 * Redraws the canvas in a loop while running is true. setRunning(false) ends the loop after the
 * current frame, and the thread then returns.
 */
package com.dormelor.pic;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing thread of the Sticker canvas: while running, it locks the holder's canvas, lets the
 * view draw on it and posts it.
 */
public class SecondThread1 extends Thread {
	SurfaceHolder holder;
	Sticker sticker;
	boolean running = false;

	public SecondThread1(SurfaceHolder holder, Sticker sticker) {
		this.holder = holder;
		this.sticker = sticker;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = holder.lockCanvas();
			// lockCanvas returns null while the surface is not ready, and the loop then simply
			// tries again.
			if (canvas != null) {
				// Code that synchronizes on the same holder cannot run while a frame is being
				// drawn.
				synchronized (holder) {
					sticker.onDraw(canvas);
				}
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
