/*
 * Maps a PART row with its inventory figures, its descriptions by language and its vendors.
 * Reading a part by key loads both collections at once. The number-and-type key is what every link
 * to a part matches on: the description rows, the PART_VENDOR rows, and the sales-order items that
 * SalesOrderDao left-joins.
 */
package com.obriren.bb2.common;

import java.util.Date;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A part with its inventory, its descriptions in other languages and its vendors.
 */
@Entity
@Table(name = "PART")
public class PartVO {

	/**
	 * partNumber and partType here are the columns that both collections and the sales-order item
	 * join reference by name; renaming them means changing those references too.
	 */
	@EmbeddedId
	private PartPK pk;
	private String description;
	private String newPart;
	private String revision;
	private Date revisionDate;
	private double shippingWeight;
	private String shippingWeightUnit;
	private String makeBuy;
	private String partUnit;
	private String saleable;
	private String traceable;
	private String hold;
	private String bill;
	private String owner;
	private String comment;
	/**
	 * Embedded, so the inventory columns are read from PART itself with no extra query, and the
	 * item search can select this field alone.
	 */
	@Embedded
	private PartInventoryVO partInventory;
	/**
	 * A read-only link on the two key columns to PART_DESCRIPTION rows. Changes to the set are not
	 * saved; descriptions are written as PartDescriptionVO entities.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "partNumber", referencedColumnName = "partNumber", insertable = false, updatable = false)
	@JoinColumn(name = "partType", referencedColumnName = "partType", insertable = false, updatable = false)
	private Set<PartDescriptionVO> multiLanguage;
	/**
	 * Vendor rows have no identity of their own. As an element collection they exist only inside
	 * the part and are loaded from PART_VENDOR by the part's key. Both eager collections are Sets,
	 * which lets Hibernate fetch two collections of one entity together, where two eager lists
	 * would be refused.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "PART_VENDOR", joinColumns = {
			@JoinColumn(name = "partNumber", referencedColumnName = "partNumber"),
			@JoinColumn(name = "partType", referencedColumnName = "partType")})
	private Set<PartVendorVO> vendors;
	private String origin;
	private Date createdDate;
	private Date lastChangeDate;
	private String lastUser;

	public PartPK getPk() {
		return pk;
	}

	public String getDescription() {
		return description;
	}

	public String getNewPart() {
		return newPart;
	}

	public String getRevision() {
		return revision;
	}

	public Date getRevisionDate() {
		return revisionDate;
	}

	public double getShippingWeight() {
		return shippingWeight;
	}

	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public String getSaleable() {
		return saleable;
	}

	public String getTraceable() {
		return traceable;
	}

	public String getHold() {
		return hold;
	}

	public String getBill() {
		return bill;
	}

	public String getOwner() {
		return owner;
	}

	public String getComment() {
		return comment;
	}

	public PartInventoryVO getPartInventory() {
		return partInventory;
	}

	public Set<PartDescriptionVO> getMultiLanguage() {
		return multiLanguage;
	}

	public Set<PartVendorVO> getVendors() {
		return vendors;
	}

	public String getOrigin() {
		return origin;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}
}
