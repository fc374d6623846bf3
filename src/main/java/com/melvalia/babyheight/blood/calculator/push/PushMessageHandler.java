/*
 * Turns push payloads into actions, through one lazily created shared instance. handleMessage
 * reads a PushExtra from the bundle, or falls back to one saved in preferences. It drops the
 * payload if the app version does not match its rule, then branches on type. notification opens a
 * link, inappsdialog builds or re-shows an UpdateDialog, and strategy only parses style. A style
 * "1" dialog cannot be cancelled, and its payload is saved so later calls without a bundle replay
 * it. Dismissing a cancellable dialog clears that saved payload.
 */
package com.melvalia.babyheight.blood.calculator.push;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvalia.babyheight.blood.calculator.push.model.PushExtra;
import com.melvalia.babyheight.blood.calculator.ui.main.MainActivity;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.JsonUtils;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.ScreenUtils;
import com.melvalia.base.util.StringUtils;

public class PushMessageHandler
{

	/**
	 * Created on the first getInstance call. The second null check inside the lock keeps two
	 * racing threads from each creating one.
	 */
	private static PushMessageHandler instance;
	/**
	 * Last dialog built by showDialog. handleMessage reads its cancellable flag to choose between
	 * replacing it and re-showing it.
	 */
	private UpdateDialog updateDialog;

	private PushMessageHandler()
	{
	}

	public static PushMessageHandler getInstance()
	{
		if (instance == null)
		{
			synchronized (PushMessageHandler.class)
			{
				if (instance == null)
				{
					instance = new PushMessageHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Copies every bundle entry into a JSON object keyed by name and maps that onto PushExtra. Any
	 * failure is printed and returns null.
	 */
	private PushExtra parseExtra(Bundle bundle)
	{
		if (bundle == null)
		{
			return null;
		}
		PushExtra extra = null;
		JSONObject object = new JSONObject();
		try
		{
			for (String key : bundle.keySet())
			{
				object.put(key, bundle.get(key));
			}
			extra = JsonUtils.jsonToModel(object.toString(), PushExtra.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return extra;
	}

	/**
	 * The rule has the form symbol:value. For example, with app version 12, "include:10,20" gives
	 * 12>=10 && 12<=20, which is true. "less:11" gives 12<=11, which is false. No rule, no colon,
	 * an unknown symbol or a parse failure all return true.
	 */
	private boolean isVersionMatch(Context context, PushExtra extra)
	{
		String versionCode = extra.getVersioncode();
		boolean isMatch = true;
		if (StringUtils.isEmpty(versionCode) || !versionCode.contains(":"))
		{
			return isMatch;
		}
		String[] array = versionCode.split(":");
		// For input such as "include:" split drops the trailing empty part, leaving one element.
		if (array.length < 2 || StringUtils.isEmpty(array[0]) || StringUtils.isEmpty(array[1]))
		{
			return isMatch;
		}
		try
		{
			String symbol = array[0];
			String value = array[1];
			int appVersionCode = ScreenUtils.getVersionCode(context);
			switch (symbol)
			{
				case "include":
					if (value.contains(","))
					{
						// A value such as "10," splits to one element, so range[1] throws. The
						// catch then leaves isMatch true.
						String[] range = value.split(",");
						if (!StringUtils.isEmpty(range[0]) && !StringUtils.isEmpty(range[1]))
						{
							isMatch = (appVersionCode >= Integer.parseInt(range[0])) && (appVersionCode <= Integer.parseInt(range[1]));
						}
					}
					break;
				case "less":
					isMatch = appVersionCode <= Integer.parseInt(value);
					break;
				case "greater":
					isMatch = appVersionCode >= Integer.parseInt(value);
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isMatch;
	}

	public void handleMessage(Context context, Bundle bundle)
	{
		PushExtra extra = null;
		if (bundle != null)
		{
			extra = parseExtra(bundle);
		}
		// With no usable type in the bundle, the handler replays the payload showDialog saved
		// under firebase_message.
		if (extra == null || StringUtils.isEmpty(extra.getType()))
		{
			try
			{
				String message = PreferenceStore.get(context).get("firebase_message", "");
				extra = JsonUtils.jsonToModel(message, PushExtra.class);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (extra == null || StringUtils.isEmpty(extra.getType()))
		{
			return;
		}
		if (!isVersionMatch(context, extra))
		{
			return;
		}
		Logger.i("接收到的通知：" + extra);
		switch (extra.getType())
		{
			case "strategy":
				try
				{
					String style = extra.getStyle();
					if (!StringUtils.isEmpty(style))
					{
						// only parses the style value
						Integer.valueOf(style);
					}
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

				break;
			case "notification":
				ScreenUtils.gotoDefaultBrowser(context, extra.getLink());
				break;
			case "inappsdialog":
				// With an existing dialog, style "0" replaces a cancellable one but only re-shows
				// a non-cancellable one. Style "1" always rebuilds. Style "2" makes the current
				// dialog cancellable and shows it. With no dialog, only "0" and "1" build one.
				if (updateDialog != null && extra.getStyle() != null)
				{
					switch (extra.getStyle())
					{
						case "0":
							if (updateDialog.isCancellable())
							{
								showDialog(context, extra);
							}
							else
							{
								// Dialogs are shown only while MainActivity.resumed is true.
								if (MainActivity.resumed && !updateDialog.isShowing())
								{
									updateDialog.show();
								}
							}
							break;
						case "1":
							showDialog(context, extra);
							break;
						case "2":
							if (!updateDialog.isCancellable())
							{
								updateDialog.setCancellable(true);
							}
							if (MainActivity.resumed && !updateDialog.isShowing())
							{
								updateDialog.show();
							}
							break;
					}
				}
				else if ("0".equals(extra.getStyle()) || "1".equals(extra.getStyle()))
				{
					showDialog(context, extra);
				}
				break;
		}
	}

	/**
	 * Replaces updateDialog. Title and message are set before builder() because builder copies
	 * them into the views.
	 */
	private void showDialog(final Context context, final PushExtra extra)
	{
		updateDialog = new UpdateDialog(context);
		if (!StringUtils.isEmpty(extra.getTitle()))
		{
			updateDialog.setTitle(extra.getTitle());
		}
		if (!StringUtils.isEmpty(extra.getContent()))
		{
			// "##" becomes a line break, so "New##Update" shows on two lines.
			updateDialog.setMsg(extra.getContent().replace("##", "\n"));
		}
		updateDialog.setOnDialogListener(new UpdateDialog.DialogListener()
		{
			@Override
			public void onClick(UpdateDialog dialog, View view)
			{
				if (StringUtils.isEmpty(extra.getLink()))
				{
					ScreenUtils.gotoGoogleMarket(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName(), true);
				}
				else
				{
					ScreenUtils.gotoDefaultBrowser(context, extra.getLink());
				}
			}

			@Override
			public void onDissmiss(UpdateDialog dialog)
			{
				// A non-cancellable dialog shows itself again on every dismissal. A cancellable
				// one clears the saved payload so it is not replayed.
				if (!dialog.isCancellable())
				{
					try
					{
						if (updateDialog != null)
						{
							updateDialog.show();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					PreferenceStore.get(context).put("firebase_message", "");
				}
			}
		}).builder();

		// Style "1" makes the dialog non-cancellable and stores the payload as JSON for replay.
		// Every other style makes it cancellable.
		switch (extra.getStyle())
		{
			case "1":
				if (updateDialog != null)
				{
					updateDialog.setCancellable(false);
				}
				PreferenceStore.get(context).put("firebase_message", JSONObject.toJSON(extra).toString());
				break;
			default:
				if (updateDialog != null)
				{
					updateDialog.setCancellable(true);
				}
				break;
		}

		// If the activity is not resumed, the dialog is built but not shown. A later handleMessage
		// can show it.
		if (MainActivity.resumed)
		{
			if (updateDialog != null)
			{
				updateDialog.show();
			}
		}
	}


}
