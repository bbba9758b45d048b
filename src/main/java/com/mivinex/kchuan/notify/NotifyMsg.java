/*
 * A notice from the server, holding its id, the URL of its icon and the local path of the
 * downloaded image. The path starts as null and is set by ImageCallback. DataManager stores the
 * notice and DataCallback carries it.
 */
package com.mivinex.kchuan.notify;

import com.mivinex.kchuan.db.IData;

public class NotifyMsg implements IData
{
	private int msgId;
	private String iconImgUrl;
	private String imgPath;

	public NotifyMsg(int msgId, String iconImgUrl, String imgPath)
	{
		this.msgId = msgId;
		this.iconImgUrl = iconImgUrl;
		this.imgPath = imgPath;
	}

	public int getMsgId()
	{
		return msgId;
	}

	public String getIconImgUrl()
	{
		return iconImgUrl;
	}

	public String getImgPath()
	{
		return imgPath;
	}

	public void setImgPath(String imgPath)
	{
		this.imgPath = imgPath;
	}
}
