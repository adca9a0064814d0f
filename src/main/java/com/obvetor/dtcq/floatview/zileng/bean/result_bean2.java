package com.obvetor.dtcq.floatview.zileng.bean;

/**
 * A named team of the hero tabs.
 */
public class result_bean2 {

	private String name;
	private result_bean result;

	public String getName() {
		return name;
	}

	public result_bean getResult() {
		return result;
	}
}
