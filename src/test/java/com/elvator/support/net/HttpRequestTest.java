package com.elvator.support.net;

import static org.junit.Assert.assertEquals;

import backend.BackendStub;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/**
 * The network job: parameters travel as headers, so a forum post with newlines and Chinese must
 * reach the backend through HttpRequest and come back as it was written.
 */
public class HttpRequestTest {

	@Test
	public void multiLineChinesePostComesBackUnchanged() throws Exception {
		HttpServer server = BackendStub.start(0);
		try {
			// The app's URLs have a double slash (AppUtil.buildUrl).
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "//forum/post/";
			String token = JSON.parseObject(post("http://127.0.0.1:" + server.getAddress().getPort() + "//site/loginv2.do",
					"token", "cloud:zhangsan")).getString("token");
			String content = "第一行 100% + &\n第二行\n\n来自晨星社客户端";
			assertEquals(200, JSON.parseObject(post(url + "newTopic.do", "token", token, "fid", "2", "title", "多行的帖子",
					"content", content, "memberOnly", "0")).getIntValue("code"));
			int tid = JSON.parseArray(post(url + "getTopicsRange.do", "token", token, "sid", "2", "begin", "0", "range", "20"))
					.getJSONObject(0).getIntValue("tid");
			assertEquals(content, JSON.parseArray(post(url + "getThreadRange.do", "token", token, "tid", String.valueOf(tid),
					"aid", "2", "begin", "0", "range", "20")).getJSONObject(0).getString("content"));
		} finally {
			server.stop(0);
		}
	}

	private static String post(String url, String... headers) {
		HttpRequest request = HttpRequest.create(url).connectTimeout(10000).readTimeout(10000);
		for (int i = 0; i < headers.length; i += 2)
			request.header(headers[i], headers[i + 1]);
		return request.body();
	}
}
