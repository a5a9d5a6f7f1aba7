/*
 * Composite key of a part, made of its number and type. PartDao looks parts up with it, and
 * SalesOrderItemListResult builds one from an item's part columns.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class PartPK implements Serializable {

	private String partNumber;
	private String partType;

	/**
	 * Hibernate needs this no-argument constructor to create the key when it loads a part.
	 */
	public PartPK() {
	}

	public PartPK(String partNumber, String partType) {
		this.partNumber = partNumber;
		this.partType = partType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPartType() {
		return partType;
	}
}
