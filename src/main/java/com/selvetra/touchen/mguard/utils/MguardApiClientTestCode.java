/*
 * Manual driver that authenticates against an Mguard server with MguardApiClient, then sends a
 * device-restriction request and prints the reply. The cookie from getAuthCookie must be fetched
 * first and passed to service. An MguardAuthException from either call is caught separately and
 * prints a re-authentication prompt.
 */
package com.selvetra.touchen.mguard.utils;

import java.util.HashMap;
import java.util.Map;

public class MguardApiClientTestCode {

	public static void main(String[] args){
		
		try {
			// The first command-line argument, when given, replaces the default host.
			String httpDomain = args.length > 0 ? args[0] : "https://api.vendor.example:8801" ; 
			
			MguardApiClient mguardApiClient = new MguardApiClient() ;
			mguardApiClient.setDebug(true);
			String authCookie = mguardApiClient.getAuthCookie(httpDomain, true, "admin", "<PASSWORD>");
			
			Map taskBody = new HashMap();
			taskBody.put("USER_ID", "test01") ;
			taskBody.put("DEVICE_ID", "DLXFQB8TDFJ1")	;
			
			
			taskBody.put("reqAttr", "ALLOW_CAPTURE");
			taskBody.put("reqVal", "true");
			
			taskBody.put("userId", "test111"); 
			taskBody.put("systemName", "mobileoffice") ;
			
			String resultData = mguardApiClient.service(httpDomain, false, "mdmWebService", "insertDeviceRestrictionByUserId", 
					taskBody, authCookie);
			System.out.println(resultData);
			
		} catch( MguardAuthException e){
			System.out.println("재인증 시도하세요");
			e.printStackTrace() ;
		}catch (Exception e){
			e.printStackTrace() ;
		}
		
	}
}
