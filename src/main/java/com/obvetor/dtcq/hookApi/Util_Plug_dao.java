package com.obvetor.dtcq.hookApi;

/**
 * Addresses of the app's server. The setting plug.server (a system property) gives its base;
 * by default it is this machine.
 */
public class Util_Plug_dao {

	public static final String SERVER = System.getProperty("plug.server", "http://127.0.0.1:18086/");

	public static final String PUSHTEAM = SERVER + "pushteam";

	public static final String ZINENG = SERVER + "zineng";
}
