/*
 * Contract for producing a string from a single string input.
 */
package com.obriren.bb2.mobile;

public interface Generator {
	public String generate(String value);
}
