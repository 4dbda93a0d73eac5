package com.cydafen.greenant.entity;

/** A version check's answer: isLatestVer 1 when up to date, 0 when updateUrl has a newer one. */
public class VersionInfo {
	private int isLatestVer;
	private String latestVerNo;
	private String updateUrl;

	public VersionInfo(int isLatestVer, String latestVerNo, String updateUrl) {
		this.isLatestVer = isLatestVer;
		this.latestVerNo = latestVerNo;
		this.updateUrl = updateUrl;
	}

	public int getIsLatestVer() {
		return isLatestVer;
	}

	public String getLatestVerNo() {
		return latestVerNo;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}
}
