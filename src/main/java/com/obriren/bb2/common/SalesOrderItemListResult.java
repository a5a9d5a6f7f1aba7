/*
 * Flattens one row of the sales-order item search into the columns a list view shows.
 * SalesOrderDao builds one instance per selected order-item-inventory triple, and each getter
 * reads through to the order, the item or the part's inventory. Only the shortage is computed
 * here. The state and country come from the order's customer address, not from the bill-to or
 * ship-to address.
 */
package com.obriren.bb2.common;

import java.util.Date;

/**
 * One row of the sales-order item search: an item with its order, its part's inventory and its
 * customer's address.
 */
public class SalesOrderItemListResult {

	/**
	 * The order is shared by every row built from its items, as the query yields it once per
	 * matching item.
	 */
	private SalesOrderVO order;
	private SalesOrderItemVO item;
	private PartInventoryVO inventory;

	/**
	 * The order and item come from inner joins, so they are present; only the inventory can be
	 * null, from the left join to PART.
	 */
	public SalesOrderItemListResult(SalesOrderVO order, SalesOrderItemVO item, PartInventoryVO inventory) {
		this.order = order;
		this.item = item;
		// an item whose part is not on file has no stock
		this.inventory = (inventory == null) ? new PartInventoryVO() : inventory;
	}

	public String getSoNumber() {
		return order.getSalesOrderNumber();
	}

	public int getSoItemNumber() {
		return item.getPk().getSalesOrderItemNumber();
	}

	/**
	 * Builds a new key on each call from the item's own part columns, so it is filled in even when
	 * the part is not on file.
	 */
	public PartPK getPartPk() {
		return new PartPK(item.getPartNumber(), item.getPartType());
	}

	public String getItemDescription() {
		return item.getSalesItemDescription();
	}

	public String getStatus() {
		return item.getStatus();
	}

	public String getCustomerId() {
		return order.getCustomerId();
	}

	public String getCustomerPo() {
		return order.getCustomerPo();
	}

	public String getPartFrom() {
		return item.getPartFrom();
	}

	public String getCommodityCode() {
		return item.getCommodityCode();
	}

	/**
	 * Returns the item's ordered quantity as a double, so fractional amounts pass through
	 * unchanged.
	 */
	public double getOrderedQty() {
		return item.getQuantityOrdered();
	}

	public String getUnit() {
		return item.getUnit();
	}

	public String getCurrency() {
		return order.getCurrency();
	}

	public double getPricePerUnit() {
		return item.getPricePerUnit();
	}

	public double getExtendPrice() {
		return item.getExtendPrice();
	}

	public double getDiscount() {
		return item.getDiscount();
	}

	/**
	 * The date is taken from the order header, so every item of one order shows the same date.
	 */
	public Date getSoDate() {
		return order.getSalesOrderDate();
	}

	public Date getDeliveryDate() {
		return item.getDeliveryDate();
	}

	public Date getOriginalDelivery() {
		return item.getOriginalDeliveryDate();
	}

	public Date getLastShippedDate() {
		return item.getLastShippedDate();
	}

	public Date getArriveDate() {
		return item.getArriveDate();
	}

	public int getDelayDays() {
		return item.getDelayDays();
	}

	public String getShipVia() {
		return order.getShipVia();
	}

	public String getSalesman() {
		return order.getSalesman();
	}

	public String getProductCode() {
		return item.getProductCode();
	}

	public String getProjectName() {
		return order.getProjectName();
	}

	public String getRelatedDoc() {
		return order.getRelatedDoc();
	}

	public String getSalesCodeId() {
		return order.getSalesCodeId();
	}

	/**
	 * These five stock figures come from the part's inventory and read 0 for a part that is not on
	 * file.
	 */
	public double getOnHandQty() {
		return inventory.getOnhand();
	}

	public double getOnOrderQty() {
		return inventory.getOnOrderQty();
	}

	public double getOnDemandQty() {
		return inventory.getOnDemandQty();
	}

	/**
	 * Returns the ship-in-process quantity; the next getter returns the ship-in-transaction
	 * quantity.
	 */
	public double getSipQty() {
		return inventory.getShipInProcessQty();
	}

	public double getSitQty() {
		return inventory.getShipInTransactionQty();
	}

	public double getShippedQty() {
		return item.getQuantityShipped();
	}

	/**
	 * Ordered minus shipped, with no floor: 10 ordered and 4 shipped gives 6, while 10 ordered and
	 * 12 shipped gives -2.
	 */
	public double getShortAgeQty() {
		return item.getQuantityOrdered() - item.getQuantityShipped();
	}

	public String getMfg() {
		return item.getMfg();
	}

	public String getMpn() {
		return item.getMpn();
	}

	public String getRegion() {
		return order.getRegion();
	}

	public String getTerritory() {
		return order.getTerritory();
	}

	/**
	 * Reads the address that SalesOrderVO joins on customerId; the state and country are the
	 * customer's, not where the order ships.
	 */
	public String getState() {
		return order.getCustomerAddressInfo().getState();
	}

	public String getCountry() {
		return order.getCustomerAddressInfo().getCountry();
	}

	public String getLastInvoiceNumber() {
		return item.getLastInvoiceNumber();
	}

	public String getInvoiceStatus() {
		return item.getInvoiceStatus();
	}

	public String getComment() {
		return item.getSalesOrderItemComments();
	}
}
