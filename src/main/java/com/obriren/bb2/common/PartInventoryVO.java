/*
 * Holds the stock, cost and planning figures of a part. It is no table of its own: as an
 * embeddable, its columns sit in the PART table and load with the part. SalesOrderDao selects it
 * on its own as p.partInventory from a left join. SalesOrderItemListResult swaps in a new instance
 * when the join finds no part, so every figure then reads 0 and every code field reads null. Only
 * the five quantities that the result row shows are read there.
 */
package com.obriren.bb2.common;

import javax.persistence.Embeddable;

/**
 * The stock, cost and planning figures of a part.
 */
@Embeddable
public class PartInventoryVO {

	/**
	 * Quantities are doubles, so fractional stock can be held. SalesOrderItemListResult shows
	 * onhand, onDemandQty, onOrderQty, shipInProcessQty and shipInTransactionQty from this group.
	 */
	private double onhand;
	private double onDemandQty;
	private double onOrderQty;
	private double workInProcessQty;
	private double shipInProcessQty;
	private double shipInTransactionQty;
	private double onloanQty;
	private double inQualityCheckingQty;
	/**
	 * None of the price, cost, purchase or planning fields below is read by the sales-order item
	 * search; they reach callers only through PartVO.getPartInventory.
	 */
	private double listPrice;
	private double averageCost;
	private double standardCost;
	private String partClass;
	private double lastPurchaseCost;
	private String lastPurchaseOrderNumber;
	private String lastPurchaseOrderItemNumber;
	private double minQty;
	private double maxQty;
	private double quarterUsage;
	private double yearUsage;
	private int leadTime;
	private String pCode;
	private String cCode;
	private String oCode;
	private String dCode;
	private String eCode;

	public double getOnhand() {
		return onhand;
	}

	public double getOnDemandQty() {
		return onDemandQty;
	}

	public double getOnOrderQty() {
		return onOrderQty;
	}

	public double getWorkInProcessQty() {
		return workInProcessQty;
	}

	public double getShipInProcessQty() {
		return shipInProcessQty;
	}

	public double getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public double getOnloanQty() {
		return onloanQty;
	}

	public double getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public double getListPrice() {
		return listPrice;
	}

	public double getAverageCost() {
		return averageCost;
	}

	public double getStandardCost() {
		return standardCost;
	}

	public String getPartClass() {
		return partClass;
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

	public double getMinQty() {
		return minQty;
	}

	public double getMaxQty() {
		return maxQty;
	}

	public double getQuarterUsage() {
		return quarterUsage;
	}

	public double getYearUsage() {
		return yearUsage;
	}

	public int getLeadTime() {
		return leadTime;
	}

	public String getPCode() {
		return pCode;
	}

	public String getCCode() {
		return cCode;
	}

	public String getOCode() {
		return oCode;
	}

	public String getDCode() {
		return dCode;
	}

	public String getECode() {
		return eCode;
	}
}
