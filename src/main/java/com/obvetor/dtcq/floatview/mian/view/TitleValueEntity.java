package com.obvetor.dtcq.floatview.mian.view;

/**
 * A named value of the radar chart.
 */
public class TitleValueEntity {

	private String title;
	private float value;

	public TitleValueEntity(String title, float value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public float getValue() {
		return value;
	}
}
