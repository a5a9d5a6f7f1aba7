/*
 * Maps COMPANY_SETTINGS, keyed by an integer id, and exposes only the company name;
 * CompanySettingsDao reads the first row it gets.
 */
package com.obriren.bb2.access.po;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The settings row of the company.
 */
@Entity
@Table(name = "COMPANY_SETTINGS")
public class CompanySettings {

	@Id
	private int id;
	private String companyName;

	public String getCompanyName() {
		return companyName;
	}
}
