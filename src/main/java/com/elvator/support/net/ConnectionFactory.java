/*
 * Opens HTTP connections, either directly or through a proxy; DEFAULT passes both calls straight
 * to URL.openConnection.
 */
package com.elvator.support.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public interface ConnectionFactory {
	HttpURLConnection openConnection(URL url) throws IOException;
	HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException;
	public static final ConnectionFactory DEFAULT = new DefaultConnectionFactory();
}
