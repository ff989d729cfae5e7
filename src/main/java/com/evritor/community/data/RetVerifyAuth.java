/*
 * Verification reply with no fields; its constructor gives the base the name "VerifyAuth".
 */
package com.evritor.community.data;

public class RetVerifyAuth extends RetBase
{
	public RetVerifyAuth()
	{
		super("VerifyAuth");
	}
}
