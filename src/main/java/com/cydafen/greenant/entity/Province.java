/*
 * Fixed pair of id and name that GetProvinceList builds from the id and name fields of each
 * backend entry.
 */
package com.cydafen.greenant.entity;

/**
 * A region as the backend lists it.
 */
public class Province {
	private int provinceId;
	private String provinceName;

	public Province(int provinceId, String provinceName) {
		this.provinceId = provinceId;
		this.provinceName = provinceName;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}
}
