/*
 * Holds the id, name and address columns shared by the address types. As a mapped superclass it is
 * no entity and cannot be queried itself; each entity that extends it, such as
 * CustomerVendorAddressVO, takes its columns into that entity's own table.
 */
package com.obriren.bb2.common;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The id, name and address of a customer or vendor.
 */
@MappedSuperclass
public class CustomerVendorAddressInfoVO {

	/**
	 * The key inherited by CV_ADDRESS; sales orders refer to it through their customerId, billToId
	 * and shipToId columns.
	 */
	@Id
	private String id;
	private String name;
	private String address;
	private String address2;
	private String city;
	private String state;
	private String country;
	private String zip;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress2() {
		return address2;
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
