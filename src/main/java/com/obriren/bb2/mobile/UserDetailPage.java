/*
 * Shows one user's account details. getServerVO loads the user from UserDao by the userName
 * request parameter, falling back to the page's own getUserName(). getDetailArea renders the
 * object from getVO as property lines, turning integer codes into labels and dates into medium
 * date-time text.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.common2.BB2Account;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserDetailPage extends DetailPage {
	public UserDetailPage(HttpServletRequest req, HttpServletResponse res) {
  	super(req, res);
	}

  /**
   * A null date from Util.getTimeString still prints its label, with an empty value, because
   * createPropertyTag skips null values.
   */
  public String getDetailArea() {
    BizboxUser userVO = (BizboxUser)getVO();
    String html = Util.createEscapedPropertyTag("User Name", userVO.getUserName(), true, null);
    html += Util.createEscapedPropertyTag("Status", getStatus(userVO.getStatus()), true, null);
    html += Util.createEscapedPropertyTag("Type", getType(userVO.getType()), true, null);
    html += Util.createEscapedPropertyTag("Locked", Util.getBooleanString(userVO.isLocked()), true, null);
    html += Util.createEscapedPropertyTag("Employee ID", userVO.getRefId(), true, "#");
    html += Util.createEscapedPropertyTag("Can Update Anything", getCanUpdateAnything(userVO.getCanUpdateAnything()), false, null);
    html += Util.createEscapedPropertyTag("Login IP", userVO.getIp(), false, null);
    html += Util.createEscapedPropertyTag("Login LAN IP", userVO.getLanIp(), false, null);
    html += Util.createEscapedPropertyTag("Login Mac Address", userVO.getMacAddress(), false, null);
    html += Util.createEscapedPropertyTag("Password Last Changed Time", Util.getTimeString(userVO.getLastChangePassword()), false, null);
    html += Util.createEscapedPropertyTag("Last Login Time", Util.getTimeString(userVO.getLastLogin()), false, null);
    html += Util.createEscapedPropertyTag("Last Logout Time", Util.getTimeString(userVO.getLastLogout()), false, null);
    html += Util.createEscapedPropertyTag("Created Time", Util.getTimeString(userVO.getCreateTime()), false, null);
    html += Util.createEscapedPropertyTag("Expired Time", Util.getTimeString(userVO.getExpireDate()), false, null);
    html += Util.createEscapedPropertyTag("Comments", userVO.getComment(), false, null);
    return html;
  }

  /**
   * Only 1 shows YES; 0, 2 or any other value shows NO.
   */
  private String getCanUpdateAnything(int value) {
    return Util.getBooleanString(1 == value);
  }

  /**
   * 1 is Customer, 0 is Employee, and any other code is Unknown.
   */
  private String getType(int type) {
    if (type == 1) {
      return "Customer";
    } else if (type == 0) {
      return "Employee";
    }
    return "Unknown";
  }

  /**
   * 1 is Online, 0 is Offline, and any other code is Unknown.
   */
  private String getStatus(int status) {
    if (status == 1) {
    return "Online";
  } else if (status == 0) {
    return "Offline";
    }
    return "Unknown";
  }

  @Override
  public LinkedHashMap<String, String> getBreadCrumbItems() {
    LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
    items.put("Home", Util.getHomePageURI());
    return items;
  }

  @Override
  public BaseDao createDao(BB2Account account) {
    return new UserDao(account);
  }

  /**
   * Only a missing parameter falls back to getUserName(); an empty userName= is passed on as an
   * empty key.
   */
  @Override
  public Object getServerVO(BaseDao dao) throws Exception {
    String id=getRequest().getParameter("userName");
    if (id == null) {
      id = this.getUserName();
    }
    UserDao userDao = (UserDao) dao;
    return userDao.getUserPOByPk(id);
  }

	public String getPageName() {
    return "User Detail";
	}
}
