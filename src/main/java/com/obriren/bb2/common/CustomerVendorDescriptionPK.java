/*
 * Composite key of a description row: the owning address id plus a language, so an address has at
 * most one description per language.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class CustomerVendorDescriptionPK implements Serializable {

	private String addressId;
	private String language;

	public String getLanguage() {
		return language;
	}
}
