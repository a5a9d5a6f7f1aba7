/*
 * Maps a CV_DESCRIPTION row, holding one address's name and address lines in one language.
 * CustomerVendorAddressVO gathers these rows into its multiDescription set, matched on addressId.
 */
package com.obriren.bb2.common;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The name and address of a customer or vendor in one language.
 */
@Entity
@Table(name = "CV_DESCRIPTION")
public class CustomerVendorDescriptionVO {

	/**
	 * The addressId inside this key is the same column the address's collection joins on, so a row
	 * appears in the set of the address whose id it carries.
	 */
	@EmbeddedId
	private CustomerVendorDescriptionPK pk;
	private String name;
	private String addressOne;
	private String addressTwo;
	private String city;
	private String state;
	private String country;
	private String zip;

	public CustomerVendorDescriptionPK getPk() {
		return pk;
	}

	public String getName() {
		return name;
	}

	public String getAddressOne() {
		return addressOne;
	}

	public String getAddressTwo() {
		return addressTwo;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getZip() {
		return zip;
	}
}
