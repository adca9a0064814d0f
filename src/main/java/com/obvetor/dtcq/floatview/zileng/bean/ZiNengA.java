package com.obvetor.dtcq.floatview.zileng.bean;

import java.util.List;

/**
 * One entry of the advice list. Its type names the result it carries: 1 the stamina page's HTML,
 * 2 the expedition advice, 3 the team dungeon grid, 4 the hero tabs, 8 the expedition lineup.
 */
public class ZiNengA {

	private String name;
	private int type;
	private String result;
	private result_bean result2;
	private List<result_owned> result3;
	private List<result_bean2> result4;
	private List<result_bean6> result8;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getResult() {
		return result;
	}

	public result_bean getResult2() {
		return result2;
	}

	public List<result_owned> getResult3() {
		return result3;
	}

	public List<result_bean2> getResult4() {
		return result4;
	}

	public List<result_bean6> getResult8() {
		return result8;
	}
}
