/*
 * Registration reply with no fields of its own; it only passes the name "Registger" up to the base
 * class.
 */
package com.evritor.community.data;

public class RetRegistger extends RetBase
{
	public RetRegistger()
	{
		super("Registger");
	}
}
