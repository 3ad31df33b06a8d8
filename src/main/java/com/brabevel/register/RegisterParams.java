/*
 * Builds the parameter map for a registration request from a type fixed at construction.
 * toParamsMap always adds the product id, the hashed device id and the type number, and for the
 * anonymous type it also sends that hash as both email and password with overwrite set.
 */
package com.brabevel.register;

import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;

public class RegisterParams {
	public static final int TYPE_ANONY = -1;
	public static final int TYPE_OTHER = 0;
	
	/**
	 * Lowercase MD5 of the device ID, computed once per instance and reused below as imei and, for
	 * the anonymous type, as credentials.
	 */
	public String imeiMd5 = BaseUtil.MD5(ActivityUtil.getDeviceID()).toLowerCase();
        
	public String username;
	public String phone;
	public String passwd;
	public String email;
	
	private int productId = 1;	
	public int type;

	public RegisterParams(int type) {
		this.type = type;
    }

    public Pairs toParamsMap() {
    	Pairs pMap = Pairs.create();
    	
        switch (type) {
			case TYPE_ANONY: {
	    		pMap.put("email", imeiMd5);
	            pMap.put("password", imeiMd5);
	            pMap.put("isOverwrite", "true");
	            break;
			}
			default:
				break;
		}


        pMap.put("producrId", String.valueOf(productId));
        pMap.put("imei", imeiMd5);
        pMap.put("type", String.valueOf(type));
        
        return pMap;
    }
}
