/*
 * Holds one PART_VENDOR row: a vendor's price, last purchase and terms for a part. It has no key,
 * so it is only a value inside PartVO's vendors set. Equality over every field stands in for
 * identity: two rows that match in all twelve fields count as one member, and two that differ in
 * any field count as two.
 */
package com.obriren.bb2.common;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * A vendor of a part, with its price and purchase terms. Equal by value, so that a part's
 * vendor set holds each row once and Hibernate sees it unchanged after a read.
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

	/**
	 * Compares all twelve fields. The doubles use ==, and dates and strings use Objects.equals, so
	 * two nulls match. For example, two rows for the same vendorId at prices 10.0 and 12.5 are
	 * unequal, so both stay in the set.
	 */
	@Override
	public boolean equals(Object o) {
		// Returns false for null and for any other type.
		if (!(o instanceof PartVendorVO)) {
			return false;
		}
		PartVendorVO v = (PartVendorVO) o;
		return Objects.equals(vendorId, v.vendorId) && Objects.equals(vendorName, v.vendorName)
				&& Objects.equals(vendorCurrency, v.vendorCurrency) && vendorPrice == v.vendorPrice
				&& lastPurchaseCost == v.lastPurchaseCost && Objects.equals(lastPurchaseOrderNumber, v.lastPurchaseOrderNumber)
				&& Objects.equals(lastPurchaseOrderItemNumber, v.lastPurchaseOrderItemNumber)
				&& Objects.equals(effectiveDate, v.effectiveDate) && Objects.equals(overdueDate, v.overdueDate)
				&& vendorLeadTime == v.vendorLeadTime && Objects.equals(requestForQuote, v.requestForQuote)
				&& Objects.equals(remarks, v.remarks);
	}

	/**
	 * Hashes the same twelve fields that equals compares, so two rows that are equal land in the
	 * same HashSet bucket. Changing one method's field list without the other breaks set lookups.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(vendorId, vendorName, vendorCurrency, vendorPrice, lastPurchaseCost, lastPurchaseOrderNumber,
				lastPurchaseOrderItemNumber, effectiveDate, overdueDate, vendorLeadTime, requestForQuote, remarks);
	}
}
