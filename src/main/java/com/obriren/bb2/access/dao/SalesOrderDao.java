package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.query.Query;

public class SalesOrderDao extends BaseDao {

	public SalesOrderDao(BB2Account account) {
		super(account);
	}

	public SalesOrderVO getSalesOrderById(String salesOrderNumber) {
		return getSession().get(SalesOrderVO.class, salesOrderNumber);
	}

	/**
	 * Finds the sales order items that match the filters, in the order added with
	 * addOrderByProperty, one page of pageSize items from startIndex on.
	 * 
	 * @param partNumberLike part number part, null for all
	 * @param customerIdLike customer id part, null for all
	 * @param salesman the order's salesman, null or "" for all
	 * @param status the item's status, "ALL" for all
	 * @return SalesOrderItemListResult rows
	 */
	public Collection findSalesOrderItemsByDate(String partNumberLike, String partType, String customerIdLike,
			String includeCustomerIds, String excludeCustomerIds, String salesman, String status,
			String productCode, String commodityCode, String projectName, String relatedDoc, String dateType,
			Date fromDate, Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, boolean isHold, String state, int startIndex, int pageSize) {
		Query query = createItemQuery("select so, soi, p.partInventory", partNumberLike, customerIdLike, salesman, status,
				getOrderByClause());
		query.setFirstResult(startIndex);
		query.setMaxResults(pageSize);
		ArrayList<SalesOrderItemListResult> result = new ArrayList<SalesOrderItemListResult>();
		for (Object[] row : (List<Object[]>) query.list()) {
			result.add(new SalesOrderItemListResult((SalesOrderVO) row[0], (SalesOrderItemVO) row[1], (PartInventoryVO) row[2]));
		}
		return result;
	}

	/**
	 * @return the count of the sales order items that findSalesOrderItemsByDate finds with the same
	 *         filters, over all pages.
	 */
	public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerIdLike,
			String includeCustomerIds, String excludeCustomerIds, String salesman, String status,
			String productCode, String commodityCode, String projectName, String relatedDoc, String dateType,
			Date fromDate, Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, boolean isHold, String state) {
		Query query = createItemQuery("select count(*)", partNumberLike, customerIdLike, salesman, status, "");
		return ((Number) query.uniqueResult()).intValue();
	}

	private Query createItemQuery(String select, String partNumberLike, String customerIdLike, String salesman,
			String status, String orderByClause) {
		String hql = select + " from SalesOrderVO so join so.salesOrderItems soi"
				+ " left join PartVO p on p.pk.partNumber = soi.partNumber and p.pk.partType = soi.partType where 1 = 1";
		Map<String, Object> parameters = new HashMap<String, Object>();
		if (!"ALL".equalsIgnoreCase(status)) {
			hql += " and soi.status = :status";
			parameters.put("status", status);
		}
		if (salesman != null && !salesman.isEmpty()) {
			hql += " and so.salesman = :salesman";
			parameters.put("salesman", salesman);
		}
		if (partNumberLike != null) {
			hql += " and upper(soi.partNumber) like :partNumber";
			parameters.put("partNumber", "%" + partNumberLike + "%");
		}
		if (customerIdLike != null) {
			hql += " and upper(so.customerId) like :customerId";
			parameters.put("customerId", "%" + customerIdLike + "%");
		}
		Query query = getSession().createQuery(hql + orderByClause);
		for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
			query.setParameter(parameter.getKey(), parameter.getValue());
		}
		return query;
	}
}
