/*
 * Holds a full delivery address: province, city and district, each as a name and a code, plus the
 * street detail and the contact name and phone. Its fields match the address part of
 * CommitOrderRequest one to one, so the getters can feed that constructor in the same order. There
 * are two constructors, so the address can be parsed as a reply or built locally.
 */
package com.telbevio.beiwomimi.entity.response;

/**
 * Reply of 407; also kept in prefs "MineAddress" as JSON.
 */
public class MineAddressResponse extends BaseResponse {
	private String province;
	private String city;
	private String district;
	private String provinceCode;
	private String cityCode;
	private String districtCode;
	private String detailAddress;
	private String contactName;
	private String contactPhone;

	/**
	 * Leaves every field null, including the inherited retCode and errorInfo.
	 */
	public MineAddressResponse() {
	}

	/**
	 * Builds an address locally; retCode and errorInfo are not set here and stay null.
	 */
	public MineAddressResponse(String province, String city, String district, String provinceCode, String cityCode, String districtCode, String detailAddress, String contactName, String contactPhone) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
		this.districtCode = districtCode;
		this.detailAddress = detailAddress;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}
}
