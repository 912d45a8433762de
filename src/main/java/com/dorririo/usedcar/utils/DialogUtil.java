/*
 * Builds the app's standard prompts on a few shared dialog classes. Each method fills in fixed
 * Chinese titles, texts and button labels and attaches the caller's listener where one is taken.
 * It then shows the dialog and returns it, so the caller can keep or dismiss it. The two
 * showInitFailureDialog overloads mean different things: the one with a listener reports a network
 * failure, and the one without reports a GPS failure.
 */
package com.dorririo.usedcar.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorririo.util.dialog.AloneTextDialog;
import com.dorririo.util.dialog.TextCommitDialog;
import com.dorririo.util.dialog.TextDialog;

public class DialogUtil {

	/**
	 * 是否涂抹的弹出框
	 */
	public static Dialog showTextDialog(Context context,AloneTextDialog.AloneTextListener dialogListener){
		final AloneTextDialog dialog = new AloneTextDialog(context);
		dialog.setContent("是否需要涂抹");
		dialog.setCancel("不需要");
		dialog.setCommit("涂抹");
		dialog.setListener(dialogListener);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 专属二手车返回弹出框
	 */
	public static Dialog showBackDialog(Context context,TextDialog.TextDialogListener dialogListener){
		final TextDialog dialog = new TextDialog(context);
		dialog.setTitle("退出专属二手车");
		dialog.setContent("确定退出专属二手车吗？");
		dialog.setTextDialogListener(dialogListener);
		dialog.show();
		return dialog;
	}
	

	/**
	 * 设置封面的弹出框
	 */
	public static Dialog showCoverDialog(Context context,AloneTextDialog.AloneTextListener dialogListener){
		// No button labels are set here, so the dialog keeps its own defaults, unlike the smear
		// prompt above.
		final AloneTextDialog dialog = new AloneTextDialog(context);
		dialog.setContent("将这张图片设为封面");
		dialog.setListener(dialogListener);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 出价成功对话框
	 */
	public static Dialog showPutDialog(Context context){
		// There is no listener: the dialog only tells the user that the bid went through.
		final TextCommitDialog dialog = new TextCommitDialog(context);
		dialog.setTitle("出价成功！");
		dialog.setContent("我们会尽快和车主协商，给您回复");
		dialog.show();
		return dialog;
	}
	
	
	/**
	 * 初始化失败
	 * @param context
	 * @return
	 */
	public static Dialog showInitFailureDialog(Context context,TextDialog.TextDialogListener dialogListener){
		final TextDialog dialog = new TextDialog(context);
		dialog.setTitle("网络连接失败！");
		dialog.setContent("网络连接失败,请重启程序");
		dialog.setTextDialogListener(dialogListener);
		dialog.show();
		return dialog;
	}

	/**
	 * GPS失败
	 * @param context
	 * @return
	 */
	public static Dialog showInitFailureDialog(Context context){
		// This overload has the same name as the network-failure dialog; leaving out the listener
		// selects it, giving the GPS message with no content line.
		final TextCommitDialog dialog = new TextCommitDialog(context);
		dialog.setTitle("GPS定位失败！");
		dialog.show();
		return dialog;
	}
	
	/**
	 * 拨打电话对话框
	 * @param context
	 * @return
	 */
	public static Dialog showTakePhoneDialog(final Context context,String title,final String phone){
		final TextDialog dialog = new TextDialog(context);
		dialog.setTitle(title);
		dialog.setContent(phone);
		dialog.setCommit("拨打");
		dialog.setTextDialogListener(new TextDialog.TextDialogListener() {
			
			@Override
			public void onCommit() {
				// ACTION_CALL places the call at once instead of opening the dialer, which on
				// Android needs the CALL_PHONE permission; the number is appended to the tel:
				// scheme exactly as given.
				Intent dialIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ phone));
				context.startActivity(dialIntent);
			}
			
			@Override
			public void onCancel() {
				
			}
		});
		
		dialog.show();
		return dialog;
	}
	
	/**
	 * 删除现有列表的对话框提示
	 * @param context
	 * @return
	 */
	public static Dialog showDeleteTipDialog(Context context,String content,AloneTextDialog.AloneTextListener dialogListener) {
		// The content is supplied by the caller, so one dialog serves deletion prompts for any
		// list.
		AloneTextDialog dialog = new AloneTextDialog(context);
		dialog.setContent(content);
		dialog.setListener(dialogListener);
		dialog.show();
		return dialog;
	}
}
