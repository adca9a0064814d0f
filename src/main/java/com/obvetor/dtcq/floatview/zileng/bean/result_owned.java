package com.obvetor.dtcq.floatview.zileng.bean;

/**
 * A hero of a team: hire "1" is a hired hero, id "1" one the player does not own.
 */
public class result_owned {

	private String hire;
	private String icon;
	private String point;
	private String id;
	private String awake;

	public String getHire() {
		return hire;
	}

	public void setHire(String hire) {
		this.hire = hire;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAwake() {
		return awake;
	}

	public void setAwake(String awake) {
		this.awake = awake;
	}
}
