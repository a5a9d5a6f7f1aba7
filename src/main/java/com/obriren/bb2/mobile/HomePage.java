/*
 * Home page whose body shows a fixed list of module links in a box between the shared header areas
 * and the footer. It loads nothing beyond the session values read by init.
 */
package com.obriren.bb2.mobile;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HomePage  extends AbstractPage {
	
	public HomePage(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	public String getBodySegment(){
		return "<body>" + getLoginArea()
			+ "\n" + getLogoArea()
			+ "\n" + getNativeStyleSheet()
			+ "\n" + getBreadCrumbArea()
			+ "\n"+ createModuleListArea() + "<hr>" + getFooterArea()
			+ "\n" + "</body></html>";
	}
	
	private String createModuleListArea(){
		String moduleHtml = "";
		LinkedHashMap<String,String> modules = getSubModules();
		Iterator<String> it = modules.keySet().iterator();
		int index = 0;
		while(it.hasNext()){
			String name = it.next();
			String link = modules.get(name);
			// The separator is added only before the second entry, and only the first entry gets
			// the oran class. As a result the five modules render as: Sales | Sales Order Quote
			// Feedback Incident.
			if(index == 1){
				moduleHtml += " | ";
			}
			moduleHtml += "<a ";
			if(index == 0){
				moduleHtml += "class=\"oran\"";
			}
			moduleHtml += "href=\"" + link + "\"><strong>" + name + "</strong></a> ";
			index++;
		}
		moduleHtml += "<p />";
		return "<div class=\"box\"><div class=\"detail\"><div class=\"sub-list\">" + moduleHtml + "</div></div></div>";
	}
	
	private LinkedHashMap<String,String> getSubModules(){
		LinkedHashMap<String,String> modules = new LinkedHashMap<String,String>();
		modules.put("Sales", "#");
		// Insertion order is display order. Only Sales Order points to a page class; the other
		// entries link to #.
		modules.put("Sales Order", "?pageClass=" + SalesOrderListPage.class.getSimpleName());
		modules.put("Quote", "#");
		modules.put("Feedback", "#");
		modules.put("Incident", "#");
		return modules;
	}


	@Override
	public String getPageName() {
		return "Home";
	}
	
	
}
