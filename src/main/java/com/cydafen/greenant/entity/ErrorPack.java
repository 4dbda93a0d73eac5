package com.cydafen.greenant.entity;

/**
 * An error the backend answered, with its message.
 */
public class ErrorPack {
	private String message;

	public ErrorPack(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
