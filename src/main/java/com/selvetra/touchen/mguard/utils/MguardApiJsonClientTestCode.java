/*
 * Manual driver that logs in to a local server through MguardApiJsonClient, then calls three
 * web-service operations in turn and prints each raw reply. All three calls share one auth cookie
 * and one request map. Each later call therefore still carries USER_ID and whatever DEVICE_ID the
 * previous put left in the map.
 */
package com.selvetra.touchen.mguard.utils;

import java.util.HashMap;
import java.util.Map;

public class MguardApiJsonClientTestCode {

	public static void main(String[] args){
		
		try {
			String httpDomain = "http://localhost:8080" ; 
			
			MguardApiJsonClient mguardApiClient = new MguardApiJsonClient() ;
			String authCookie = mguardApiClient.getAuthCookie(httpDomain, false, "admin@vendor.example", "<PASSWORD>");	
			
			Map taskBody = new HashMap();
			taskBody.put("USER_ID", "test01") ;
			taskBody.put("DEVICE_ID", "DLXFQB8TDFJ1")	;
			
			
			String resultData = mguardApiClient.service(httpDomain, false, "koreaStockWebService", "checkAgentLogin", taskBody, authCookie);
			System.out.println(resultData);
			
			
			// Overwrites DEVICE_ID in the shared map, while USER_ID stays as it was for the first
			// call.
			taskBody.put("DEVICE_ID", "870013BY3NP")	;
			resultData = mguardApiClient.service(httpDomain, false, "koreaStockWebService", "checkMdmApploval", taskBody, authCookie);
			System.out.println(resultData);
			

			taskBody.put("DEVICE_ID", "870013BY3NP")	;
			resultData = mguardApiClient.service(httpDomain, false, "koreaStockWebService", "checkUserIdByDeviceId", taskBody, authCookie);
			System.out.println(resultData);
			
		} catch( MguardAuthException e){
			System.out.println("재인증 시도하세요");
			e.printStackTrace() ;
		}catch (Exception e){
			e.printStackTrace() ;
		}
		
	}
}
