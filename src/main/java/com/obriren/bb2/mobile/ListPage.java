package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

/**
 * This is parent page of any page that list data
 * 
 */
public abstract class ListPage extends AbstractPage {

	/**
	 * Default number of items show per page
	 */
	public static final int DEFAULT_COUNT_PER_PAGE = 2;

	/**
	 * Available options for the number of items per page.
	 */
	public static final int PAGE_COUNT_OPTIONS[] = new int[] { DEFAULT_COUNT_PER_PAGE,5,10, 20, 40 };

	
	private int listStartIndex=0;
	private int pageSize = 0;
	private int listTotalCount = 0;
	private int pageIndex = 1;
	private int totalPageCount = 0;

	private String orderby=null;
	private String orderDirection=null;
	
	private Collection listData=null;
	
	

	public ListPage(HttpServletRequest request, HttpServletResponse response) {
		super(request,response);
	}

	/**
	 * @return The items that will be used to generate the body part of breadcrumb area.
	 */
	public abstract LinkedHashMap<String, String> getBreadCrumbItems();

	/**
	 * @return The items that will be used to generate the order by area.
	 */
	public abstract LinkedHashMap<String, String> getOrderbyItems();
	
	/**
	 * @return The html text used to generate the search filter area. Cannot return null.
	 */
	public abstract String getSearchFilters();
	
	/**
	 * @return The items that will be used to generate the quick search area.
	 */
	public abstract LinkedHashMap<String, String> getQuickSearchItems();
	
	/**
	 * Create the Data Access Object.
	 * @param account the BB2Account instance
	 * @return the BaseDao instance
	 */
	public abstract BaseDao createDao(BB2Account account);
	
	/**
	 * Find the data stored in the server for the current page.
	 * @param basedao the Dao instance
	 * @return the collection of domain objects or null if no data found
	 * @throws Exception
	 */
	public abstract Collection findServerData(BaseDao basedao) throws Exception;
	
	/**
	 * @param basedao the Dao instance
	 * @return The total server side object count.
	 * @throws Exception
	 */
	public abstract int getServerDataCount(BaseDao basedao) throws Exception;

	/**
	 * Initialize variables that depend on the request parameters.
	 */
	public abstract void initRequestParameters();
	
	/**
	 * @param item
	 * @return the item title link as { href, text }, or null for no title.
	 */
	public abstract String[] getItemTitleLink(Object item);
	
	/**
	 * @param item
	 * @return the left column of item area.
	 */
	protected abstract String getItemLeftColumn(Object item);
	
	/**
	 * @param item
	 * @return the right column of item area.
	 */
	protected abstract String getItemRightColumn(Object item);
	
	/**
	 * @param item
	 * @return the additional area of item area.
	 */
	protected abstract String getItemAdditionalArea(Object item);
	
	/**
	 * @param item
	 * @return the title section for a data item
	 */
	public String getItemAreaTitle(Object item) {
		String info[] = getItemTitleLink(item);
		if(info!=null){
			String href = info[0];
			String text = info[1];
			return "<a href=\"" + href + "\">" + text
					+ "</a>";
		}else{
			return "";
		}
	}
	
	@Override
	public String getBodySegment() {
		StringBuilder sb = new StringBuilder();
	
		sb.append("<body>");
		sb.append(getLoginArea());
		sb.append("\n");
		sb.append(getLogoArea());
		sb.append("\n");
		sb.append(getNativeStyleSheet());
		sb.append("\n");
		sb.append(getBreadCrumbArea());
		sb.append("\n");
		sb.append(getSearchOptionArea());
		sb.append("\n");
		sb.append(getListArea());
		sb.append("\n");
		sb.append(getPagingArea());		
		sb.append("\n");
		sb.append(getQuickSearchArea());
		sb.append("\n");
		sb.append(getFooterArea());
		sb.append("\n");
		
		sb.append("</body></html>");

		return sb.toString();
	}
	
	/**
	 * @param item
	 * @return the content generated from the item
	 */
	public String getListItemArea(Object item){
		String pre="<div class=\"box searchlist\"><div class=\"detail\">";
		String title="<div>"+getItemAreaTitle(item)+"</div>";
		String tableStart="<table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">";
		String col1="<tr><td>"+getItemLeftColumn(item)+"</td>";
		String col2="<td>"+getItemRightColumn(item)+"</td>"+"</tr>";
		String tableEnd="</table>";
		String other="<div>"+getItemAdditionalArea(item)+"</div>";
		String after="</div></div><hr>";
		return pre+"\n"+title+"\n"+tableStart+"\n"+col1+"\n"+col2+"\n"+tableEnd+"\n"+other+"\n"+after;
	}
	
	/**
	 * @return a filter made of links, one per option, the current one highlighted.
	 */
	protected String createSearchFilter(String title,String options[],String current,Generator generator){
		String result=title+":<br>";
		if(options!=null){
			for(int i=0;i<options.length;i++){
				String val=options[i];
				result+="<a ";
				if(current!=null && current.equalsIgnoreCase(val)){
					result+="class=\"oran\"";
				}
				result+=" href=\""+generator.generate(val)+"\">"+val+"</a>";
				if(i<options.length-1){
					result+=" | ";
				}else{
					result+="<br>";
				}
			}
		}

		return result;
	}
	
	protected String createInputFilter(String title,String id,String current){
		return createInputFilter( new String[]{title},new String[]{id},new String[]{current});
	}
	
	protected String createInputFilter(String titles[],String ids[],String values[]){
		String result="";
		
		HashSet excludes=new HashSet();
		for (int i = 0; i <ids.length; i++) {
			excludes.add(ids[i]);
		}
		excludes.add("pageIndex");
					
		result+="<form action=\""+Util.recreateFilteredURI(this, excludes)+"\" method=\"post\" >";

		for (int i = 0; i <ids.length; i++) {
			String title=titles[i];
			String id=ids[i];
			String val=values[i];
			if(val==null || val.trim().isEmpty()){
				val="";
			}
			result+=title+":<br>";
			result+="<input name=\""+id+"\" type=\"text\" value=\""+escapeHtml(val)+"\" />";
			if(i<ids.length-1){
				result+="<br>";
			}
		}
		result+="<input type=\"submit\" value=\"Go\" />";
		result+="</form>";

		return result;
	}

	/**
	 * Escapes text taken from the request before it is written into the page.
	 */
	private static String escapeHtml(String text){
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c=text.charAt(i);
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * @return The area which contains the quick search filters.
	 */
	public String getSearchOptionArea(){
		String result = "<div class=\"box\"><div class=\"detail\"><div id=\"sub-list\">";
		result+=getSearchFilters();
		result+="</div></div></div>";
		result+=getOrderOptionArea();
		return result;
	}


	/**
	 * @return the Paging area.
	 */
	public String getPagingArea() {
		StringBuilder sb = new StringBuilder();
		
		if ( getListTotalCount() >0) {
			
			if (getPageIndex() > 1) {
				sb.append("<a href=\""+Util.recreatePageURI(this, "pageIndex",
								getPageIndex() - 1) + "\">Previous</a>");
			}
			if (getPageIndex() < getTotalPageCount()) {
				sb.append(" <a href=\""+Util.recreatePageURI(this, "pageIndex",
								getPageIndex() + 1) + "\">Next</a>");
			} 

			sb.append(" (Page " + getPageIndex() + "/"
					+ getTotalPageCount() + ")");

			sb.append("<form action=\""+Util.recreateFilteredURI(this, "pageIndex")+"\" method=\"post\" name=\"pageForm\">");
			sb.append("Goto Page <input maxlength=\"3\" name=\"pageIndex\" size=\"3\" type=\"input\" value="+ getPageIndex() + ">");
			sb.append("<input type=\"submit\" value=\"Go\"></form></div>");


			sb.append("<div style=\"margin-top:1px;\">");
			sb.append("Items per Page:");
			for (int i = 0; i < PAGE_COUNT_OPTIONS.length; i++) {
				int count = PAGE_COUNT_OPTIONS[i];
				if (getPageSize() != count){
					
					HashSet names=new HashSet(); 
					names.add("pageIndex");
					names.add("pageSize");

					String uri=Util.recreateFilteredURI(this, names)+"&pageSize="+count;
					sb.append("<a href=\"" + uri + "\">" + count + "</a> | ");

				}else{
					sb.append(count+" | ");
				}
			}

			sb.append("</div></div>");
		}

		return sb.toString();
	}
	
	public void init(){
		super.init();
		
		HttpServletRequest request=getRequest();
		String _pageSize = request.getParameter("pageSize");
		if ( _pageSize == null || _pageSize.trim().isEmpty()){
			_pageSize = DEFAULT_COUNT_PER_PAGE+"";
		}
		
		String _pageIndex = request.getParameter("pageIndex");
		if (_pageIndex == null || _pageIndex.trim().isEmpty()){
			_pageIndex = "1";
		}

		try {
			pageIndex=Integer.valueOf(_pageIndex);
		} catch (NumberFormatException e) {
		}

		try {
			pageSize=Integer.valueOf(_pageSize);
		} catch (NumberFormatException e) {
		}
		if (pageSize <= 0) {
			pageSize = DEFAULT_COUNT_PER_PAGE;
		}
		listStartIndex = (pageIndex - 1) * pageSize;
		
		initRequestParameters();
		
		UserTransaction tx=null;
		try {
			tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
			tx.begin();
				
			BaseDao basedao=createDao(createBB2Account());
			setupOrderBy(request, basedao);

			listData=findServerData(basedao);
			listTotalCount=getServerDataCount(basedao);

			totalPageCount = listTotalCount / pageSize;
			if ((listTotalCount % pageSize) > 0) {
				totalPageCount = totalPageCount + 1;
			}

			tx.commit();

		} catch (Exception ex) {
			ex.printStackTrace();
			if(tx!=null){
				try {
					tx.rollback();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
			}
			throw new RuntimeException(ex);
		}
	}
	
	public String getBreadCrumbArea(){
		String result="";
		
		LinkedHashMap<String,String> data=getBreadCrumbItems();
		
		if(!data.isEmpty()){
			result="<div class=\"bd\">";
			result+="<div class=\"box nav\" id=\"ListPathLinks\">";
			
			Iterator<String> it = data.keySet().iterator();
			while(it.hasNext()){
				String name = it.next();
				String val = data.get(name);
				if(val==null){
					val="";
				}
				
				result += "<a href=\"" + val + "\">" + name + "</a>&gt;";
			}
			result+=getPageName();
			result+=" <i>(Total <strong class=\"oran\">" + listTotalCount + "</strong> items)</i></div>";
		}
		
		return result ;
	}

	/**
	 * @return the Results area.
	 * @throws RuntimeException
	 */
	private String getListArea() throws RuntimeException {
		
		String result=null;

		if (listData != null && !listData.isEmpty()) {
			Iterator it=listData.iterator();
			while(it.hasNext()){
				Object obj=it.next();
				if(result==null){
					result=getListItemArea(obj);
				}else{
					result+=getListItemArea(obj)+"\n";
				}
			}
			
			return result;
		}
		

		return Util.getNoData();
	}
	

	/**
	 * @return number of items per page
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return The first item index for current display page
	 */
	public int getListStartIndex() {
		return listStartIndex;
	}

	/**
	 * @return Current page index.
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * @return Total page count
	 */
	public int getTotalPageCount() {
		return totalPageCount;
	}
	
	/**
	 * @return Total item count
	 */
	public int getListTotalCount(){
		return listTotalCount;
	}
	
	/**
	 * @return current order direction parameter.Null if not specified.
	 */
	public String getOrderDirection(){
		return orderDirection;
	}
	
	/**
	 * @return The current order by parameter . Null if not specified.
	 */
	public String getOrderby(){
		return orderby;
	}

	/**
	 * @return The quick search area.
	 */
	public String getQuickSearchArea() {
		LinkedHashMap<String, String> quickLinks=getQuickSearchItems();
		String result="";
		
		if (!quickLinks.isEmpty()) {

			result="<div class=\"box\"><div class=\"detail oranbox\"><div class=\"filt\">Quick Links:<br>";

			Iterator<String> it = quickLinks.keySet().iterator();
			while (it.hasNext()) {
				
				String name = it.next();
				String val = quickLinks.get(name);
				
				result+="<a href=\"" + val + "\">" + name + "</a>";

				if (it.hasNext()) {
					result += " | ";
				}else{
					result += "</div></div></div>";
				}
			}
		}

		return result;
	}


	public void setupOrderBy(HttpServletRequest req,BaseDao dao) {
		OrderBy order = new OrderBy();
		orderby = req.getParameter("orderby");
		orderDirection = req.getParameter("orderDirection");
		if (orderby != null && !orderby.trim().isEmpty()
				&& orderDirection != null && !orderDirection.trim().isEmpty()) {

			LinkedHashMap orderMap = new LinkedHashMap();
			orderMap.put(orderby, orderDirection);
			order.setOrderBy(orderMap);
			dao.addOrderByProperty(order);
		}
		
	}


	/**
	 * @return The order by area, with links that toggle the order direction.
	 */
	private String getOrderOptionArea() {	
		orderby = getRequest().getParameter("orderby");
	
		String realOrderDirection=null;
		String orderDirectionSign=null;
		
		if (orderDirection==null ||orderDirection.equalsIgnoreCase("asc")) {
			realOrderDirection="desc";
			orderDirectionSign="↑";
		} else {
			realOrderDirection="asc";
			orderDirectionSign="↓";
		}

		String result = "<div class=\"box\"><div class=\"detail oranbox\"><div class=\"filt\"><p class=\"sort\"><span class=\"gray\">Order By: </span>";

		LinkedHashMap<String,String> map=getOrderbyItems();
		
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			
			String name = it.next();
			String val = map.get(name);
				
			result+="<a ";
			if (orderby!=null && orderby.equalsIgnoreCase(val)) {
				result+="class=\"oran\"";
			}
			
			String names[]=new String[]{"orderby","orderDirection"};
			String values[]=new String[]{val,realOrderDirection};
			
			result+=" href=\"" + Util.recreatePageURI(this,names,values) + "\">" + name;
			if (orderby!=null && orderby.equalsIgnoreCase(val)) {
				result+=orderDirectionSign;
			}
			result+="</a>";

			if (it.hasNext()) {
				result += " | ";
			}
		}
		
		result+="</p></div></div></div>";

		return result;
	}
}
