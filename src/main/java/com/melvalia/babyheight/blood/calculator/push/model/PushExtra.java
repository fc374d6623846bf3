/*
 * Holds one push payload as plain strings. It is filled by JSON mapping in the push handler and
 * serialized back to JSON when a payload is stored.
 */
package com.melvalia.babyheight.blood.calculator.push.model;

public class PushExtra
{
	private String type;
	private String icon;
	private String link;
	private String style;
	private String versionCode;
	private String title;
	private String content;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	/**
	 * Returns the version rule that isVersionMatch reads, in the form symbol:value such as
	 * "less:15".
	 */
	public String getVersioncode()
	{
		return versionCode;
	}

	public void setVersioncode(String versionCode)
	{
		this.versionCode = versionCode;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	@Override
	public String toString()
	{
		// Used by the handler's log line when a notification passes its version check.
		return "FirebasePushExtra{" +
				"type='" + type + '\'' +
				", icon='" + icon + '\'' +
				", link='" + link + '\'' +
				", style='" + style + '\'' +
				", versioncode='" + versionCode + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				'}';
	}
}
