package com.cydafen.greenant.entity;

/**
 * A region as the backend lists it.
 */
public class Province {
	private int proviceId;
	private String proviceName;

	public Province(int proviceId, String proviceName) {
		this.proviceId = proviceId;
		this.proviceName = proviceName;
	}

	public int getProviceId() {
		return proviceId;
	}

	public String getProviceName() {
		return proviceName;
	}
}
