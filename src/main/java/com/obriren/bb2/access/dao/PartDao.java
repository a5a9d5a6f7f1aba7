/*
 * Fetches one part by its number-and-type key, with its eagerly mapped descriptions and vendors,
 * or null when no part has that key.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common2.BB2Account;

public class PartDao extends BaseDao {

	public PartDao(BB2Account account) {
		super(account);
	}

	public PartVO getPartByPk(PartPK pk) {
		return getSession().get(PartVO.class, pk);
	}
}
