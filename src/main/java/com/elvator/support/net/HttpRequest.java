package com.elvator.support.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One POST request to the backend over HttpURLConnection. Parameters travel as request headers; an
 * upload sends its parts as a multipart/form-data body when send is called.
 */
public class HttpRequest {

	/**
	 * Unchecked, so that the I/O failures of a request reach callers through methods that declare
	 * nothing.
	 */
	public static class HttpRequestException extends RuntimeException {
		public HttpRequestException(IOException cause) {
			super(cause);
		}
	}

	private static final String BOUNDARY = "00content0boundary00";

	/** Read by StreamCopier: chunk size, bytes copied so far, bytes to upload, and who hears of it. */
	int bufferSize = 8192;
	long totalWritten;
	long totalSize;
	ProgressListener progressListener = ProgressListener.NO_OP;

	private final HttpURLConnection connection;
	/** Pending multipart parts: { name, filename or null, Number or File }. */
	private final List<Object[]> parts = new ArrayList<Object[]>();
	private boolean sent;

	public static String validCharset(String charset) {
		return charset != null && charset.length() > 0 ? charset : "UTF-8";
	}

	public static HttpRequest create(CharSequence url) {
		try {
			return new HttpRequest(ConnectionFactory.DEFAULT.openConnection(new URL(url.toString())));
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	private HttpRequest(HttpURLConnection connection) throws IOException {
		this.connection = connection;
		connection.setRequestMethod("POST");
	}

	public HttpRequest connectTimeout(int timeout) {
		connection.setConnectTimeout(timeout);
		return this;
	}

	public HttpRequest readTimeout(int timeout) {
		connection.setReadTimeout(timeout);
		return this;
	}

	/**
	 * HttpURLConnection refuses a newline in a header value and sends other characters as raw
	 * bytes, while forum posts always hold newlines and Chinese: every value travels URL-encoded as
	 * UTF-8, and the backend decodes it.
	 */
	public HttpRequest header(String name, String value) {
		try {
			connection.setRequestProperty(name, URLEncoder.encode(value, "UTF-8"));
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
		return this;
	}

	public HttpRequest headers(Map<String, String> headers) {
		for (Map.Entry<String, String> header : headers.entrySet())
			header(header.getKey(), header.getValue());
		return this;
	}

	public HttpRequest part(String name, Number value) {
		return addPart(name, null, value);
	}

	public HttpRequest filePart(String name, String filename, File file) {
		totalSize += file.length();
		return addPart(name, filename, file);
	}

	private HttpRequest addPart(String name, String filename, Object value) {
		if (parts.isEmpty())
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		parts.add(new Object[] { name, filename, value });
		return this;
	}

	public HttpRequest progress(ProgressListener listener) {
		progressListener = listener != null ? listener : ProgressListener.NO_OP;
		return this;
	}

	/** Sends the prepared body. The URL is the request's own, so it adds no text to the body. */
	public HttpRequest send(CharSequence url) {
		closeOutput();
		return this;
	}

	/**
	 * Writes the parts once, after progress has been set, so that the file copy reports its
	 * progress.
	 */
	private void closeOutput() {
		if (sent || parts.isEmpty())
			return;
		sent = true;
		try {
			connection.setDoOutput(true);
			EncodedOutputStream out = new EncodedOutputStream(connection.getOutputStream(), "UTF-8", bufferSize);
			for (int i = 0; i < parts.size(); i++) {
				Object[] part = parts.get(i);
				out.writeString((i == 0 ? "--" : "\r\n--") + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part[0]
						+ (part[1] != null ? "\"; filename=\"" + part[1] : "") + "\"\r\n\r\n");
				if (part[2] instanceof File) {
					InputStream in = new FileInputStream((File) part[2]);
					new StreamCopier(this, in, true, in, out).call();
				} else
					out.writeString(part[2].toString());
			}
			out.writeString("\r\n--" + BOUNDARY + "--\r\n");
			out.close();
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	public int code() {
		closeOutput();
		try {
			return connection.getResponseCode();
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	public boolean ok() {
		return code() == HttpURLConnection.HTTP_OK;
	}

	public Map<String, List<String>> responseHeaders() {
		code();
		return connection.getHeaderFields();
	}

	/** The response body, decoded with the charset of its Content-Type (UTF-8 when it names none). */
	public String body() {
		int code = code();
		Matcher charset = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE)
				.matcher(String.valueOf(connection.getContentType()));
		try {
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null)
				new StreamCopier(this, in, true, in, out).call();
			return out.toString(validCharset(charset.find() ? charset.group(1) : null));
		} catch (IOException e) {
			throw new HttpRequestException(e);
		}
	}

	@Override
	public String toString() {
		return connection.getRequestMethod() + " " + connection.getURL();
	}
}
