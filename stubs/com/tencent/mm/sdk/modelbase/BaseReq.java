package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base (outside SDK, not on Maven Central). */
public class BaseReq {

	public String transaction;
}
