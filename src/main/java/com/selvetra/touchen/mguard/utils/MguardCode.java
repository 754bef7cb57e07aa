package com.selvetra.touchen.mguard.utils;

/**
 * Each constant's value equals its own name, so a received code string can be matched directly
 * against these.
 */
public class MguardCode {

	public static final String ATS0000 = "ATS0000";	//계정정보 반환 정상 
	public static final String ATS1000 = "ATS1000";	//계정오류 
	public static final String ATS1001 = "ATS1001"; //deviceid 오류
	public static final String ATS1003 = "ATS1003";	//하드웨어 정보 미수집 
	public static final String ATS1004 = "ATS1004";	//설치 앱 정보 미수집 
	public static final String ATS1005 = "ATS1005";	//설정 정보 미수집 
	public static final String ATS1006 = "ATS1006";	//디비에 설정정보 없음 
	public static final String ATS1007 = "ATS1007";	//설정값이 없지만 아직없다면 반환(법인폴 최초 계정 인증(AT) 이후) 
	public static final String ATS1008 = "ATS1008";	//제한된 국가 IP
	public static final String ATS1009 = "ATS1009";	//호스트 없음
	
	public static final String ATS1010 = "ATS1010";	//관리자에 의한 강제 탐지 
	public static final String ATS1011 = "ATS1011";
	public static final String ATS1012 = "ATS1012";
	public static final String ATS1013 = "ATS1013";
	public static final String ATS1014 = "ATS1014";


	public static final String ATS9999 = "ATS9999";	//기타 오류
	
	
	/**
	 * This is message text, not a code of the ATS/MG form. The lowercase letters and the trailing
	 * period are part of the value.
	 */
	public static final String ACCESS_DENIED = "access denied.";
	
	

	/**
	 * LTS0000 and LTS9999 bracket the MG1000x account errors, which form a separate group from the
	 * ATS codes.
	 */
	public static final String LTS0000 = "LTS0000";	//계정정보 반환 정상 
	public static final String MG10001 = "MG10001";	//계정 없음 
	public static final String MG10002 = "MG10002";	//비밀번호 불일치 
	public static final String MG10003 = "MG10003";	//현재지연중
	public static final String MG10004 = "MG10004";	//ERROR
	public static final String MG10005 = "MG10005";	//패스워드 검증 카운트가 오버됨 
	public static final String LTS9999 = "LTS9999";	//기타 오류
	
}
