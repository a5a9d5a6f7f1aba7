/*
 * Renders the mobile detail view of one part as an HTML fragment. The overridden hooks split the
 * work: createDao supplies a PartDao for the account, getServerVO looks the part up from the
 * partNumber and partType request parameters, and getDetailArea turns the object returned by
 * getVO() into rows built with Util.createPropertyTag. Free text goes through escapeHtml before it
 * is placed in markup, while headings and the engineering marker are inserted as literal markup.
 * Sections appear in a fixed order: header fields, inventory table, multi-language descriptions,
 * vendors, then record history.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PartDetailPage extends DetailPage {

    public PartDetailPage(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    @Override
    public String getDetailArea() {
        PartVO vo = (PartVO) getVO();
        String html = "";
        if (vo != null) {
            html += Util.createPropertyTag("Part #", escapeHtml(vo.getPk().getPartNumber()), true, null);
            html += Util.createPropertyTag("Part Type", escapeHtml(vo.getPk().getPartType()), true, null);
            // The description is escaped inside getEngineeringDescription, so it is not wrapped in
            // escapeHtml here; wrapping it again would escape the marker's own tags.
            html += Util.createPropertyTag("Part Description", getEngineeringDescription(vo), false, null);
            html += Util.createPropertyTag("Rev", escapeHtml(vo.getRevision()), false, null);
            html += Util.createPropertyTag("Rev Date", Util.getTimeString(vo.getRevisionDate()), false, null);
            // Weight and unit are joined with one space, e.g. 2.5 and LB give "2.5 LB".
            html += Util.createPropertyTag("Weight", vo.getShippingWeight() + " " + vo.getShippingWeightUnit(), false, null);
            html += Util.createPropertyTag("Make/Buy/X", vo.getMakeBuy(), false, null);
            html += Util.createPropertyTag("UOM", vo.getPartUnit(), false, null);
            html += Util.createPropertyTag("Saleable", vo.getSaleable(), false, null);
            html += Util.createPropertyTag("Traceable", vo.getTraceable(), false, null);
            html += Util.createPropertyTag("Hold", vo.getHold(), false, null);
            html += Util.createPropertyTag("BOM", vo.getBill(), false, null);
            html += Util.createPropertyTag("Owner", escapeHtml(vo.getOwner()), false, null);
            //comment
            html += "<p />";
            html += Util.createPropertyTag("Comments", escapeHtml(vo.getComment()), false, null);

            //Inventory
            html += "<hr />";
            // The label is passed as literal markup with an empty value, so the row works as a
            // bold section heading.
            html += Util.createPropertyTag("<strong>Inventory</strong>", "", false, null);
            // Inventory values are laid out in a two-cell table: quantities, prices and class on
            // the left, purchasing, usage, lead time and the single-letter codes on the right.
            html += "<table><tr><td>";
            html += Util.createPropertyTag("OnHand", vo.getPartInventory().getOnhand(), true, null);
            html += Util.createPropertyTag("OnDemand", vo.getPartInventory().getOnDemandQty(), true, null);
            html += Util.createPropertyTag("OnOrder", vo.getPartInventory().getOnOrderQty(), true, null);
            html += Util.createPropertyTag("InWIP", vo.getPartInventory().getWorkInProcessQty(), true, null);
            html += Util.createPropertyTag("InSIP", vo.getPartInventory().getShipInProcessQty(), true, null);
            html += Util.createPropertyTag("InSIT", vo.getPartInventory().getShipInTransactionQty(), true, null);
            html += Util.createPropertyTag("OnLoan", vo.getPartInventory().getOnloanQty(), true, null);
            html += Util.createPropertyTag("InQA", vo.getPartInventory().getInQualityCheckingQty(), true, null);
            html += Util.createPropertyTag("List Price", vo.getPartInventory().getListPrice(), false, null);
            html += Util.createPropertyTag("AVG Cost", vo.getPartInventory().getAverageCost(), true, null);
            html += Util.createPropertyTag("STD Cost", vo.getPartInventory().getStandardCost(), true, null);
            html += Util.createPropertyTag("Part Class", vo.getPartInventory().getPartClass(), false, null);
            html += "</td><td>";
            html += Util.createPropertyTag("Last PO Cost", vo.getPartInventory().getLastPurchaseCost(), false, null);
            html += Util.createPropertyTag("Last PO", getLastPO(vo), false, null);
            html += Util.createPropertyTag("Min Qty", vo.getPartInventory().getMinQty(), false, null);
            html += Util.createPropertyTag("Max Qty", vo.getPartInventory().getMaxQty(), false, null);
            html += Util.createPropertyTag("Qtr. Usage", vo.getPartInventory().getQuarterUsage(), false, null);
            html += Util.createPropertyTag("Yr. Usage", vo.getPartInventory().getYearUsage(), false, null);
            // The lead time gets " Days" appended, e.g. 14 gives "14 Days".
            html += Util.createPropertyTag("Make Leading Time", vo.getPartInventory().getLeadTime() + " Days", false, null);
            html += Util.createPropertyTag("P", vo.getPartInventory().getPCode(), false, null);
            html += Util.createPropertyTag("C", vo.getPartInventory().getCCode(), false, null);
            html += Util.createPropertyTag("O", vo.getPartInventory().getOCode(), false, null);
            html += Util.createPropertyTag("D", vo.getPartInventory().getDCode(), false, null);
            html += Util.createPropertyTag("E", vo.getPartInventory().getECode(), false, null);
            html += "</td></tr></table>";

            //Multi-languages
            Iterator<PartDescriptionVO> itDescription = vo.getMultiLanguage().iterator();
            // The counter serves only to emit the divider and heading once, before the first
            // description; an empty collection adds no section at all.
            int descriptionIndex = 0;
            while (itDescription.hasNext()) {
                if (descriptionIndex == 0) {
                    html += "<hr />";
                    html += Util.createPropertyTag("<strong>Multi-Language Descriptions</strong>", "", false, null);
                }
                descriptionIndex++;
                PartDescriptionVO descriptionVO = itDescription.next();
                // The language code becomes a bold label, and the value puts the status in
                // brackets before the text, e.g. code EN, status A and text Bolt give label EN and
                // value "[A] Bolt".
                html += Util.createPropertyTag("<strong>" + escapeHtml(descriptionVO.getPk().getLanguageCode()) + "</strong>", "["+escapeHtml(descriptionVO.getStatus()) + "] " + escapeHtml(descriptionVO.getDescription()), true, null);
            }

            //Part Vendor
            Iterator<PartVendorVO> itVendor = vo.getVendors().iterator();
            // As with descriptions, the counter adds the Vendors heading only before the first
            // vendor, so a part with no vendors shows no vendor section.
            int vendorIndex = 0;
            while (itVendor.hasNext()) {
                if (vendorIndex == 0) {
                    html += "<hr />";
                    html += Util.createPropertyTag("<strong>Vendors</strong>", "", false, null);
                }
                vendorIndex++;
                PartVendorVO vendorVO = itVendor.next();
                // The vendor number links to the address page for that vendor; the link takes the
                // raw ID while the shown text is escaped.
                html += Util.createPropertyTag("Vendor #", escapeHtml(vendorVO.getVendorId()), true, Util.getCVAddressPageURI(vendorVO.getVendorId()));
                html += Util.createPropertyTag("Vendor Name", escapeHtml(vendorVO.getVendorName()), true, null);
                // The currency is joined to the amount with no separator, e.g. USD and 12.5 give
                // "USD12.5".
                html += Util.createPropertyTag("Price", vendorVO.getVendorCurrency() + vendorVO.getVendorPrice(), false, null);
                html += Util.createPropertyTag("Last PO Price", vendorVO.getVendorCurrency() + vendorVO.getLastPurchaseCost(), false, null);
                html += Util.createPropertyTag("Last PO #", getLastPO(vendorVO.getLastPurchaseOrderNumber(), vendorVO.getLastPurchaseOrderItemNumber()), false, null);
                html += Util.createPropertyTag("Effective From", Util.getDateString(vendorVO.getEffectiveDate()), false, null);
                html += Util.createPropertyTag("Effective Thru", Util.getDateString(vendorVO.getOverdueDate()), false, null);
                html += Util.createPropertyTag("Lead Time", vendorVO.getVendorLeadTime() + " Days", false, null);
                html += Util.createPropertyTag("RFQ #", escapeHtml(vendorVO.getRequestForQuote()), false, null);
                html += Util.createPropertyTag("Remark", escapeHtml(vendorVO.getRemarks()), false, null);
                //create space between vendor
                if (itVendor.hasNext()) {
                    html += "<br>";
                }
            }

            //part records
            html += "<hr />";
            html += Util.createPropertyTag("Origin", escapeHtml(vo.getOrigin()), false, null);
            html += Util.createPropertyTag("Create Date", Util.getTimeString(vo.getCreatedDate()), false, null);
            html += Util.createPropertyTag("Last Changed", Util.getTimeString(vo.getLastChangeDate()), false, null);
            html += Util.createPropertyTag("Last Changed By", escapeHtml(vo.getLastUser()), false, null);

        } else {
            // Reached when no part was loaded; the raw request parameter is checked again to
            // choose which message to return.
            String partNumber = getRequest().getParameter("partNumber");
            // The match trims and ignores case, so " na " counts as NA; any other value, or a
            // missing parameter, falls through to Util.getNoData().
            if (partNumber != null && partNumber.trim().equalsIgnoreCase("NA")) {
                return "<p>Hi buddy, you know what 'NA' means.</p>";
            } else {
                return Util.getNoData();
            }
        }
        return html;
    }

    /**
     * Takes the inventory's last purchase order number and item and formats them through the
     * two-argument overload.
     */
    private String getLastPO(PartVO vo) {
        return getLastPO(vo.getPartInventory().getLastPurchaseOrderNumber(), vo.getPartInventory().getLastPurchaseOrderItemNumber());
    }

    /**
     * A null, empty or whitespace-only PO number yields an empty string; otherwise the result is
     * number, dot, item, e.g. 4501 and 3 give "4501.3".
     */
    private String getLastPO(String poNumber, String itemNumber) {
        if (poNumber == null || poNumber.trim().isEmpty()) {
            return "";
        } else {
            return poNumber + "." + itemNumber;
        }
    }

    /**
     * Returns the escaped description, prefixed with a literal bold marker when the new-part flag
     * is non-null and non-empty; a flag of a single space still counts as set.
     */
    private String getEngineeringDescription(PartVO vo) {
        String description = escapeHtml(vo.getDescription());
        if (vo.getNewPart() != null && !vo.getNewPart().equalsIgnoreCase("")) {
            description = "<strong class=\"oran\">ENGINEERING USE ONLY</strong> " + description;
        }
        return description;
    }

    /**
     * Null in gives null out. Otherwise the five HTML-special characters are replaced, e.g. a<b &
     * "c" becomes a&lt;b &amp; &quot;c&quot;. An ampersand is always replaced, so escaping twice
     * turns "&lt;" into "&amp;lt;".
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
        return items;
    }

    @Override
    public BaseDao createDao(BB2Account account) {
        return new PartDao(account);
    }

    @Override
    public Object getServerVO(BaseDao dao) throws Exception {
        // Both parameters go to PartPK exactly as received, untrimmed and possibly null.
        String partNumber = getRequest().getParameter("partNumber");
        String partType = getRequest().getParameter("partType");
        PartPK pk = new PartPK(partNumber, partType);
        PartDao partDao = (PartDao) dao;
        return partDao.getPartByPk(pk);
    }
    
     @Override
    public String getPageName(){
        return "Part Detail";
    }

}
