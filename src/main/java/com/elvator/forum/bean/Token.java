/*
 * Carries a login result: server code, token string, user and a version number. Code 200 marks a
 * valid result, and with a user present a logged-in state; other known codes map to spoken
 * messages through reportNetworkFail.
 */
package com.elvator.forum.bean;

import com.elvator.social.bean.User;
import com.elvator.support.AppUtil;

import java.util.HashMap;

public class Token {
	// Messages spoken for known server result codes.
	private static final HashMap CODE_MESSAGES = new HashMap() {
		private static final long serialVersionUID = 1L;

		{
			this.put(201, "您的登陆已经过期,请您重新登陆");
			this.put(202, "您请求的目标不存在");
			this.put(203, "修改信息失败:您输入的昵称已经被使用");
			// Codes 204, 205 and 213 share one permission message.
			this.put(204, "您没有权限进行这项操作");
			this.put(205, "您没有权限进行这项操作");
			this.put(210, "您提供的密码不正确");
			this.put(212, "您已经被管理员禁言,请联系管理员解除禁言");
			this.put(213, "您没有权限进行这项操作");
			this.put(220, "屏蔽失败:您已经将此人屏蔽或者您已经将此人取消屏蔽");
			this.put(221, "屏蔽失败:无法将管理员屏蔽");
			this.put(222, "屏蔽此用户失败");
			this.put(800, "登陆失败,用户名不存在 ,或者密码错误");
			this.put(801, "登陆失败!");
			this.put(1001, "操作失败 ,网络异常,请稍候再试");
			this.put(1000, "请求失败!");
		}
	};
	private User user;
	private String token;
	private int code;
	private int lastVersion;

	public Token() {
	}

	public Token(int code) {
		this.code = code;
	}

	public Token(int code, String token) {
		this.token = token;
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public int getLastVersion() {
		return this.lastVersion;
	}

	public String getToken() {
		return this.token;
	}

	public User getUser() {
		return this.user;
	}

	public boolean isLogin() {
		// Needs both code 200 and a user; valid() checks only the code, so a token can be valid
		// without counting as logged in.
		return this.code == 200 && this.user != null;
	}

	/**
	 * Returns true after speaking the mapped message, and false for unmapped codes (200 among
	 * them), so the caller can report the failure itself.
	 */
	public boolean reportNetworkFail() {
		if (CODE_MESSAGES.containsKey(this.code)) {
			String message = (String) CODE_MESSAGES.get(this.code);
			AppUtil.speakIfEnabled(message);
			return true;
		} else {
			return false;
		}
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLastVersion(int lastVersion) {
		this.lastVersion = lastVersion;
	}

	public void setToken(String token) {
		// Null is stored as an empty string here, while the constructors store the value as given.
		this.token = token == null ? "" : token;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "Token [token=" + this.token + ", code=" + this.code + "]";
	}

	public boolean valid() {
		return this.code == 200;
	}
}
