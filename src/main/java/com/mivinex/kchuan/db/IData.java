/*
 * Marker type for anything passed through DataCallback; NotifyMsg is the implementation shown.
 */
package com.mivinex.kchuan.db;

public interface IData
{
}
