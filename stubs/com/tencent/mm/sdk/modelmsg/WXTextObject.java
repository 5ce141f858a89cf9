package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's text content (outside SDK, not on Maven Central). */
public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
