/*
 * Shared base for every API request. A subclass passes its api code, and construction fills in the
 * version code, timestamp, session token, device fields and a signature.
 */
package com.telbevio.beiwomimi.entity.request;

import unnamed.AliasHelper;
import unnamed.DeviceInfo;
import unnamed.LoginManager;
import unnamed.SignParams;

public class BaseRequest {
	// 此值作最后加密 运算使用 public;
	public String apiCode;
	
	private int appVersionCode = DeviceInfo.getVersionCode();
	private long timestamp = System.currentTimeMillis();
	private String secretKey;
	/**
	 * The token is captured when the request object is built, so it reflects the login state at
	 * that moment.
	 */
	private String sessionToken = LoginManager.getToken();
	private String systemName = "Android";
	private String systemVersion = DeviceInfo.osVersion;
	private String band = DeviceInfo.deviceModel;
	private String appName = "BWMM";
	
	
	public BaseRequest(String apiCode){
		this.apiCode = apiCode;
		//加密
		SignParams mSignParams =  new SignParams(apiCode,timestamp,appVersionCode);
		// Field initializers run before this constructor body, so timestamp and appVersionCode are
		// already set. The signature input joins SignParams' apiCode, appVersionCode and timestamp
		// in that order, with no separator, and adds a fixed suffix.
		String keyCodeMD5 = AliasHelper.sign(mSignParams.apiCode + mSignParams.appVersionCode + mSignParams.timestamp + "SIGN_SALT_PLACEHOLDER");
		secretKey = keyCodeMD5;
	}
}
