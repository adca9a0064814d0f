package com.obvetor.dtcq.floatview.bean;

import java.util.List;

/**
 * The server's highest-damage team for a stage: its five heroes and its group.
 */
public class GaoShang {

	private List<result> result;
	private guild_group guild_group;

	public List<result> getResult() {
		return result;
	}

	public guild_group getGuild_group() {
		return guild_group;
	}
}
