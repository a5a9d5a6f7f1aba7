package com.obriren.bb2.common;

import java.util.LinkedHashMap;

/**
 * The order of a query: property paths mapped to their directions, in order.
 */
public class OrderBy {

	private LinkedHashMap<String, String> orderBy = new LinkedHashMap<String, String>();

	public LinkedHashMap<String, String> getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(LinkedHashMap<String, String> orderBy) {
		this.orderBy = orderBy;
	}
}
