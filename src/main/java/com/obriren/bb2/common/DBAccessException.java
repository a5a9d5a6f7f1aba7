package com.obriren.bb2.common;

/**
 * Thrown when the database of a company cannot be opened.
 */
public class DBAccessException extends RuntimeException {

	public DBAccessException(String message) {
		super(message);
	}
}
