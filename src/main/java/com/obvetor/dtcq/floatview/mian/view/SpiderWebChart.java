/*
 * Draws a radar chart from lists of titled values. onDraw draws latitudeNum grey rings, then a
 * spoke and a title for each entry of the first series, then fills one orange polygon for each
 * series. x and y place the i-th point on a circle that starts at the top, and vertex builds every
 * ring and polygon from those points. setData and setLatitudeNum both force a redraw.
 */
package com.obvetor.dtcq.floatview.mian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Radar chart: a spoke per title, latitudeNum rings and a filled polygon per series. A value of
 * MAX_VALUE reaches the outer ring.
 */
public class SpiderWebChart extends View {

	private static final float MAX_VALUE = 10;

	/**
	 * The first series sets the number of spokes and their titles; the other series are drawn
	 * against those spokes.
	 */
	private List<List<TitleValueEntity>> data;

	private int latitudeNum = 5;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpiderWebChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<List<TitleValueEntity>> data) {
		this.data = data;
		invalidate();
	}

	public void setLatitudeNum(int latitudeNum) {
		this.latitudeNum = latitudeNum;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no data nothing is drawn, not even the rings.
		if (data == null || data.isEmpty()) {
			return;
		}
		int spokes = data.get(0).size();
		// The outer ring's radius is 35% of the shorter side, and titles sit at 1.2 times that
		// radius. A 200 by 200 view gets a radius of 70, with titles at 84.
		float radius = Math.min(getWidth(), getHeight()) * 0.35f;
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		// Ring k sits at k/latitudeNum of the radius, so 5 rings with radius 70 fall at 14, 28,
		// 42, 56 and 70.
		for (int ring = 1; ring <= latitudeNum; ring++) {
			Path path = new Path();
			for (int i = 0; i < spokes; i++) {
				vertex(path, i, spokes, radius * ring / latitudeNum);
			}
			path.close();
			canvas.drawPath(path, paint);
		}
		// The text size is a sixth of the radius, about 11.7 for a radius of 70.
		paint.setTextSize(radius / 6);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < spokes; i++) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(getWidth() / 2f, getHeight() / 2f, x(i, spokes, radius), y(i, spokes, radius), paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(data.get(0).get(i).getTitle(), x(i, spokes, radius * 1.2f),
					y(i, spokes, radius * 1.2f), paint);
		}
		paint.setColor(Color.argb(160, 255, 140, 0));
		for (List<TitleValueEntity> series : data) {
			Path path = new Path();
			for (int i = 0; i < series.size(); i++) {
				// Values are capped at MAX_VALUE, so 15 reaches the outer ring just as 10 does,
				// and 5 lands halfway.
				vertex(path, i, spokes, radius * Math.min(series.get(i).getValue(), MAX_VALUE) / MAX_VALUE);
			}
			path.close();
			canvas.drawPath(path, paint);
		}
	}

	private float x(int i, int spokes, float r) {
		// The angle is turned back a quarter turn so that spoke 0 points straight up. Screen y
		// grows downward, so a rising i goes clockwise: with 4 spokes and r 70 in a 200-pixel
		// view, spoke 1 lands at (170,100).
		return getWidth() / 2f + (float) (r * Math.cos(2 * Math.PI * i / spokes - Math.PI / 2));
	}

	private float y(int i, int spokes, float r) {
		return getHeight() / 2f + (float) (r * Math.sin(2 * Math.PI * i / spokes - Math.PI / 2));
	}

	/**
	 * Adds the i-th vertex at distance r from the centre; the first one starts the path.
	 */
	private void vertex(Path path, int i, int spokes, float r) {
		if (i == 0) {
			path.moveTo(x(i, spokes, r), y(i, spokes, r));
		} else {
			path.lineTo(x(i, spokes, r), y(i, spokes, r));
		}
	}
}
