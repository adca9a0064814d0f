package com.obvetor.dtcq.floatview.zileng.bean;

import java.util.List;

/**
 * A team's heroes, owned and unowned, with its description, suggestion and scores.
 */
public class result_bean {

	private List<result_owned> owned;
	private List<result_owned> unowned;
	private String description;
	private String suggestion;
	private List<result_score> score;

	public List<result_owned> getOwned() {
		return owned;
	}

	public List<result_owned> getUnowned() {
		return unowned;
	}

	public String getDescription() {
		return description;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public List<result_score> getScore() {
		return score;
	}
}
