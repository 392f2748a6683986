/*
 * Carries an order submission: the address as names plus matching codes, contact name and phone,
 * an int payType, a remark and the item list, all set once in the constructor with no setters.
 */
package com.telbevio.beiwomimi.entity.request;

import java.util.List;

/**
 * 提交订单(305)
 */
public class CommitOrderRequest extends BaseRequest {
	private String province;
	private String city;
	private String district;
	private String provinceCode;
	private String cityCode;
	private String districtCode;
	private String detailAddress;
	private String contactName;
	private String contactPhone;
	private int payType;
	private String remark;
	/**
	 * Stores the caller's list reference as given, so changing that list before sending also
	 * changes this request.
	 */
	private List<CommitOrderItem> commitOrderItems;

	public CommitOrderRequest(String province, String city, String district, String provinceCode, String cityCode, String districtCode, String detailAddress, String contactName, String contactPhone, int payType, String remark, List<CommitOrderItem> commitOrderItems) {
		// Passes apiCode 305 to BaseRequest; a changed order needs a new request object, since the
		// fields cannot be set later.
		super("305");
		this.province = province;
		this.city = city;
		this.district = district;
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
		this.districtCode = districtCode;
		this.detailAddress = detailAddress;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.payType = payType;
		this.remark = remark;
		this.commitOrderItems = commitOrderItems;
	}
}
