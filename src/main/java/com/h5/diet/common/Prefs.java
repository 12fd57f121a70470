package com.h5.diet.common;

/**
 * Server addresses. Every base URL comes from one setting, the system property (or environment
 * variable) "h5diet.server", which defaults to the backend replacement on this machine.
 * RequestCommand appends paths directly, so the bases end with "/".
 */
public class Prefs {

	public static String SERVER_HOST = setting("h5diet.server", "http://127.0.0.1:8090/");

	public static String SERVER_URL = SERVER_HOST + "api/";
	public static String NEW_SERVER_URL = SERVER_HOST + "napi/";
	public static String MALL_SERVER_URL = SERVER_HOST + "mall/";

	public static String HOW_TO_PLAY_URL = SERVER_HOST + "web/howtoplay.html";
	public static String WINNERS_LIST_URL = SERVER_HOST + "web/winners.html";
	public static String answerRuleUrl = SERVER_HOST + "web/answerrule.html";
	public static String url = SERVER_HOST + "web/";

	/** 服务器切换（开发者入口）：正式与测试环境都指向同一个设置 */
	public static String releaseServer = SERVER_HOST;
	public static String testServer = SERVER_HOST;
	public static String currentServer = releaseServer;
	public static String defaultApiHost = SERVER_URL;
	public static String defaultImageHost = SERVER_HOST;
	public static String defaultUploadHost = SERVER_URL;
	public static String defaultWebHost = url;
	public static String apiHost = defaultApiHost;
	public static String imageHost = defaultImageHost;
	public static String uploadHost = defaultUploadHost;
	public static String webHost = defaultWebHost;

	private static String setting(String name, String def) {
		String value = System.getProperty(name);
		if (value == null || value.length() == 0) {
			value = System.getenv(name.replace('.', '_').toUpperCase());
		}
		return value == null || value.length() == 0 ? def : value;
	}
}
