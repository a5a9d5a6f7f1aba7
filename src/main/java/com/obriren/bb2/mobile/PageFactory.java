/*
 * Builds the page named by the "pageClass" request parameter, defaulting to HomePage, by loading
 * that class from this package and calling its constructor with the request and response. The page
 * is returned only for LoginPage or for a session already marked as logged in; otherwise the
 * client is redirected to the login page. Any failure sends a 404, and null is returned whenever a
 * response has already been sent.
 */
package com.obriren.bb2.mobile;

import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to create the page basing on parameter of the request.
 * 
 */
public class PageFactory {

	/**
	 * Used as prefix, so "LoginPage" resolves to com.obriren.bb2.mobile.LoginPage.
	 */
	private static String packageName=PageFactory.class.getPackage().getName();
	
	/**
	 * Create a page based on "pageClass" request parameter.
	 * @param request
	 * @param response
	 * @return Page Created Page object.
	 */
	public static Page createPage(HttpServletRequest request,HttpServletResponse response) throws IOException{
		String pageClass = request.getParameter("pageClass");
		
		if(pageClass==null || pageClass.trim().isEmpty()){
			pageClass="HomePage";
		}
		pageClass=packageName+"."+pageClass;
		
		Page page = null;
		try {
			Class clazz=Class.forName(pageClass);
			Constructor constructors[] = clazz.getConstructors();
			// Takes the first public constructor, so each page class needs exactly one, accepting
			// (request, response).
			Constructor constructor=constructors[0];
			page=(Page)constructor.newInstance(request,response);

			// The page is built before this check, so a constructor runs even for a request that
			// ends in redirect.
			if(pageClass.equals(LoginPage.class.getName()) || isAlreadyLogin(request)){
				return page;
			}else{
				redirectLogin(request,response);
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_NOT_FOUND,ex.getMessage());
			return null;
		}
	}
	
	private static void redirectLogin(HttpServletRequest request,
			HttpServletResponse response) throws IOException{
		// Keeps the request path but replaces the query with pageClass=LoginPage.
		response.sendRedirect(request.getRequestURI()+"?pageClass=LoginPage");
	}
	
	private static boolean isAlreadyLogin(HttpServletRequest request) {
		
		Object obj = request.getSession().getAttribute(AbstractPage.ALREADY_LOGIN);
		if (obj != null && obj.equals(Boolean.TRUE)) {
			return true;
		}
		return false;
	}
}
