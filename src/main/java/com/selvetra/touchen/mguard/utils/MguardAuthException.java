/*
 * Checked exception for Mguard authentication failures; the two-argument form folds the code into
 * the message text.
 */
package com.selvetra.touchen.mguard.utils;

public class MguardAuthException extends Exception{
	private static final long serialVersionUID = 1L;
	public MguardAuthException(String msg){ super(msg) ; }
	public MguardAuthException(String msg,String code){ 
		super("Mguard Authentication error - code: " + code + "  message:"+msg ) ; 
	}
}
