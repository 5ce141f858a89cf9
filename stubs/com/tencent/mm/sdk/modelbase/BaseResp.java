package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's response base (outside SDK, not on Maven Central). */
public class BaseResp {

	public int errCode;

	@Override
	public String toString() {
		return "BaseResp errCode=" + errCode;
	}
}
