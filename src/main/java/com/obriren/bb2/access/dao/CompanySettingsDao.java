/*
 * Reads the company's settings row; capping the result at one row keeps uniqueResult from failing
 * when the table holds several, and an empty table gives null.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CompanySettings;
import com.obriren.bb2.common2.BB2Account;

public class CompanySettingsDao extends BaseDao {

	public CompanySettingsDao(BB2Account account) {
		super(account);
	}

	public CompanySettings getCompanySettings() {
		return getSession().createQuery("from CompanySettings", CompanySettings.class).setMaxResults(1).uniqueResult();
	}
}
