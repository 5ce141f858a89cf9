/*
 * A blocked sender and receiver pair, kept as ids and names, listed by sender name. Only getItem
 * is overridden, so the list title is sendername and every other rendering is inherited from
 * TitledListItem.
 */
package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

public class LetterForbidden extends TitledListItem {
	private int id;
	private int senderid;
	private int receiverid;
	private String sendername;
	private String receivername;

	public int getId() {
		return id;
	}

	public int getSenderid() {
		return senderid;
	}

	public int getReceiverid() {
		return receiverid;
	}

	public String getSendername() {
		return sendername;
	}

	public String getReceivername() {
		return receivername;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSenderid(int senderid) {
		this.senderid = senderid;
	}

	public void setReceiverid(int receiverid) {
		this.receiverid = receiverid;
	}

	public void setSendername(String sendername) {
		this.sendername = sendername;
	}

	public void setReceivername(String receivername) {
		this.receivername = receivername;
	}

	@Override
	protected String getItem() {
		return sendername;
	}
}
