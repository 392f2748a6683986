/*
 * Holds one city row (iCityId, sCode, sName, sBelongCode) filled through setters; only sCode and
 * sName can be read back through getters.
 */
package com.telbevio.beiwomimi.entity;

/**
 * A row of table tCity in city.db.
 */
public class Cities {
	private int iCityId;
	private String sCode;
	private String sName;
	private String sBelongCode;

	public String getsCode() {
		return sCode;
	}

	public String getsName() {
		return sName;
	}

	public void setiCityId(int iCityId) {
		this.iCityId = iCityId;
	}

	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsBelongCode(String sBelongCode) {
		this.sBelongCode = sBelongCode;
	}
}
