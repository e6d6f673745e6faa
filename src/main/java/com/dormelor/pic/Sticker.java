/*
 * Shows a background bitmap with a list of sticker bitmaps over it and lets the user drag one
 * sticker at a time by touch. The surface callbacks run a SecondThread1 built from the holder and
 * view that init() stores: surfaceCreated starts it, and surfaceDestroyed stops it and waits for
 * it to end. A press picks a sticker by hit-testing the list. Each later move shifts that sticker
 * by the pointer's step since the previous event. Release ends the drag. The list from
 * initStickers is held by reference, so positions changed in onTouchEvent are the ones onDraw
 * paints.
 */
package com.dormelor.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

class Sticker extends SurfaceView implements SurfaceHolder.Callback {
	Bitmap image = null, icon = null, bmp_rotate = null, bmp_resize = null;
	/**
	 * x and y hold the current event's point. xm and ym hold the previous event's point and are
	 * reset at the end of every onTouchEvent, so a move sees only one step's displacement.
	 */
	int x, y, xm, ym, xc, yc, pmx, pmy, rox, roy;
	MyBitmap mybmp;
	int stickerID = 0;
	Bitmap activeBitmap = null;
	private Matrix savedMatrix = new Matrix();

	private final float SCROLL_TRESHOLD = 10;

	private boolean isOnClick;

	int pdx; // previous x
	int pdy; // previous y

	int rex;
	int rey;
	Bitmap bg ;
	List<MyBitmap> list_mybitmap;
	SurfaceHolder mainSurfaceHolder;
	Sticker mainView;
	SecondThread1 thread;
	Matrix matrix;
	long taptime;
	/**
	 * Becomes true once a thread has been started and false when the surface is destroyed, so a
	 * repeated surfaceCreated callback does not start a second thread.
	 */
	boolean surfaceCreated;
	double startAngle = 0;
	private float mDownX;
	private float mDownY;

	public Sticker(Context context) {
		super(context);

		bg = null;
		list_mybitmap = null;
		Log.d("-----1st Construcor", "");
		getHolder().addCallback(this);
		surfaceCreated = false;
	}

	public Sticker(Context context, AttributeSet attrs) {
		super(context, attrs);

		bg = null;
		list_mybitmap = null;
		Log.d("-----2nd Construcor", "");
		getHolder().addCallback(this);
		surfaceCreated = false;
	}

	public Sticker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		bg = null;
		list_mybitmap = null;
		Log.d("-----3rd Construcor", "");
		getHolder().addCallback(this);
		surfaceCreated = false;
	}

	public interface TapListener {
		public void onTap(MotionEvent e);
	}

	/**
	 * Must run before the surface is created: surfaceCreated() builds its thread from
	 * mainSurfaceHolder and mainView, which are set only here.
	 */
	public void init(Context context) {
		Log.d("-----inti()", "");
		getHolder().addCallback(this);
		thread = new SecondThread1(getHolder(), this);

		mainSurfaceHolder = getHolder();
		// surfaceCreated builds its thread from mainSurfaceHolder and this field, not from the
		// holder it is passed.
		mainView = this;
		matrix = new Matrix();
		surfaceCreated = false;
	}

	public void initBitmap(Bitmap b) {
		bg = b;
	}

	public void initStickers(List<MyBitmap> list_mybitmap) {
		this.list_mybitmap = list_mybitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		// The background is drawn at the origin first, so the stickers drawn after it appear on
		// top of it.
		if (bg != null)
			canvas.drawBitmap(bg, 0, 0, null);
		if (mode == ZOOM)
			canvas.drawText("ZOOMING", 10, 20, paint);
		if (mode == DRAG)
			canvas.drawText("DRAGGING", 10, 20, paint);
		if (mymode == DRAG)
			canvas.drawText("MYMODE", 10, 25, paint);

		if (list_mybitmap != null) {
			// Stickers are painted in list order, so a later entry covers an earlier one where
			// they overlap. The press hit test takes the earliest match, which is the one drawn
			// beneath.
			for (MyBitmap sticker : list_mybitmap) {
				canvas.drawBitmap(sticker.getBitmap(), sticker.getX(), sticker.getY(),
						null);
				Log.d("--" + sticker.getX() + " " + sticker.getY(), " ");
			}
		}

	}

	boolean isMoving;
	private float oldDist = 1f;
	private float d = 0f;
	private float newRot = 0f;
	private float[] lastEvent = null;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final int ROTATE = 3;
	private int mode = NONE;
	int mymode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();

	private GestureDetector.SimpleOnGestureListener gestureListener;
	{
		gestureListener = new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {

				Log.d("---new onClick", "hehehehhe");

				return true;
			}

		};
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are truncated to int, so sub-pixel motion is dropped from every step.
		x = (int) event.getX();
		y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = xm = x;
			mDownY = ym = y;

			// Cleared on every press so a touch outside all stickers leaves nothing selected; the
			// move branch checks stickerID > 0.
			stickerID = 0;

			if (list_mybitmap != null) {

				// pick the first sticker whose bounds contain the touch point
				for (MyBitmap sticker : list_mybitmap) {
					int xo = (int) sticker.getX();
					int yo = (int) sticker.getY();

					int w = sticker.getBitmap().getWidth();
					int h = sticker.getBitmap().getHeight();

					// The bounds are exclusive on all sides. For example, a sticker at (100, 50)
					// of size 40x30 is hit only for x 101..139 and y 51..79.
					if (x > xo && x < xo + w) {
						if (y > yo && y < yo + h) {
							// The selected sticker is later reached as list_mybitmap.get(stickerID -
							// 1), so a sticker with ID n must sit at index n - 1.
							stickerID = sticker.getID();

								Log.d("---mode = " + mode, " ");
								mode = DRAG;

								lastEvent = null;

								isOnClick = true;
								break;
							
						}
					}
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Once the pointer is more than SCROLL_TRESHOLD (10 px) from the down point on either
			// axis, the press is no longer a click.
			if (isOnClick && (
	                Math.abs(mDownX - event.getX()) > SCROLL_TRESHOLD || Math
	                        .abs(mDownY - event.getY()) > SCROLL_TRESHOLD)) {
	            isOnClick = false;
	            mymode = DRAG;
			}
			// The selected sticker moves by the pointer's displacement since the last event.
			if (stickerID > 0) {
				
				
				isMoving = true;
				// mode is DRAG only after a press on a sticker. For example, with xm = 120 and x =
				// 125, the sticker's x grows by 5.
				if (mode == DRAG) {
					Log.d("---mode = move OKOKOK", " ");
					list_mybitmap.get(stickerID - 1).setX(
							(int) list_mybitmap.get(stickerID - 1).getX()
									+ (x - xm));
					list_mybitmap.get(stickerID - 1).setY(
							(int) list_mybitmap.get(stickerID - 1).getY()
									+ (y - ym));
					isMoving = true;
				} else if (mode == ZOOM) {
					final int scaleW = x - pdx;
					final int scaleH = y - pdy;
					
					Matrix m = new Matrix();
					m.postScale(scaleW,scaleH);
					
					Bitmap b = list_mybitmap.get(stickerID - 1).getBitmap();
					
					b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
					list_mybitmap.get(stickerID - 1).setBitmap(b);
				}
			}
		}if (event.getAction() == MotionEvent.ACTION_UP) {
			isMoving = false;
			mode = NONE;
		}
		// This runs for every action, including the press, where xm and ym were already set to the
		// same point.
		xm = x;
		ym = y;
	
		// Returning true for the press is what makes Android deliver the gesture's later move and
		// up events to this view.
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!surfaceCreated) {
			
			thread = new SecondThread1(mainSurfaceHolder, mainView);
			thread.setRunning(true);
			thread.start();
			surfaceCreated = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		surfaceCreated = false;
	    // The running flag is cleared before the join, so the thread can leave its loop and the
	    // join can return.
	    thread.setRunning(false);
	    // The join is retried after each interruption, and the interrupt is discarded. The method
	    // returns only once the thread has ended.
	    while (retry) {
	        try {
	            thread.join();
	            retry = false;
	        } catch (InterruptedException e) {
	            // we will try it again and again...
	        }
	    }
	}

	private double getAngle(double xTouch, double yTouch) {
		Bitmap b = list_mybitmap.get(stickerID - 1).getBitmap();
		
		
		double x = xTouch - (b.getWidth() / 2d);
		double y = b.getHeight() - yTouch - (b.getHeight() / 2d);

		switch (getQuadrant(x, y)) {
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		case 2:
			return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
		case 3:
			return 180 + (-1 * Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
		case 4:
			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
		default:
			return 0;
		}
	}
	
	 private static int getQuadrant(double x, double y) {
         if (x >= 0) {
                 return y >= 0 ? 1 : 4;
         } else {
                 return y >= 0 ? 2 : 3;
         }
 }
	
	 private void rotateSticker(float degrees) {
		 
			Bitmap b = list_mybitmap.get(stickerID - 1).getBitmap();
			int bx = (int) list_mybitmap.get(stickerID - 1).getX();
			int by = (int) list_mybitmap.get(stickerID - 1).getY();
			int offsetX = b.getWidth() / 2;
			int offsetY = b.getHeight() / 2;
			
	        matrix.postRotate(20);
	         b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
	         b = Bitmap.createBitmap(b);
	         
	         list_mybitmap.get(stickerID - 1).setBitmap(b);
}
}
