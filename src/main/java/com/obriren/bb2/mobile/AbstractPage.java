/*
 * Base for mobile HTML pages that builds a whole document as one string. init copies the login
 * values from the HTTP session into fields, and generate joins the header area (doctype, html open
 * tag and head) with the body segment that each subclass supplies. The head is assembled from
 * overridable pieces: meta tags, icon links, a shared style sheet and the title. A subclass can
 * change one part by overriding its getter. Shared builders for the login bar, logo, footer and
 * bread crumb are available for subclass bodies to place where they need them.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.common2.BB2Account;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractPage implements Page{
	public static final String ALREADY_LOGIN = "already_login";
	
	/**
	 * Request and response are held for the page's whole life; init, getPageURI and subclasses
	 * read parameters and the session through them.
	 */
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	
	/**
	 * Session values are filled only by init, so they stay null until it runs. They also read as
	 * null afterwards for any attribute the session does not hold.
	 */
	private String username = null;
	private String company = null;
	private String systemDisplayName = null;
	private String companyName = null;
	
	public AbstractPage(HttpServletRequest request,HttpServletResponse response){
		this.request = request;
		this.response = response;
	}
	
	/**
	 * Reads four session attributes by name and casts each to String. A non-String value stored
	 * under one of these names would throw ClassCastException here.
	 */
	@Override
	public void init(){
		company = (String)getRequest().getSession().getAttribute("company");
		username = (String)getRequest().getSession().getAttribute("username");
		systemDisplayName = (String)getRequest().getSession().getAttribute("systemDisplayName");
		companyName = (String)getRequest().getSession().getAttribute("companyName");
	}
	
	public String getPageTitle(){
		return this.getPageName() + " - 2BizBox(R)";
	}
	
	public abstract String getPageName();
	
	@Override
	public String generate(){
		// The header area ends at the closing head tag, so the body segment must open body and
		// close the html element itself. HomePage and DetailPage end theirs with </body></html>.
		return getPageHeaderArea() + "\n" + getBodySegment();
	}
	
	
	public abstract String getBodySegment();
	
	public String getPageURI(){
		return request.getRequestURI();
	}

	public String getCompany() {
		return company;
	}

	public String getSystemDisplayName() {
		return systemDisplayName;
	}
	
	public String getUserName() {
		return username;
	}
	
	/**
	 * Builds the account from the session user name and company, so init must have run first.
	 * DetailPage.init calls super.init before it calls this.
	 */
	public BB2Account createBB2Account(){
		return BB2Account.getInstance(this.getUserName(),this.getCompany());
	}
	
	public HttpServletRequest getRequest(){
		return request;
	}
	
	public HttpServletResponse getResponse(){
		return response;
	}
	
	public String getContentType(){
		return "text/html";
	}
	
	public String getCharset(){
		return "GB2312";
	}
	
	public String getXmlns(){
		return "http://www.w3.org/1999/xhtml";
	}
	
	public String getDOCTYPE(){
		return "<!DOCTYPE html PUBLIC \"-//WAPFORUM//DTD XHTML Mobile 1.0//EN\" \"http://www.wapforum.org/DTD/xhtml-mobile10.dtd\">\n";
	}
	
	public String getHtmlTag(){
		return "http://www.w3.org/1999/xhtml";
	}
	
	public String getFavicon(){
		return "http://www.vendor.example/favicon.ico";
	}
	
	public String getMetaSegment(){
		
		// With the defaults this yields content "text/html; charset=GB2312". Overriding
		// getContentType or getCharset changes the value here.
		String metaContentType = "<meta http-equiv=\"Content-Type\" content=\"" + getContentType() + "; charset=" + getCharset() + "\">";
		String metaCacheControl = "<meta http-equiv=\"Cache-Control\" content=\"must-revalidate,no-cache\">";
		return metaContentType + "\n" + metaCacheControl ;
	}
	
	public String getLinkSegment(){
		// Both links take their href from getFavicon, so one override changes the icon and the
		// shortcut icon together.
		String linkFavicon = "<link rel=\"icon\" href=\"" + getFavicon() +  "\" type=\"image/x-icon\">";
		String linkShortcutIcon = "<link rel=\"shortcut icon\" href=\"" + getFavicon() +  "\" type=\"image/x-icon\">";
		return linkFavicon + "\n" + linkShortcutIcon;
	}
	
	public String getGlobalStyleSheet(){
		return "<style type=\"text/css\" media=\"screen\">" +
		//handled class is BODY,DIV,P,H1,H2,H3,EM,SPAN,A,TD,FORM,INPUT,SELECT,TEXTAREA.
		"body,div,p,h1,h2,h3,em,span,a,td,form,input,select,textarea{margin:0;padding:0;font-size:12px;line-height:1.3em;font-style:normal;} " +
		"h2,h3,em,strong{font-weight:700;} a img{border:none;} " +
		//handled style of A.
		"a{color:#04d;text-decoration:underline;} " +
		//handled style of BODY.
		"body{color:black;} " +
		//handled style of Normal.
		".login,.crumbs,.box h2,.box h3,.box .detail,.pager,.ft{padding-left:4px;} .txt{height:17px;border:1px #b7b7b7 solid;} " +
		"" +
		".nav{background: #FAE5D1;} " +
		//handled style of Button.
		".btn{color:#fff;background:#f90;} " +
		//handled style of Header.
		".login{height:19px;line-height:19px;background:url(images/hd_gray.png) #f0f0f0 0 bottom;} " +
		//handled style of Logo.
		".logo{text-align:center;} .logo img{margin-right:4px;vertical-align:text-bottom;} " +
		//handled style of Search.
		".search{padding:5px 4px;} .search .txt{width:160px;margin-bottom:2px;} " +
		//handled style of Titlebar
		"h2{height:23px;line-height:23px;margin-bottom:4px;background:url(images/hd_gray.png) #f0f0f0;} " +
		".h-simp{margin:0;background:none;} .h-oran{color:#e26e23;background:url(images/hd_oran.png) #ffe0b2;} " +
		//handled style of Box.
		".box,.mt{margin-top:8px;} " +
		//handled style of Color.
		".oran{color:#f50;} " +
		".red,.err{color:#f00;} " +
		".green,.suc{color:#068a38;} " +
		".gray{color:#666;} " +
		".mar{color:#e26e23;} " +
		".blue{color:#004d80;} " +
		".white{color:#fff;} " +
		//handled style of Line.
		"hr{border:none;border-top:1px #ccc solid;} " +
		//handled style of Footer.
		".ft{margin-top:12px;padding-top:4px;border-top:1px solid #ccc;} " +
		//handled style of Table.
		"td{vertical-align:top;} .pic{width:55px;} " +
		".ft .fp{display:none;} " +
		//handled style of Block.
		".b{margin-top:8px;} .o{margin:4px 0;background:#fae5d1;} .bo{margin:4px 0;border:1px solid #8dcff3;background:#e3f5fd;} .r{color:#f00;} .gr{color:#666;} .b h2{height:auto;line-height:1.5;} .hd{margin-bottom:4px;}"+"\ttextarea{margin:0 0 6px 0;} .submit{margin-top:6px;vertical-align:middle;} .w6{width:6em;} .tarea{width:150px;height:3em;}.w50{width:50px;}" +
		//handled style of Tip Major
		".tip-maj,.tip-cap{padding:4px;}" +
		".tip-maj{border:1px #8dcff3 solid;background:#e3f5fd;}" +
		".ft1 {margin-top:12px;padding-top:4px;border-top:1px solid #ccc;}" +
		".ft2 {padding-left:4px;}" +
		"</style>";

	}
	
	
	/**
	 * Order matters: the doctype comes first, then the html open tag with the namespace from
	 * getXmlns, then the head.
	 */
	public String getPageHeaderArea(){
		String header = getDOCTYPE();
		header = header + "<html xmlns=\"" + getXmlns() + "\">" + "\n";
		header = header + getHeadSegment();
		return header;
	}
	
	public String getHeadSegment(){
		String header = "<head>" + "\n";
		header = header + getMetaSegment() + "\n";
		header = header + getLinkSegment() + "\n";
		header = header + getGlobalStyleSheet() + "\n";
		// The title comes from getPageTitle, which appends a fixed suffix to the subclass's
		// getPageName.
		header = header + "<title>" + this.getPageTitle() + "</title>";
		
		header = header + "</head>";
		return header;
	}
	
	/**
	 * This sheet is not part of the head. The subclass bodies place it inside body, right after
	 * the logo.
	 */
	public String getNativeStyleSheet(){
		return
		"<style type=\"text/css\">.searchfilt .tab{padding:3px;background:#feeb99;}" +
		".searchfilt .filt{padding:3px;background:#ffc;}" +
		".searchlist h2{font-weight:400;height:auto;line-height:1.5;}" +
		".pic{width:75px;}" +
		".pager .count{width:105px;text-align:right;}" +
		".btn-blue{color:#fff;background:#408cff;} h2.h-simp{padding-left:0;}" +
		"table img{margin-bottom:2px;}" +
		".oranbox{background:#fffde8;border:1px solid #ffde9b;padding:4px 0}" +
		".show-bg{background:#fcf7f1}" +
		".pic p{text-align:center;color:#696661}" +
		"</style>";
	}
	
	/**
	 * Mixes getters with the companyName field, which has no getter. All four values come from
	 * init, so they are null if init has not run.
	 */
	public String getLoginArea(){
		return "<div class=\"hd\"><div class=\"login\">" +
				"[<a href=\"" +  Util.getUserURI(username) + "\">" +
				getUserName() + "</a>@" + getCompany() + "]" +
				getSystemDisplayName() + "@" + this.companyName +
			"<a href=\"" + Util.getLogoutURI() + "\">[Logout]</a>" +
			"</div></div>";
	}
	
	public String getLogoArea(){
		 return "<h1 class=\"logo\" name=\"Top\"><img src=\"images/logo.gif\" alt=\"2BizBox(R) - Mobile\"></h1>";
	}
	
	public String getFooterArea(){
		return "<div class=\"box\"><a href=\"#\">Control Panel</a> | <a href=\"#\" class=\"nm\">Help</a> | <a href=\"#\">Home</a><br>Copyright 2010 vendor.example</div>";
	}
	
	public String getBreadCrumbArea(){
		String html = "<div class=\"bd\">";
		html += "<div class=\"box nav\" id=\"ListPathLinks\">";
		// Links back to this same page by its simple class name; for example, a HomePage gives
		// ?pageClass=HomePage. DetailPage overrides this method with a trail of several links.
		html += "<a href=\"" + "?pageClass=" + this.getClass().getSimpleName() +  "\">" + getPageName() + "</a>";
		html += "</div></div>";
		return html;
	}
	
	
}
