package com.gi.touchyBooks.core.util.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * A subscription purchase kept until the server has accepted it: the item, its token and time,
 * and the receipt sent for it.
 */
public class SubsInfoBackup extends AbstractEntity {

	private String itemId;
	private String purchaseToken;
	private long purchaseTime;
	private String receipt;

	public SubsInfoBackup(String itemId, String purchaseToken, long purchaseTime, String receipt) {
		this.itemId = itemId;
		this.purchaseToken = purchaseToken;
		this.purchaseTime = purchaseTime;
		this.receipt = receipt;
	}

	public String getItemId() {
		return itemId;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getReceipt() {
		return receipt;
	}
}
