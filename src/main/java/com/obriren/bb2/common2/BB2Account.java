package com.obriren.bb2.common2;

import com.obriren.bb2.access.dao.UserDao;

/**
 * A user of a company: the company names the database that the DAOs made with this account use.
 */
public class BB2Account {

	private String userName;
	private String company;

	private BB2Account(String userName, String company) {
		this.userName = userName;
		this.company = company;
	}

	public static BB2Account getInstance(String userName, String company) {
		return new BB2Account(userName, company);
	}

	public String getUserName() {
		return userName;
	}

	public String getCompany() {
		return company;
	}

	/**
	 * @return the display name of this account's user.
	 */
	public String getTrueName() {
		return new UserDao(this).getUserPOByPk(userName).getTrueName();
	}
}
