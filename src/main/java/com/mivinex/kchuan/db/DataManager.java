/*
 * Stores the current notice in the SQLite file kchuan.db in the app folder. Each call opens the
 * database, makes sure the notify table exists, does its work and closes it again, so nothing
 * stays open between calls. The table keeps at most one row, because saving deletes every row
 * before inserting.
 */
package com.mivinex.kchuan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivinex.kchuan.notify.NotifyMsg;

import java.io.File;

public class DataManager
{
	private static final DataManager instance = new DataManager();

	public static DataManager getInstance()
	{
		return instance;
	}

	private SQLiteDatabase open()
	{
		// The file is created on first use, and PathManager.getAppPath also makes its folder.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(PathManager.getAppPath(), "kchuan.db"), null);
		// Runs on every open, so the table exists before the first query.
		db.execSQL("CREATE TABLE IF NOT EXISTS notify (msg_id INTEGER, icon_url TEXT, img_path TEXT)");
		return db;
	}

	/** The saved notice, or null. */
	public NotifyMsg getNotifyMsg()
	{
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT msg_id, icon_url, img_path FROM notify", null);
		// Only the first row is read, and an empty table gives null.
		NotifyMsg msg = cursor.moveToFirst() ? new NotifyMsg(cursor.getInt(0), cursor.getString(1), cursor.getString(2)) : null;
		cursor.close();
		db.close();
		return msg;
	}

	/** Replaces the saved notice. */
	public void saveNotifyMsg(NotifyMsg msg)
	{
		SQLiteDatabase db = open();
		db.delete("notify", null, null);
		// Bound parameters go in column order msg_id, icon_url, img_path; img_path may be null.
		db.execSQL("INSERT INTO notify VALUES (?, ?, ?)", new Object[] {msg.getMsgId(), msg.getIconImgUrl(), msg.getImgPath()});
		db.close();
	}
}
