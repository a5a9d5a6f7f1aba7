package com.obriren.bb2.mobile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The interface each page must implement to provide low level features to generate pages.
 * 
 * 
 */
public interface Page {
	
	/**
	 * The init method.
	 */
	public void init();
	
	/**
	 * Generate text page.
	 * @return The generated text page.
	 */
	public String generate();
	
	/**
	 * 
	 * @return HttpServletRequest instance.
	 */
	public HttpServletRequest getRequest();

	/**
	 * 
	 * @return HttpServletResponse instance.
	 */
	public HttpServletResponse getResponse();

	/**
	 * Get the uri of this page.
	 * 
	 * @return The uri string of this page.
	 */
	public String getPageURI();

	/**
	 * Get the content type of this page.
	 * 
	 * @return The content type text.
	 */
	public String getContentType();

	/**
	 * Get the charset of this page.
	 * @return The charset text.
	 */
	public String getCharset();

	/**
	 * Get the doc type of this page.
	 * @return The doc type code.
	 */
	public String getDOCTYPE();

	/**
	 * Get the xmlns definition of this page.
	 * @return The xmlns value.
	 */
	public String getXmlns();

	/**
	 * Get the meta segment of this page.
	 * 
	 * @return meta sections.
	 */
	public String getMetaSegment();

	/**
	 * Get the link type segment.
	 * @return The generated link segment code.
	 */
	public String getLinkSegment();

	/**
	 * Get the global style sheet definition for this page.
	 * @return The style sheet definition.
	 */
	public String getGlobalStyleSheet();
	
	/**
	 * Get the native style sheet.
	 * @return style sheet definition.
	 */
	public String getNativeStyleSheet();

	/**
	 * Get the fav icon.
	 * @return icon definition.
	 */
	public String getFavicon();

	/**
	 * Get page title.
	 * @return the page title.
	 */
	public String getPageTitle();
}
