/*
 * Renders one customer/vendor address as a list of labelled rows on a mobile detail page. During
 * DetailPage.init, createDao and then getServerVO run inside a transaction. getServerVO reads the
 * addressNumber request parameter and loads the address through an AddressDao. getDetailArea later
 * turns the stored object into HTML rows with Util.createEscapedPropertyTag. The bread crumb holds
 * only a Home link ahead of the page name.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CVAddressDetailPage extends DetailPage {
	
	public CVAddressDetailPage(HttpServletRequest request,HttpServletResponse response){
		super(request,response);
	}

	@Override
	public String getDetailArea() {
		// The cast relies on getServerVO having stored a CustomerVendorAddressVO. If the stored
		// value is null, the area stays an empty string.
		CustomerVendorAddressVO vo = (CustomerVendorAddressVO)getVO();
		String html = "";
		if(vo != null){
			html += Util.createEscapedPropertyTag("Address #", vo.getId(),true,null);
			html += Util.createEscapedPropertyTag("Name", vo.getName(),true,null);
			// The Address row joins six fields with single spaces through getAddressString.
			html += Util.createEscapedPropertyTag("Address", getAddressString(vo),true,null);
			html += Util.createEscapedPropertyTag("Office Phone 1", vo.getPhone(),false,null);
			html += Util.createEscapedPropertyTag("Office Phone 2", vo.getPhone2(),false,null);
			html += Util.createEscapedPropertyTag("Office Fax", vo.getFax(),false,null);
			html += Util.createEscapedPropertyTag("Email", vo.getEmail(),false,null);
			// Website is the only row that passes a non-null fourth argument, and that argument is
			// its own value.
			html += Util.createEscapedPropertyTag("Website", vo.getWebSite(),false,vo.getWebSite());
			html += Util.createEscapedPropertyTag("Tax #", vo.getTaxId(),false,null);
			html += Util.createEscapedPropertyTag("Language", vo.getLanguage(),false,null);
			html += Util.createEscapedPropertyTag("Currency", vo.getCurrency(),false,null);
			html += Util.createEscapedPropertyTag("Weight UOM", vo.getWeightUnit(),false,null);
			html += Util.createEscapedPropertyTag("Comments", vo.getComments(),true,null);
			// This assumes getMultiDescription returns a non-null collection.
			Iterator<CustomerVendorDescriptionVO> itDescription = vo.getMultiDescription().iterator();
			int descriptionIndex = 0;
			while(itDescription.hasNext()){
				// descriptionIndex only ensures the separator and heading are written once, before
				// the first description. With no descriptions neither appears, but the hr after
				// the loop is always written.
				if(descriptionIndex == 0){
					html += "<hr />";
					html += Util.createEscapedPropertyTag("<strong>Multi-Language Descriptions</strong>", "",false,null);
				}
				descriptionIndex++;
				CustomerVendorDescriptionVO descriptionVO = itDescription.next();
				html += Util.createEscapedPropertyTag("Language", descriptionVO.getPk().getLanguage(),true,null);
				html += Util.createEscapedPropertyTag("Name", descriptionVO.getName(),false,null);
				html += Util.createEscapedPropertyTag("Address 1", descriptionVO.getAddressOne(),false,null);
				html += Util.createEscapedPropertyTag("Address 2", descriptionVO.getAddressTwo(),false,null);
				html += Util.createEscapedPropertyTag("City", descriptionVO.getCity(),false,null);
				html += Util.createEscapedPropertyTag("State", descriptionVO.getState(),false,null);
				html += Util.createEscapedPropertyTag("Contry", descriptionVO.getCountry(),false,null);
				html += Util.createEscapedPropertyTag("Zip", descriptionVO.getZip(),false,null);
			}
			html += "<hr />";
			html += Util.createEscapedPropertyTag("Origin", vo.getOrigin(),false,null);
			// Both date rows are formatted through Util.getTimeString rather than passed as raw
			// values.
			html += Util.createEscapedPropertyTag("Create Date", Util.getTimeString(vo.getCreateDate()),false,null);
			html += Util.createEscapedPropertyTag("Last Changed", Util.getTimeString(vo.getLastChangeDate()),false,null);
			html += Util.createEscapedPropertyTag("Last Changed By", vo.getLastUser(),false,null);
		}
		
		return html;
	}
	
	/**
	 * The six values always appear in the same order, each separated by exactly one space. An
	 * empty value still gets its spaces; for example, an empty address2 leaves two spaces between
	 * address and city.
	 */
	private String getAddressString(CustomerVendorAddressVO vo) {
		return vo.getAddress() + " " + vo.getAddress2() + " " + vo.getCity() + " " + vo.getState()  + " " + vo.getCountry()  + " " + vo.getZip() ;
	}

	@Override
	public LinkedHashMap<String, String> getBreadCrumbItems() {
		LinkedHashMap<String,String> items = new LinkedHashMap<String,String>();
		items.put("Home",Util.getHomePageURI());
		return items;
	}

	@Override
	public BaseDao createDao(BB2Account account) { 
		return new AddressDao(account);
	}

	@Override
	public Object getServerVO(BaseDao dao) throws Exception {
		// If the parameter is absent, getParameter returns null and that null is passed to
		// getCustomerVendorById.
		String addressNumber = getRequest().getParameter("addressNumber");
		AddressDao addressDao = (AddressDao)dao;
		return addressDao.getCustomerVendorById(addressNumber);
	}


	@Override
	public String getPageName() {
		return "Customer/Vendor Address Detail";
	}

}
