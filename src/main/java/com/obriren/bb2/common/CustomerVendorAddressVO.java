/*
 * Maps a CV_ADDRESS row: the inherited id and address plus contact, tax, currency and audit
 * columns. Sales orders load it for their customer, bill-to and ship-to links. Each loaded address
 * also loads its description rows at once, so one order read can pull up to three addresses, each
 * with its descriptions.
 */
package com.obriren.bb2.common;

import java.util.Date;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A customer or vendor address with its descriptions in other languages.
 */
@Entity
@Table(name = "CV_ADDRESS")
public class CustomerVendorAddressVO extends CustomerVendorAddressInfoVO {

	private String phone;
	private String phone2;
	private String fax;
	private String email;
	private String webSite;
	private String taxId;
	private String language;
	private String currency;
	private String weightUnit;
	private String comments;
	/**
	 * Joined by CV_DESCRIPTION.addressId against this address's id and fetched eagerly. With
	 * insertable and updatable false, changes to this set are not written back through the
	 * address, so description rows must be saved as CustomerVendorDescriptionVO entities of their
	 * own.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "addressId", insertable = false, updatable = false)
	private Set<CustomerVendorDescriptionVO> multiDescription;
	private String origin;
	private Date createDate;
	private Date lastChangeDate;
	private String lastUser;

	public String getPhone() {
		return phone;
	}

	public String getPhone2() {
		return phone2;
	}

	public String getFax() {
		return fax;
	}

	public String getEmail() {
		return email;
	}

	public String getWebSite() {
		return webSite;
	}

	public String getTaxId() {
		return taxId;
	}

	public String getLanguage() {
		return language;
	}

	public String getCurrency() {
		return currency;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public String getComments() {
		return comments;
	}

	public Set<CustomerVendorDescriptionVO> getMultiDescription() {
		return multiDescription;
	}

	public String getOrigin() {
		return origin;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}
}
