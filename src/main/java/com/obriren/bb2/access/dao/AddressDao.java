/*
 * Looks up one customer or vendor address by its id in the company database the account selects,
 * returning null when no row has that id.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common2.BB2Account;

public class AddressDao extends BaseDao {

	public AddressDao(BB2Account account) {
		super(account);
	}

	public CustomerVendorAddressVO getCustomerVendorById(String id) {
		return getSession().get(CustomerVendorAddressVO.class, id);
	}
}
