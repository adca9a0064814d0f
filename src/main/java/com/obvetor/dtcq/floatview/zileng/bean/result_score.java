package com.obvetor.dtcq.floatview.zileng.bean;

/**
 * A named score of the expedition advice, as a number in text.
 */
public class result_score {

	private String name;
	private String score;

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}
}
