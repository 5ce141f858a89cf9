/*
 * Extends AppUtil so its static helpers are reachable through this class, and adds a default Token
 * carrying HTTP status 400.
 */
package com.elvator.support;

import com.elvator.forum.bean.Token;

import java.net.HttpURLConnection;

/**
 * 常量定义
 */
public class AppConstants extends AppUtil {
	public static final Token defaultToken = new Token(
			HttpURLConnection.HTTP_BAD_REQUEST, "");

	public static int letterInterval;
}
