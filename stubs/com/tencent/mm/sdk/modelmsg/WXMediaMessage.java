package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's message (outside SDK, not on Maven Central). */
public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String description;
}
