/*
 * Maps a SALES_ORDER_ITEM row: one line of an order, with its part, quantities, prices, dates and
 * invoice state. An order loads all its items through the shared order number in the key. The part
 * is held only as number and type columns, not as a mapped link. So an item can name a part that
 * is missing from PART, and the search's left join then finds no inventory.
 */
package com.obriren.bb2.common;

import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One item of a sales order.
 */
@Entity
@Table(name = "SALES_ORDER_ITEM")
public class SalesOrderItemVO {

	@EmbeddedId
	private SalesOrderItemPK pk;
	private String status;
	/**
	 * Plain columns, matched to PART's key only inside SalesOrderDao's query and by
	 * SalesOrderItemListResult.getPartPk.
	 */
	private String partNumber;
	private String partType;
	private String salesItemDescription;
	private String partFrom;
	private String commodityCode;
	private String productCode;
	/**
	 * The shortage shown in the search is quantityOrdered minus quantityShipped, computed on read
	 * and never stored.
	 */
	private double quantityOrdered;
	private double quantityShipped;
	private String unit;
	private double pricePerUnit;
	/**
	 * The extended price and the discount are stored values; nothing here derives them from the
	 * quantity and unit price.
	 */
	private double extendPrice;
	private double discount;
	private Date deliveryDate;
	private Date originalDeliveryDate;
	private Date lastShippedDate;
	private Date arriveDate;
	private int delayDays;
	private String mfg;
	private String mpn;
	private String lastInvoiceNumber;
	private String invoiceStatus;
	private String salesOrderItemComments;
	/**
	 * The private notes are mapped but are not passed on by SalesOrderItemListResult, which shows
	 * only the public item comments.
	 */
	private String salesOrderItemPrivateNotes;

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public String getStatus() {
		return status;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public String getSalesItemDescription() {
		return salesItemDescription;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public double getQuantityOrdered() {
		return quantityOrdered;
	}

	public double getQuantityShipped() {
		return quantityShipped;
	}

	public String getUnit() {
		return unit;
	}

	public double getPricePerUnit() {
		return pricePerUnit;
	}

	public double getExtendPrice() {
		return extendPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public Date getOriginalDeliveryDate() {
		return originalDeliveryDate;
	}

	public Date getLastShippedDate() {
		return lastShippedDate;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public String getMfg() {
		return mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public String getLastInvoiceNumber() {
		return lastInvoiceNumber;
	}

	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getSalesOrderItemComments() {
		return salesOrderItemComments;
	}

	public String getSalesOrderItemPrivateNotes() {
		return salesOrderItemPrivateNotes;
	}
}
