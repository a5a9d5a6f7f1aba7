/*
 * Composite key of a sales-order item: the order number plus the item's number within that order.
 * SalesOrderVO sorts an order's items by that item number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class SalesOrderItemPK implements Serializable {

	private String salesOrderNumber;
	private int salesOrderItemNumber;

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public int getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}
}
