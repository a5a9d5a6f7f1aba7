/*
 * Maps one row of APP_USER for reading. The class has only getters, so Hibernate fills the fields
 * directly, which follows from the id annotation sitting on a field. UserDao finds a row by user
 * name and reads the password from it. The integer status, type and update flag are kept as
 * stored, and no code shown gives them meaning.
 */
package com.obriren.bb2.access.po;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user account of the company.
 */
@Entity
@Table(name = "APP_USER")
public class BizboxUser {

	/**
	 * The user name is the primary key, so a name matches at most one row and Session.get by name
	 * returns that row or null.
	 */
	@Id
	private String userName;
	private String password;
	private String trueName;
	private int status;
	private int type;
	private boolean locked;
	private String refId;
	private int canUpdateAnything;
	private String ip;
	private String lanIp;
	private String macAddress;
	private Date lastChangePassword;
	private Date lastLogin;
	private Date lastLogout;
	private Date createTime;
	private Date expireDate;
	private String comment;

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getTrueName() {
		return trueName;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getRefId() {
		return refId;
	}

	public int getCanUpdateAnything() {
		return canUpdateAnything;
	}

	public String getIp() {
		return ip;
	}

	public String getLanIp() {
		return lanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public Date getLastChangePassword() {
		return lastChangePassword;
	}

	public Date getLastLogin() {
		return lastLogin;
	}

	public Date getLastLogout() {
		return lastLogout;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public String getComment() {
		return comment;
	}
}
