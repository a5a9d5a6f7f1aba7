/*
 * Answers user lookups by user name, the primary key of APP_USER. getUserPasswordByPk reads from
 * the found row, so callers check isBizBoxUserExistByUserName first: for an unknown name there is
 * no user to read from.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.common2.BB2Account;

public class UserDao extends BaseDao {

	public UserDao(BB2Account account) {
		super(account);
	}

	public boolean isBizBoxUserExistByUserName(String userName) {
		return getUserPOByPk(userName) != null;
	}

	public String getUserPasswordByPk(String userName) {
		return getUserPOByPk(userName).getPassword();
	}

	public BizboxUser getUserPOByPk(String userName) {
		return getSession().get(BizboxUser.class, userName);
	}
}
