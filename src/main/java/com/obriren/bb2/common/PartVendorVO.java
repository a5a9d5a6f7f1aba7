package com.obriren.bb2.common;

import java.util.Date;

import javax.persistence.Embeddable;

/**
 * A vendor of a part, with its price and purchase terms.
 */
@Embeddable
public class PartVendorVO {

	private String vendorId;
	private String vendorName;
	private String vendorCurrency;
	private double vendorPrice;
	private double lastPurchaseCost;
	private String lastPurchaseOrderNumber;
	private String lastPurchaseOrderItemNumber;
	private Date effectiveDate;
	private Date overdueDate;
	private int vendorLeadTime;
	private String requestForQuote;
	private String remarks;

	public String getVendorId() {
		return vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getVendorCurrency() {
		return vendorCurrency;
	}

	public double getVendorPrice() {
		return vendorPrice;
	}

	public double getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public Date getOverdueDate() {
		return overdueDate;
	}

	public int getVendorLeadTime() {
		return vendorLeadTime;
	}

	public String getRequestForQuote() {
		return requestForQuote;
	}

	public String getRemarks() {
		return remarks;
	}
}
