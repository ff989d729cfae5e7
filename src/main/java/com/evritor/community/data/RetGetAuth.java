/*
 * Response type with no fields of its own; its constructor passes the string GetAuth to the
 * RetBase constructor.
 */
package com.evritor.community.data;

public class RetGetAuth extends RetBase
{
	public RetGetAuth()
	{
		super("GetAuth");
	}
}
