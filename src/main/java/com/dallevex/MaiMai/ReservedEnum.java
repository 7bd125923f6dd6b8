/*
 * Keeps the code-and-name lookup pattern of the other types but declares no instances, so VALUES
 * stays empty.
 */
package com.dallevex.MaiMai;

public final class ReservedEnum
{

	private ReservedEnum(int index, int code, String name)
	{
		this.name = name;
		this.code = code;
		VALUES[index] = this;
	}

	/**
	 * With VALUES empty, the loop body never runs. Every call therefore fails the assertion when
	 * assertions are enabled and otherwise returns null.
	 */
	public static ReservedEnum fromCode(int code)
	{
		for (int i = 0; i < VALUES.length; ++i)
			if (VALUES[i].getCode() == code)
				return VALUES[i];
		assert false;
		return null;
	}

	public static ReservedEnum fromName(String name)
	{
		for (int i = 0; i < VALUES.length; ++i)
			if (VALUES[i].toString().equals(name))
				return VALUES[i];
		assert false;
		return null;
	}

	public int getCode()
	{
		return code;
	}

	@Override
	public String toString()
	{
		return name;
	}

	private String name = new String();
	private int code;
	private static ReservedEnum[] VALUES = new ReservedEnum[0];

}
