package com.obvetor.dtcq.floatview.bean;

import java.util.List;

/**
 * The group of the highest-damage team: the damage it reached and the stage's cards.
 */
public class guild_group {

	private String maxdps_str;
	private List<result> cards;

	public String getMaxdps_str() {
		return maxdps_str;
	}

	public List<result> getCards() {
		return cards;
	}
}
