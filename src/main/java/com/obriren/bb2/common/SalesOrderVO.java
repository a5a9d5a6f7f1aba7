/*
 * Maps a SALES_ORDER row with its three address links and its items. Reading an order loads its
 * items at once. Its many-to-one addresses also load by default, each bringing its description
 * rows. SalesOrderDao joins the items collection to get one row per item, filtering on the status,
 * salesman and customerId columns mapped here. Getters hand the addresses back as the
 * id-and-address supertype.
 */
package com.obriren.bb2.common;

import java.util.Date;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * A sales order with its addresses and items.
 */
@Entity
@Table(name = "SALES_ORDER")
public class SalesOrderVO {

	@Id
	private String salesOrderNumber;
	private String status;
	private Date salesOrderDate;
	/**
	 * This plain column is what the item search matches against; the read-only relation below uses
	 * the same column.
	 */
	private String customerId;
	/**
	 * Shares the customerId column, so it is marked not insertable and not updatable, leaving
	 * customerId as the only field that writes that column.
	 */
	@ManyToOne
	@JoinColumn(name = "customerId", insertable = false, updatable = false)
	private CustomerVendorAddressVO customerAddressInfo;
	/**
	 * Unlike the customer link, the bill-to and ship-to links own their columns, so setting these
	 * relations is what writes billToId and shipToId.
	 */
	@ManyToOne
	@JoinColumn(name = "billToId")
	private CustomerVendorAddressVO billToAddressInfo;
	@ManyToOne
	@JoinColumn(name = "shipToId")
	private CustomerVendorAddressVO shipToAddressInfo;
	private String customerPo;
	private String contact;
	private String currency;
	private double totalFreight;
	private double totalTax;
	/**
	 * Stored as read from the table; nothing here adds the items, freight and tax together.
	 */
	private double grantTotal;
	private String terms;
	private String salesOrderComments;
	private String salesOrderPrivateNotes;
	private String salesman;
	private String shipVia;
	private String projectName;
	private String relatedDoc;
	private String salesCodeId;
	private String region;
	private String territory;
	/**
	 * Loaded eagerly and sorted by item number, so a set of items 3, 1 and 2 iterates as 1, 2, 3.
	 * The set is read-only from this side, so items are saved as entities of their own.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "salesOrderNumber", insertable = false, updatable = false)
	@OrderBy("pk.salesOrderItemNumber")
	private Set<SalesOrderItemVO> salesOrderItems;

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public Date getSalesOrderDate() {
		return salesOrderDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	/**
	 * Typed as the supertype, so callers see only the id, name and address fields unless they cast
	 * to the full address entity.
	 */
	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public String getContact() {
		return contact;
	}

	public String getCurrency() {
		return currency;
	}

	public double getTotalFreight() {
		return totalFreight;
	}

	public double getTotalTax() {
		return totalTax;
	}

	public double getGrantTotal() {
		return grantTotal;
	}

	public String getTerms() {
		return terms;
	}

	public String getSalesOrderComments() {
		return salesOrderComments;
	}

	public String getSalesOrderPrivateNotes() {
		return salesOrderPrivateNotes;
	}

	public String getSalesman() {
		return salesman;
	}

	public String getShipVia() {
		return shipVia;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public String getRegion() {
		return region;
	}

	public String getTerritory() {
		return territory;
	}

	public Set<SalesOrderItemVO> getSalesOrderItems() {
		return salesOrderItems;
	}
}
