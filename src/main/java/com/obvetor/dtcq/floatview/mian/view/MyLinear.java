/*
 * Draws a yellow outline over a bitmap on a transparent surface placed above its window, joining
 * the five points given to the constructor in order and closing back to the first. Drawing happens
 * once, when surfaceCreated fires. The other callbacks are empty, so size changes or redraw
 * requests do not repaint it.
 */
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

@SuppressLint("NewApi") public class MyLinear extends SurfaceView implements SurfaceHolder.Callback2 {

	private Paint paint = null;
	private int startX;
	private int startY;
	private int startX1;
	private int startY1;
	private int startX2;
	private int startY2;
	
	private int startX3;
	private int startY3;
	private int startX4;
	private int startY4;
	

	public MyLinear(Context mContext,int startX,int startY,int startX1,int startY1,int startX2,int startY2,int startX3,int startY3,int startX4,int startY4) {
		super(mContext);
		paint = new Paint();
		paint.setColor(Color.YELLOW);
		this.startX=startX;
		this.startY=startY;
		
		this.startX1=startX1;
		this.startY1=startY1;
		this.startX2=startX2;
		this.startY2=startY2;
		
		this.startX3=startX3;
		this.startY3=startY3;
		this.startX4=startX4;
		this.startY4=startY4;
		
		// On-top z-order plus the translucent format let the content beneath show wherever nothing
		// is drawn.
		setZOrderOnTop(true);
		
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		getHolder().addCallback(this);
	}
	
	public void draw() {
		Canvas canvas=getHolder().lockCanvas();
		// CLEAR mode wipes the surface to fully transparent, so only the bitmap and lines appear.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setStrokeWidth(5);
		// The bitmap is decoded again on each call and drawn with this view's matrix before the
		// lines, so the lines lie on top of it.
		InputStream is = getResources().openRawResource(R.drawable.transport);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		canvas.drawBitmap(bitmap, getMatrix(), paint);
		// closed outline through the five points
		canvas.drawLine(startX, startY, startX1, startY1, paint);
		canvas.drawLine(startX1, startY1, startX2, startY2, paint);
		canvas.drawLine(startX2, startY2, startX3, startY3, paint);
		canvas.drawLine(startX3, startY3, startX4, startY4, paint);
		canvas.drawLine(startX4, startY4, startX, startY, paint);

		getHolder().unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Called here because lockCanvas needs the surface to already exist.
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
