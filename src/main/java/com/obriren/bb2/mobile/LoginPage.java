/*
 * Handles the login screen: on a "LoginAction" request it checks that company and user name were
 * given, verifies the password inside a transaction and, on success, gives the session a new id,
 * marks it as logged in and forwards to the home page. On a "LogoutAction" request it removes the
 * session attributes that login set. init must run before getBodySegment, because the form reads
 * the errorMessage and entered values that init and doLogin store. doLogin also puts
 * systemDisplayName and companyName into the session, and logout removes both.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.text.DateFormat;
import java.util.Date;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

public class LoginPage extends AbstractPage{
	
	/**
	 * Empty means no error, so getTipArea shows the default hint. The input fields start as "" so
	 * a plain visit renders empty boxes, but init can set them to null when a parameter is absent.
	 */
	private String errorMessage="";
	private String inputCompany="";
	private String inputUsername="";


	public LoginPage(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	@Override
	public void init() {
		super.init();

		// The action is trimmed and matched case-insensitively. With no action the page only
		// renders the form.
		String action = getRequest().getParameter("action");
		if (action!=null) {
			action=action.trim();

			if(action.equalsIgnoreCase("LoginAction")){
				inputCompany=getRequest().getParameter("company");
				if(inputCompany!=null){
					inputCompany=inputCompany.trim();
				}
				
				// Returning here leaves errorMessage set and skips the later checks, so the form
				// is shown again with the message.
				if(inputCompany==null || inputCompany.isEmpty()){
					errorMessage = "Company is required";
					return;
				}
				
				inputUsername=getRequest().getParameter("username");
				if(inputUsername!=null){
					inputUsername=inputUsername.trim();
				}
				
				if(inputUsername==null || inputUsername.isEmpty()){
					errorMessage = "User name is required";
					return;
				}
				
				// The password is not trimmed, so leading or trailing spaces count in the
				// comparison.
				String password=getRequest().getParameter("password");
				
				// On failure doLogin has already set errorMessage, and the form is rendered again.
				if(doLogin(inputCompany,inputUsername,password)){
					// A new session id is issued before the login attributes are stored, so the id
					// used before login is not carried into the logged-in session.
					getRequest().changeSessionId();
					// PageFactory grants access to other pages only when this attribute equals
					// Boolean.TRUE.
					getRequest().getSession().setAttribute(ALREADY_LOGIN, Boolean.TRUE);
					getRequest().getSession().setAttribute("company", inputCompany);
					getRequest().getSession().setAttribute("username", inputUsername);
					Util.forwardPage(this,Util.getHomePageURI());
				}
			}
			
			// Only the attributes are removed; the session itself stays alive.
			if(action.equalsIgnoreCase("LogoutAction")){
				getRequest().getSession().removeAttribute(ALREADY_LOGIN);
				getRequest().getSession().removeAttribute("company");
				getRequest().getSession().removeAttribute("username");
				getRequest().getSession().removeAttribute("systemDisplayName");
				getRequest().getSession().removeAttribute("companyName");
			}

		}
	}
	
	@Override
	public String getBodySegment(){
		StringBuilder sb = new StringBuilder();
	
		sb.append("<body>");
		sb.append(getLogoArea());
		sb.append("\n");
		sb.append(getNativeStyleSheet());
		sb.append("\n");
		sb.append(getLoginFormArea());
		sb.append("\n");
		sb.append(getFooterArea());
		sb.append("\n");
		
		sb.append("</body></html>");

		return sb.toString();
	}
	
	private String getLoginFormArea(){
		String result="";
	
		result+="<div class=\"bd\">";
		result+="<div class=\"box\"><div class=\"detail\">";
		result+=getTipArea();
		// The form posts back to this page with the hidden action LoginAction so that init
		// processes it; the password box is never prefilled.
		result += "<form action=\""+Util.getLoginPageURI() + "\" method=\"post\" name=\"user_login\">";
		result+="<hr />";
		result+="<p>Company:</p>"+getCompanyArea()+"<br />";
		result+="User Name:<br /><input name=\"username\" type=\"text\" value=\""+getInputUsername()+"\" />";
		result+="<br />Password (Case Sensitive):<br /><input name=\"password\" type=\"password\" />";
		result+="<input name=\"action\" type=\"hidden\" value=\"LoginAction\" />";
		result+="<br /><input type=\"submit\" value=\"Login\" /><br />";
		result+="<p /></form></div></div></div>";
		

		return result;
	}
	
	private String getCompanyArea(){
		String result="";
		
		// With no company list, a free-text box prefilled with the escaped entry is shown;
		// otherwise there is one radio button per company, none preselected, labelled in upper
		// case.
		String companies[]=Util.getAvailableCompanies(getRequest());
		
		if(companies==null || companies.length==0){
			result="<input name=\"company\" type=\"text\" value=\""+getInputCompany()+"\" />";
		}else{
			for (int i = 0; i < companies.length; i++) {
				String company = companies[i];
				result+=" <input name=\"company\" type=\"radio\" value = \""
						+ company + "\">" + company.toUpperCase() + " ";
			}
		}
		
		return result;
	}
	
	private String getInputCompany(){
		if(inputCompany==null){
			return "";
		}
		return escapeHtml(inputCompany);
	}
	
	private String getInputUsername(){
		if(inputUsername==null){
			return "";
		}
		return escapeHtml(inputUsername);
	}

	private String getTipArea(){
		String msg="";
		if(errorMessage!=null && !errorMessage.isEmpty()){
			// A period is appended, e.g. "Company is required" shows as "Company is required.".
			msg="<span class=\"oran\">"+escapeHtml(errorMessage)+".</span>";
		}else{
			msg="<span>Use account created in 2BizBox desktop client.</span>";
		}

		return msg;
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

	@Override
	public String getFooterArea(){
		// Long date with medium time, in the server's default locale.
		String now=DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(new Date());
		return "<div class=\"box\"><div class=\"detail\"><p /><hr><div>"+now+"<br/>Copyright 2010 2BizBox.com</div>";
	}
	
	@Override
	public String getPageName(){
		return "Login";
	}
	
	@Override
	public String getBreadCrumbArea(){
		return "";
	}
	
	/**
	 * Returns true only when the user exists and the entered password equals the stored one; a
	 * null on either side counts as "". On each failure path it sets errorMessage.
	 */
	private boolean doLogin(String company,String username,String password){
		boolean success=false;
		 UserTransaction tx=null;
		try {
			tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
			tx.begin();
			
			BB2Account account=BB2Account.getInstance(username, company);
			UserDao userDao=new UserDao(account);
			
			if(!userDao.isBizBoxUserExistByUserName(username)){
				errorMessage="User does not exist";
				success=false;
			}else{
				String passwordInDatabase=userDao.getUserPasswordByPk(username);
				if(passwordInDatabase==null){
					passwordInDatabase="";
				}
				if(password==null){
					password="";
				}
				if(password.equals(passwordInDatabase)){
					String systemDisplayName=account.getTrueName();
					getRequest().getSession().setAttribute("systemDisplayName", systemDisplayName);
					
					CompanySettingsDao companySettingDao=new CompanySettingsDao(account);
					String companyName=companySettingDao.getCompanySettings().getCompanyName();
					getRequest().getSession().setAttribute("companyName", companyName);
					success=true;
				}else{
					errorMessage="Password does not match";
					success=false;
				}
			}
			
			// Commit runs whether or not the password matched; only an exception leads to
			// rollback.
			tx.commit();

		} catch (Exception ex) {
			ex.printStackTrace();
			success=false;
		
			if(tx!=null){
				try {
					tx.rollback();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
			}
			// Finds the innermost cause. A DBAccessException becomes "Can't access company X";
			// anything else shows its toString, e.g. an IOException with message "x" gives
			// "java.io.IOException: x".
			Throwable t=ex;
			while(t.getCause()!=null){
				t=t.getCause();
			}
			if(t instanceof DBAccessException){
				errorMessage="Can't access company "+company;
			}else{
				errorMessage =t.toString();
				if(errorMessage==null || errorMessage.isEmpty()){
					errorMessage="Unknow Exception";
				}
			}

		}
		
		return success;
	}
}
