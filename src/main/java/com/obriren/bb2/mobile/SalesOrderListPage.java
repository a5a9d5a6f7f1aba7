/*
 * Builds a mobile list page of sales order items. initRequestParameters copies the status,
 * salesman, part-number and customer filters from the request into fields. findServerData and
 * getServerDataCount read those fields, so they must run after it; they pass them, with the other
 * search fields, to SalesOrderDao for one page of items and for the total count. Each returned
 * SalesOrderItemListResult is rendered by the getItem methods as a title link, two columns of
 * escaped property lines and a comments area. getSearchFilters builds links that reload this page
 * with one filter changed.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SalesOrderListPage extends ListPage {
  /****************search parameters****************/
  private String partNumberLike = null;
  /**
   * This and the following search fields, down to state, are never assigned in this class, so they
   * keep these initial values on every request and reach both DAO calls unchanged.
   */
  private String partType = "P/A";
  private String customerIdLike = null;
  private String includeCustomerIds = null;
  private String excludeCustomerIds = null;
  private String productCode = null;
  private String commodityCode = null;
  private String projectName = null;
  private String relatedDoc = null;
  private String dateType = "SO DATE";
  private Date fromDate = null;
  private Date toDate = null;
  private String currency = null;
  private String salesCodeId = null;
  private String accountNumber = null;
  private String companyUnitId = "0";
  private boolean isHold = false;
  private String state = null;

  /**
   * Both are set by initRequestParameters; after it runs status is never null, while salesman may
   * still be null.
   */
  private String status=null;
  private String salesman=null;

	public SalesOrderListPage(HttpServletRequest req, HttpServletResponse res) {
  	super(req, res);
	}

	public String getPageName() {
    return "Search SO";
	}

  @Override
  public LinkedHashMap<String, String> getBreadCrumbItems() {
    LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
    items.put("Home", Util.getHomePageURI());
    items.put("Sales", "#");
    items.put("Sales Order", "#");

    return items;
  }

  /**
   * Returns the three filter blocks concatenated. Each Generator turns an option label into a link
   * to this page that keeps every current request parameter and replaces one. For example,
   * choosing CLOSED on a page loaded with status=OPEN&salesman=MY gives a link with status=CLOSED
   * and salesman=MY. Because a missing status was already turned into ALL, the current value
   * always matches one of the options.
   */
  public String getSearchFilters() {
    final String[] statusOptions = {"ALL", "NOT REVIEWED", "OPEN", "CANCELLED", "CLOSED"};
    Generator urlGenerator = new Generator() {
      public String generate(String s) {
        return Util.recreatePageURI(SalesOrderListPage.this, "status", s);
      }
    };
    String statusOption = createSearchFilter("By Status", statusOptions, status, urlGenerator);

    final String[] salesmanOptions = {"ALL", "MY"};
    urlGenerator = new Generator() {
      public String generate(String s) {
        return Util.recreatePageURI(SalesOrderListPage.this, "salesman", s);
      }
    };
    String salesmanOption = createSearchFilter("By Salesman", salesmanOptions, salesman, urlGenerator);

    // These parameter names must match the ones initRequestParameters reads (partNumber,
    // customerNumber), or typed values would never reach the query.
    String inputOption = createInputFilter(new String[]{"By Part #", "Customer #"},
                                           new String[]{"partNumber", "customerNumber"},
                                           new String[]{partNumberLike, customerIdLike});

    return statusOption + salesmanOption + inputOption;
  }

  public LinkedHashMap<String, String> getQuickSearchItems() {
    LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
    items.put("SO Shipper", "#");
    items.put("Invoice & Payment", "#");
    items.put("Address Book", "#");
    items.put("Inventory", "#");
    return items;
  }

  /**
   * Returns {href, text}. For SO 1001 item 2, part ABC with description Bolt, the text is "1001.2
   * ABC Bolt" and the href points at the detail page of SO 1001.
   */
  public String[] getItemTitleLink(Object o) {
    SalesOrderItemListResult item = (SalesOrderItemListResult) o;
    String linkHref = Util.getSalesOrderDetailURI(item.getSoNumber());
    String linkText = item.getSoNumber() + "." + item.getSoItemNumber() + " " +
                      item.getPartPk().getPartNumber() + " " + item.getItemDescription();
    return new String[]{linkHref, linkText};
  }

  /**
   * Status, Quantity, Unit Price, Item Total and Salesman are highlighted. Quantity and Discount
   * are joined into strings before the call, so they are escaped as text and skip the locale
   * number formatting that createPropertyTag gives Number values: an ordered quantity of 1500 with
   * unit EA shows as "1500 EA", not "1,500 EA".
   */
  public String getItemLeftColumn(Object o) {
    SalesOrderItemListResult item = (SalesOrderItemListResult) o;
    return
            Util.createEscapedPropertyTag("Status", item.getStatus(), true, null) +
            Util.createEscapedPropertyTag("Customer", item.getCustomerId(), false, Util.getCVAddressPageURI(item.getCustomerId())) +
            Util.createEscapedPropertyTag("Customer PO #", item.getCustomerPo(), false, null) +
            Util.createEscapedPropertyTag("Part #", item.getPartPk().getPartNumber(), false, Util.getPartDetailPageURI(item.getPartPk())) +
            Util.createEscapedPropertyTag("Part Type", item.getPartPk().getPartType(), false, null) +
            Util.createEscapedPropertyTag("Part From", item.getPartFrom(), false, null) +
            Util.createEscapedPropertyTag("Commonity Code", item.getCommodityCode(), false, null) +
            Util.createEscapedPropertyTag("Quantity", item.getOrderedQty() + " " + item.getUnit(), true, null) + 
            Util.createEscapedPropertyTag("Unit Price", item.getCurrency() + item.getPricePerUnit(), true, null) +
            Util.createEscapedPropertyTag("Item Total", item.getCurrency() + item.getExtendPrice(), true, null) +
            Util.createEscapedPropertyTag("Discount", item.getDiscount() + "%", false, null) +
            Util.createEscapedPropertyTag("SO Date", item.getSoDate(), false, null) +
            Util.createEscapedPropertyTag("Delivery Date", item.getDeliveryDate(), false, null) +
            Util.createEscapedPropertyTag("Original Delivery Date", item.getOriginalDelivery(), false, null) +
            Util.createEscapedPropertyTag("Last Ship Date", item.getLastShippedDate(), false, null) +
            Util.createEscapedPropertyTag("Arrive Date", item.getArriveDate(), false, null) +
            Util.createEscapedPropertyTag("Delay Days", item.getDelayDays(), false, null) +
            Util.createEscapedPropertyTag("Ship Via", item.getShipVia(), false, null) +
            Util.createEscapedPropertyTag("Salesman", item.getSalesman(), true, null);
  }

  /**
   * Nothing here is highlighted. A null getter result still prints its label with an empty value.
   * Last Invoice # gets the link "#", so it renders as an anchor that stays on the current page.
   */
  public String getItemRightColumn(Object o) {
    SalesOrderItemListResult item = (SalesOrderItemListResult) o;
    return
            Util.createEscapedPropertyTag("Product Code", item.getProductCode(), false, null) +
            Util.createEscapedPropertyTag("Project", item.getProjectName(), false, null) +
            Util.createEscapedPropertyTag("Related Doc", item.getRelatedDoc(), false, null) +
            Util.createEscapedPropertyTag("Sales Code", item.getSalesCodeId(), false, null) +
            Util.createEscapedPropertyTag("OnHand", item.getOnHandQty(), false, null) +
            Util.createEscapedPropertyTag("OnOrder", item.getOnOrderQty(), false, null) +
            Util.createEscapedPropertyTag("OnDemand", item.getOnDemandQty(), false, null) +
            Util.createEscapedPropertyTag("OnSIP", item.getSipQty(), false, null) +
            Util.createEscapedPropertyTag("OnSIT", item.getSitQty(), false, null) +
            Util.createEscapedPropertyTag("Shipped Qty", item.getShippedQty(), false, null) +
            Util.createEscapedPropertyTag("Short Qty", item.getShortAgeQty(), false, null) +
            Util.createEscapedPropertyTag("Mfg", item.getMfg(), false, null) +
            Util.createEscapedPropertyTag("Mfg PN", item.getMpn(), false, null) +
            Util.createEscapedPropertyTag("Region", item.getRegion(), false, null) +
            Util.createEscapedPropertyTag("Territory", item.getTerritory(), false, null) +
            Util.createEscapedPropertyTag("State", item.getState(), false, null) +
            Util.createEscapedPropertyTag("Country", item.getCountry(), false, null) + 
            Util.createEscapedPropertyTag("Last Invoice #", item.getLastInvoiceNumber(), false, "#") +
            Util.createEscapedPropertyTag("Invoice Status", item.getInvoiceStatus(), false, null);
  }

  public String getItemAdditionalArea(Object o) {
    SalesOrderItemListResult item = (SalesOrderItemListResult) o;
    return Util.createEscapedPropertyTag("Comments", item.getComment(), true, null);
  }

  /**
   * findServerData and getServerDataCount cast the DAO built here to SalesOrderDao, so returning
   * another type would make those casts fail.
   */
  @Override
  public BaseDao createDao(BB2Account account) {
    return new SalesOrderDao(account);
  }

  /**
   * Maps each sort label to an ordering expression over the aliases so and soi. SO # sorts by
   * order number and then item number, so the items of one order stay together.
   */
  public LinkedHashMap<String, String> getOrderbyItems() {
    LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
    items.put("SO #", "soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber");
    items.put("SO Date", "so.salesOrderDate");
    items.put("Part #", "soi.partNumber");
    items.put("Customer", "so.customerId");

    return items;
  }

  /**
   * A missing or blank status becomes ALL. Part and customer filters are upper-cased but not
   * trimmed, and blank ones become null: "abc" searches ABC, while "  " applies no filter.
   * salesman is stored as given, including null.
   */
  @Override
  public void initRequestParameters() {
    HttpServletRequest request = getRequest();
    status = request.getParameter("status");
    if (status == null || status.trim().isEmpty()) {
      status = "ALL";
    }
    salesman = request.getParameter("salesman");

    partNumberLike = request.getParameter("partNumber");
    if (partNumberLike != null && !partNumberLike.trim().isEmpty()) {
      partNumberLike = partNumberLike.toUpperCase();
    } else {
      partNumberLike = null;
    }
    customerIdLike = request.getParameter("customerNumber");
    if (customerIdLike != null && !customerIdLike.trim().isEmpty()) {
      customerIdLike = customerIdLike.toUpperCase();
    } else {
      customerIdLike = null;
    }
  }

  /**
   * Only a salesman value equal to "my", in any case, narrows the search, to the current display
   * name. Any other value, including ALL or null, sends an empty string. The start index and page
   * size limit the result to one page.
   */
  @Override
  public Collection findServerData(BaseDao dao) throws Exception {
    String salesmanInvokeValue = "";
    if (salesman != null && salesman.equalsIgnoreCase("my")) {
      salesmanInvokeValue = getSystemDisplayName();
    }
    SalesOrderDao salesOrderDao = (SalesOrderDao) dao;
    return salesOrderDao.findSalesOrderItemsByDate(partNumberLike, partType , customerIdLike,
                                            includeCustomerIds, excludeCustomerIds,
                                            salesmanInvokeValue, status,
                                            productCode, commodityCode, projectName, relatedDoc, dateType,
                                            fromDate, toDate,
                                            currency, salesCodeId, accountNumber, companyUnitId, isHold, state,
                                            getListStartIndex(), getPageSize());
  }

  /**
   * Passes the same filter arguments as findServerData, only without paging, so the count matches
   * the listed items. A filter added to one call must be added to the other.
   */
  @Override
  public int getServerDataCount(BaseDao dao) throws Exception {
    String salesmanInvokeValue = "";
    if (salesman != null && salesman.equalsIgnoreCase("my")) {
      salesmanInvokeValue = getSystemDisplayName();
    }
    SalesOrderDao salesOrderDao = (SalesOrderDao) dao;
    return salesOrderDao.getSalesOrderItemsCountByDate(partNumberLike, partType , customerIdLike,
                                           includeCustomerIds, excludeCustomerIds,
                                           salesmanInvokeValue, status,
                                           productCode, commodityCode, projectName, relatedDoc, dateType,
                                           fromDate, toDate,
                                           currency, salesCodeId, accountNumber, companyUnitId, isHold, state);
  }
}
