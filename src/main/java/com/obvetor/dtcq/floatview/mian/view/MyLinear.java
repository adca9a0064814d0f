package com.obvetor.dtcq.floatview.mian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obvetor.dtcq.floatview.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Transparent overlay surface that draws a bitmap plus a yellow closed outline through five fixed
 * points.
 */
@SuppressLint("NewApi") public class MyLinear extends SurfaceView implements SurfaceHolder.Callback2 {

	private Paint paint = null;
	private int startX;
	private int stratY;
	private int startX1;
	private int stratY1;
	private int startX2;
	private int stratY2;
	
	private int startX3;
	private int stratY3;
	private int startX4;
	private int stratY4;
	

	public MyLinear(Context mContext,int startX,int startY,int startX1,int startY1,int startX2,int startY2,int startX3,int startY3,int startX4,int startY4) {
		super(mContext);
		paint = new Paint();
		paint.setColor(Color.YELLOW);
		this.startX=startX;
		this.stratY=startY;
		
		this.startX1=startX1;
		this.stratY1=startY1;
		this.startX2=startX2;
		this.stratY2=startY2;
		
		this.startX3=startX3;
		this.stratY3=startY3;
		this.startX4=startX4;
		this.stratY4=startY4;
		
		// Places the surface above the window, and TRANSLUCENT keeps undrawn pixels see-through.
		setZOrderOnTop(true);
		
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		getHolder().addCallback(this);
	}
	
	/**
	 * Draws once per call; the points are fixed at construction. The bitmap is decoded from the
	 * raw resource on every call.
	 */
	public void draw() {
		Canvas canvas=getHolder().lockCanvas();
		// CLEAR wipes the previous frame so old lines do not remain.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setStrokeWidth(5);
		InputStream is = getResources().openRawResource(R.drawable.transport);
		Bitmap mBitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		canvas.drawBitmap(mBitmap, getMatrix(), paint);
		// closed outline through the five points
		canvas.drawLine(startX, stratY, startX1, stratY1, paint);
		canvas.drawLine(startX1, stratY1, startX2, stratY2, paint);
		canvas.drawLine(startX2, stratY2, startX3, stratY3, paint);
		canvas.drawLine(startX3, stratY3, startX4, stratY4, paint);
		canvas.drawLine(startX4, stratY4, startX, stratY, paint);

		getHolder().unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The only drawing trigger. Size changes and redraw requests leave the surface as drawn.
		draw();
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		
	}
}
