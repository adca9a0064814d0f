package com.obvetor.dtcq.floatview.bean;

/**
 * A hero or card of the highest-damage team: its icon, rank frame and stars.
 */
public class result {

	private String icon;
	private String icon_rank;
	private String icon_star;

	public String getIcon() {
		return icon;
	}

	public String getIcon_rank() {
		return icon_rank;
	}

	public String getIcon_star() {
		return icon_star;
	}
}
