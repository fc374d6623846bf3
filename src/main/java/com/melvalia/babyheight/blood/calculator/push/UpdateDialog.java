/*
 * Wraps an Android Dialog for update prompts. Callers set the title, message, button text and
 * listener, then call builder(), which inflates and sizes the layout. show, dismiss and isShowing
 * do nothing before builder. The close icon only dismisses. The confirm button notifies the
 * listener and then dismisses, and every dismissal reports onDissmiss.
 */
package com.melvalia.babyheight.blood.calculator.push;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.ScreenUtils;
import com.melvalia.base.util.StringUtils;

public class UpdateDialog implements View.OnClickListener
{

	private Context           context;
	private Dialog            dialog;
	private TextView          titleView;
	private TextView          msgView;
	private TextView          firmView;
	private String            title;
	private String            msg;
	private String            positiveText;
	/**
	 * Only stored and returned here and never applied to the Dialog. Callers read it to decide
	 * their own behavior.
	 */
	private boolean           cancellable;
	private UpdateDialog.DialogListener listener;

	public boolean isCancellable()
	{
		return cancellable;
	}

	public void setCancellable(boolean cancellable)
	{
		this.cancellable = cancellable;
	}

	public UpdateDialog(Context context)
	{
		this.context = context;
	}

	/**
	 * Text set after this call is not shown, because values are copied into the views only here.
	 */
	public UpdateDialog builder()
	{
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout
				.update_dialog, null, false);

		View llContentView = view.findViewById(R.id.ll_content);
		// The content height is 340/360 of the screen width; on a 1080 px wide screen that is 1020
		// px.
		llContentView.getLayoutParams().height = ScreenUtils.getScreenWidth(context) * 340 / 360;

		View closeView = view.findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);

		titleView = view.findViewById(R.id.tv_title);
		if (!StringUtils.isEmpty(title))
		{
			titleView.setText(title);
		}

		msgView = view.findViewById(R.id.tv_msg);
		if (!StringUtils.isEmpty(msg))
		{
			msgView.setText(msg);
		}

		firmView = view.findViewById(R.id.tv_firm);
		if (!StringUtils.isEmpty(positiveText))
		{
			firmView.setText(positiveText);
		}
		firmView.setOnClickListener(this);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The width is the screen width minus 38 dp on each side. At density 2 on 1080 px, 38 dp
		// is 76 px, so 1080 - 152 = 928 px.
		params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 38.0f) * 2;
		dialog.getWindow().setAttributes(params);
		//使得点击对话框外部不消失对话框
		dialog.setCanceledOnTouchOutside(false);
		// Fires for every dismissal, including those from the close icon and the confirm button.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (listener != null)
				{
					listener.onDissmiss(UpdateDialog.this);
				}
			}
		});

		return this;
	}

	public UpdateDialog setOnDialogListener(UpdateDialog.DialogListener listener)
	{
		this.listener = listener;
		return this;
	}

	public UpdateDialog setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public UpdateDialog setMsg(String msg)
	{
		this.msg = msg;
		return this;
	}

	public UpdateDialog setPositiveText(String positiveText)
	{
		this.positiveText = positiveText;
		return this;
	}

	public void show()
	{
		// Guards keep repeated show or dismiss calls, or calls made before builder, from acting
		// twice or on null.
		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}

	public void dismiss()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

	public boolean isShowing()
	{
		return dialog != null && dialog.isShowing();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_close:
				dismiss();
				break;
			// The listener's onClick runs before dismiss, so it always precedes onDissmiss.
			case R.id.tv_firm:
				if (listener != null)
				{
					listener.onClick(this, v);
				}
				dismiss();
				break;
			default:
				break;
		}
	}

	public interface DialogListener
	{

		void onClick(UpdateDialog dialog, View view);

		void onDissmiss(UpdateDialog dialog);
	}

}
