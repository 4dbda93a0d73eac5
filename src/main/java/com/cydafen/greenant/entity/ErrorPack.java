package com.cydafen.greenant.entity;

/**
 * An error the backend answered, with its message.
 */
public class ErrorPack {
	private String messgage;

	public ErrorPack(String messgage) {
		this.messgage = messgage;
	}

	public String getMessgage() {
		return messgage;
	}
}
