package com.obvetor.dtcq.floatview.zileng.bean;

/**
 * A named lineup of the expedition: the same shape as a team of the hero tabs.
 */
public class result_bean6 extends result_bean2 {
}
