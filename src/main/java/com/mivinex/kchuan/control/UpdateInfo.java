/*
 * Holds the result of the update check: the first answer line, read as an integer.
 */
package com.mivinex.kchuan.control;

public class UpdateInfo
{
	public int m_updataResualt;
}
