/*
 * Opens connections through the platform URL handlers.
 */
package com.elvator.support.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

final class DefaultConnectionFactory implements ConnectionFactory {

	@Override
	public HttpURLConnection openConnection(URL url) throws IOException {
		// The cast throws ClassCastException for non-HTTP URLs such as file:, whose handlers
		// return other connection types.
		return (HttpURLConnection) url.openConnection();
	}

	@Override
	public HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
		return (HttpURLConnection) url.openConnection(proxy);
	}

}
