/*
 * Template for pages that load one server object and show it. init loads the session values, then
 * inside a container UserTransaction it builds a DAO from the session account and stores what
 * getServerVO returns. getBodySegment later wraps getDetailArea in fixed boxes between the shared
 * header areas and the footer. Subclasses supply the DAO, the load, the detail HTML and the bread
 * crumb links.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

public abstract class DetailPage extends AbstractPage {
	
	private Object vo = null;
	
	public abstract LinkedHashMap<String, String> getBreadCrumbItems();
	public abstract String getDetailArea();
	public abstract BaseDao createDao(BB2Account account);
	public abstract Object getServerVO(BaseDao dao) throws Exception;
	
	public DetailPage(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	public Object getVO(){
		return vo;
	}
	
	@Override
	public String getBodySegment() {
		return "<body>" + getLoginArea()
			+ "\n" + getLogoArea()
			+ "\n" + getNativeStyleSheet()
			+ "\n" + getBreadCrumbArea()
			+ "\n" + createMainArea() + "<hr>" + getFooterArea()
			+ "\n" + "</body></html>";
	}
	
	private String createMainArea(){
		return "<div class=\"box\"><div class=\"detail\"><div class=\"sub-list\">"
		+ getDetailArea()
		+ "</div></div></div>";
	}
	
	public String getBreadCrumbArea(){
		String html = "";
		LinkedHashMap<String, String> items = getBreadCrumbItems();
		// An empty map gives no trail at all. Otherwise each entry becomes a link followed by
		// &gt;, and the page name ends the trail; a null href becomes an empty one.
		if(!items.isEmpty()){
			html  = "<div class=\"bd\">";
			html += "<div class=\"box nav\" id=\"ListPathLinks\">";
			Iterator<String> it = items.keySet().iterator();
			while(it.hasNext()){
				String linkText = it.next();
				String linkHref = items.get(linkText);
				linkHref = (linkHref == null) ? "" : linkHref;
				html += "<a href=\"" + linkHref +  "\">" + linkText + "</a>" + "&gt;";
			}
			html += getPageName();
			html += "</div></div>";
		}
		
		return html;
	}

	/**
	 * If anything fails, including the lookup or the commit, the stack trace is printed and a
	 * rollback is tried when a transaction was obtained. The error is then rethrown unchecked.
	 */
	@Override
	public void init() {
		super.init();
		UserTransaction tx = null;
		try {
			tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
			tx.begin();
			
			BaseDao dao = createDao(createBB2Account());
			this.vo = getServerVO(dao);
			
			tx.commit();

		} catch (Exception e) {
			e.printStackTrace();
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			throw new RuntimeException(e);

		}

	}
	



}
