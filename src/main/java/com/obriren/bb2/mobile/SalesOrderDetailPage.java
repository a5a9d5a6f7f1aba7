/*
 * Renders the mobile detail view of one sales order as an HTML fragment. createDao supplies a
 * SalesOrderDao, getServerVO fetches the order by the trimmed soNumber parameter, and
 * getDetailArea turns the object returned by getVO() into property rows via
 * Util.createPropertyTag. Order-level fields come first, then each line item gets its own divider
 * and block, with part numbers linking to the part detail page. Free text goes through escapeHtml;
 * address links and headings are built as literal markup.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SalesOrderDetailPage extends DetailPage {

    public SalesOrderDetailPage(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    @Override
    public String getDetailArea() {
        SalesOrderVO vo = (SalesOrderVO) getVO();
        // When no order was loaded the method returns this empty string, not a no-data message.
        String html = "";
        if (vo != null) {
            html += Util.createPropertyTag("SO #", escapeHtml(vo.getSalesOrderNumber()), true, null);
            html += Util.createPropertyTag("Status", escapeHtml(vo.getStatus()), true, null);
            // Customer, bill-to and ship-to all use getCustomerString, so each of the three
            // address objects is dereferenced and must be present.
            html += Util.createPropertyTag("Customer", getCustomerString(vo.getCustomerAddressInfo()), false, null);
            html += Util.createPropertyTag("Bill To", getCustomerString(vo.getBillToAddressInfo()), false, null);
            html += Util.createPropertyTag("Ship To", getCustomerString(vo.getShipToAddressInfo()), false, null);
            html += Util.createPropertyTag("Customer PO", escapeHtml(vo.getCustomerPo()), true, null);
            html += Util.createPropertyTag("Contact", escapeHtml(vo.getContact()), false, null);
            html += Util.createPropertyTag("Freight Total", vo.getCurrency() + vo.getTotalFreight(), false, null);
            html += Util.createPropertyTag("Tax Total", vo.getCurrency() + vo.getTotalTax(), false, null);
            html += Util.createPropertyTag("Grand Total", vo.getCurrency() + vo.getGrantTotal(), true, null);
            html += Util.createPropertyTag("Payment Term", escapeHtml(vo.getTerms()), false, null);
            html += "<br >";
            html += Util.createPropertyTag("Comments", escapeHtml(vo.getSalesOrderComments()), true, null);
            html += Util.createPropertyTag("Private Notes", escapeHtml(vo.getSalesOrderPrivateNotes()), true, null);

            Set items = vo.getSalesOrderItems();
            // A null item set skips the item section; an empty set produces nothing after the
            // private notes.
            if (items != null) {
                Iterator<SalesOrderItemVO> it = items.iterator();
                while (it.hasNext()) {
                    SalesOrderItemVO item = it.next();
                    html += "<hr />";
                    // The item title joins order and item numbers with a dot, e.g. SO1001 and 2
                    // give "SO1001.2", and is escaped before being wrapped in bold.
                    String itemTitle = item.getPk().getSalesOrderNumber() + "." + item.getPk().getSalesOrderItemNumber();
                    html += Util.createPropertyTag("<strong>" + escapeHtml(itemTitle) + "</strong>", "", false, null);
                    html += Util.createPropertyTag("Status", escapeHtml(item.getStatus()), true, null);
                    // The link encodes the raw part number and type, so the part page receives the
                    // same values shown here.
                    html += Util.createPropertyTag("Part #", escapeHtml(item.getPartNumber()), true, Util.getPartDetailPageURI(item.getPartNumber(), item.getPartType()));
                    html += Util.createPropertyTag("Part Type", escapeHtml(item.getPartType()), false, null);
                    html += Util.createPropertyTag("Part Description", escapeHtml(item.getSalesItemDescription()), false, null);
                    // The order currency is placed directly before the price, and the unit follows
                    // after a space, e.g. USD, 4.5 and EA give "USD4.5 EA".
                    html += Util.createPropertyTag("Unit Price", vo.getCurrency() + item.getPricePerUnit() + " " + item.getUnit(), true, null);
                    html += Util.createPropertyTag("Total", vo.getCurrency() + item.getExtendPrice(), true, null);
                    html += Util.createPropertyTag("Qty Ordered", item.getQuantityOrdered()+ " " + item.getUnit(), true, null);
                    html += Util.createPropertyTag("Qty Shipped", item.getQuantityShipped()+ " " + item.getUnit(), true, null);
                    html += Util.createPropertyTag("Comments", escapeHtml(item.getSalesOrderItemComments()), true, null);
                    html += Util.createPropertyTag("Private Notes", escapeHtml(item.getSalesOrderItemPrivateNotes()), true, null);
                }
            }
        }
        return html;
    }

    /**
     * Builds one line: a link to the address page showing the ID, a dash, then name, both address
     * lines, city, state, country and zip separated by single spaces; a null field appears as the
     * word null.
     */
    private String getCustomerString(CustomerVendorAddressInfoVO vo) {
        return "<a href=\"" + Util.getCVAddressPageURI(vo.getId()) + "\">" + escapeHtml(vo.getId()) + "</a> - "
                + escapeHtml(vo.getName()) + " "
                + escapeHtml(vo.getAddress()) + " "
                + escapeHtml(vo.getAddress2()) + " "
                + escapeHtml(vo.getCity()) + " "
                + escapeHtml(vo.getState()) + " "
                + escapeHtml(vo.getCountry()) + " "
                + escapeHtml(vo.getZip());
    }

    /**
     * Replaces the same five HTML-special characters one character at a time; null returns null,
     * and an ampersand is always replaced, so already-escaped text is escaped again.
     */
    private static String escapeHtml(Object value) {
        if (value == null) {
            return null;
        }
        String text = value.toString();
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public LinkedHashMap<String, String> getBreadCrumbItems() {
        LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
        items.put("Home", Util.getHomePageURI());
        // The Sales and Sales Order crumbs point to "#", so they link to no other page; insertion
        // order keeps Home first.
        items.put("Sales", "#");
        items.put("Sales Order", "#");
        return items;
    }

    @Override
    public BaseDao createDao(BB2Account account) {
        return new SalesOrderDao(account);
    }

    @Override
    public Object getServerVO(BaseDao dao) throws Exception {
        String soNumber = getRequest().getParameter("soNumber");
        // A missing or blank number returns null without calling the DAO, which leaves
        // getDetailArea with no order to render.
        if (soNumber == null || soNumber.trim().isEmpty()) {
            return null;
        } else {
            SalesOrderDao soDao = (SalesOrderDao) dao;
            return soDao.getSalesOrderById(soNumber.trim());
        }
    }

    @Override
    public String getPageName() {
        return "SO Detail";
    }
}
