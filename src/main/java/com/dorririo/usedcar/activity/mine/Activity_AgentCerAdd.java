/*
 * Lets a member view and submit a dealer certification made of a name, a license number and an
 * uploaded license image. On start it reads the state from the "State" extra and fetches the saved
 * record to prefill the form. It also sets which controls are enabled for that state. A camera or
 * gallery image comes back through onActivityResult. A Handler-driven chain then compresses the
 * file off the main thread, uploads it through QiniuUtil and keeps the returned URL in
 * businessImageUrl. Submission sends that URL with the typed fields and finishes with RESULT_OK on
 * success.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.utils.QiniuUtil;
import com.dorririo.usedcar.utils.SystemImageUtil;
import com.dorririo.usedcar.view.View_AgentCerAdd;
import com.dorririo.usedcar.webinterface.TMemberAgentCerAdd;
import com.dorririo.usedcar.webinterface.TuMemberAgentCerInfoGet;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentCer;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentCerInfoGet;
import com.dorririo.util.MMThemeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Activity_AgentCerAdd extends Activity_Base implements View.OnClickListener
{
	private View_AgentCerAdd view_agentCerAdd;
	/**
	 * State 0 shows the submit button and editable fields. States 1, 3 and 4 hide the button, lock
	 * the fields and show a tip. Any other value changes nothing.
	 */
	private Integer agentState;
	/**
	 * Set by the first tap on the title's right text; the next tap submits.
	 */
	private boolean isUpdate = false;
	/**
	 * Path of the image being processed. Compression replaces it with the compressed file's path,
	 * or with null if it fails.
	 */
	private String imagePath;
	/**
	 * Remote URL of the license image, taken from the saved record or from a finished upload.
	 * agentCerAdd refuses to submit while it is null.
	 */
	private String businessImageUrl;
	private Handler imageHandle;
	private Runnable imageRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		view_agentCerAdd = new View_AgentCerAdd(context);
		setContentView(view_agentCerAdd.getView());

		initVariable();
		setListener();
	}

	private void initVariable()
	{
		// Defaults to 0 when the extra is missing, which gives the editable layout.
		agentState = getIntent().getIntExtra("State", 0);
		// 初始化内容
		progressDialog.show("请稍候……");
		new TuMemberAgentCerInfoGet(new UsedCarAjaxCallBack(context)
		{

			@Override
			public void resultSuccess(String jsonStr)
			{
				super.resultSuccess(jsonStr);
				W_MemberAgentCerInfoGet w = TuMemberAgentCerInfoGet.getSuccessResult(jsonStr);
				initView(w.getMemberAgentCer());
			}

			@Override
			public void onEnd()
			{
				super.onEnd();
				progressDialog.dismiss();
			}
		}).post();

		// Applied now with no reason so the screen is set before the response arrives. initView
		// calls it again with the server's reject reason, which state 4 formats into its tip.
		initState(null);
		// Image pipeline driven by message codes. 10 shows the dialog, then 11 compresses on a
		// worker thread. 12, sent by aloneCompress once the file is written, closes the dialog,
		// then 13 uploads. 14, sent by aloneCompress when it fails, only closes the dialog. Dialog
		// and upload stay on this handler's thread, and compression stays off it.
		imageHandle = new Handler()
		{
			public void handleMessage(android.os.Message msg)
			{
				super.handleMessage(msg);
				if (msg.what == 10)
				{
					progressDialog.show("请稍候……");
					sendEmptyMessage(11);
				}

				if (msg.what == 11)
					new Thread(imageRunnable).start();

				if (msg.what == 12)
				{
					progressDialog.dismiss();
					sendEmptyMessage(13);
				}

				if (msg.what == 13)
				{
					uploadService();
				}

				if (msg.what == 14)
					progressDialog.dismiss();
			};
		};

		// Runs on the worker thread started by message 11, and its return value overwrites
		// imagePath.
		imageRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				imagePath = aloneCompress(imagePath);
			}
		};
	}

	private void initState(String rejectReason)
	{
		if (agentState == 0)
		{
			view_agentCerAdd.getButton_sure().setVisibility(View.VISIBLE);
			view_agentCerAdd.getLayout_title().getRightText().setVisibility(View.GONE);
			initEnable(true);
		}
		else if (agentState == 1)
		{
			view_agentCerAdd.getButton_sure().setVisibility(View.GONE);
			view_agentCerAdd.getTextView_tip().setTextColor(getResources().getColor(R.color.main_blue));
			view_agentCerAdd.getTextView_tip().setText(getString(R.string.agentAl));
			initEnable(false);
		}
		else if (agentState == 3)
		{
			view_agentCerAdd.getButton_sure().setVisibility(View.GONE);
			view_agentCerAdd.getTextView_tip().setTextColor(getResources().getColor(R.color.main_blue));
			view_agentCerAdd.getTextView_tip().setText(getString(R.string.agentChecking));
			initEnable(false);
		}
		else if (agentState == 4)
		{
			view_agentCerAdd.getButton_sure().setVisibility(View.GONE);
			view_agentCerAdd.getTextView_tip().setTextColor(Color.RED);
			// String.format turns a null reason into the text "null".
			String str = String.format(getResources().getString(R.string.agentFail), rejectReason);
			view_agentCerAdd.getTextView_tip().setText(str);
			initEnable(false);
		}
	}

	private void initEnable(boolean isEnable)
	{
		view_agentCerAdd.getEditText_busiNick().setEnabled(isEnable);
		view_agentCerAdd.getEditText_busiNum().setEnabled(isEnable);
		view_agentCerAdd.getLl_busiUpload().setEnabled(isEnable);
	}

	private void initView(W_MemberAgentCer w_memberAgentCer)
	{
		view_agentCerAdd.getEditText_busiNick().setText(w_memberAgentCer.getAgentName());
		view_agentCerAdd.getEditText_busiNum().setText(w_memberAgentCer.getLicienseNumber());
		// A saved image path alone marks the license as uploaded. This lets a submit go through
		// without picking a new image.
		if (w_memberAgentCer.getLicienseImagePath() != null)
		{
			view_agentCerAdd.getTextView_busiTip().setText("已上传营业执照");
			App.finalBitmapHelper.display(view_agentCerAdd.getImageView_busiPic(), w_memberAgentCer.getLicienseImagePath());
			businessImageUrl = w_memberAgentCer.getLicienseImagePath();
		}
		initState(w_memberAgentCer.getRejectReason());
	}

	private void setListener()
	{
		view_agentCerAdd.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_agentCerAdd.getLayout_title().getRightText().setOnClickListener(this);
		view_agentCerAdd.getLl_busiUpload().setOnClickListener(this);
		view_agentCerAdd.getButton_sure().setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_leftBtn:
			finish();
			break;

		case R.id.title_rightTxt:
			// The first tap switches to editing and relabels the text. Only a second tap submits.
			if (isUpdate)
			{
				agentCerAdd();
			}
			else
			{
				isUpdate = true;
				view_agentCerAdd.getLayout_title().getRightText().setText("提交");
				initEnable(true);
			}
			break;

		case R.id.sure:
			agentCerAdd();
			break;

		case R.id.busiUpload:
			MMThemeUtil.showAlert(context, new String[] { "拍照", "从相册中选一张" }, new MMThemeUtil.OnMMClickedListener()
			{
				@Override
				public void onSelect(int position)
				{
					switch (position)
					{
					case 0:
						File image = new File(S_WebBaseInfo.temp);
						// Creates the parent folder of the capture file, found by cutting the path
						// at its last slash, before the camera writes there.
						File files = new File(image.getPath().substring(0, image.getPath().lastIndexOf("/")));
						if (!files.exists())
						{
							files.mkdirs();
						}
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
						// Request codes 11 (camera) and 12 (gallery) reach SystemImageUtil through
						// onActivityResult.
						startActivityForResult(intent, 11);
						break;
					case 1:
						Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, 12);
						break;
					}
				}
			});
			break;
		}
	}

	private void agentCerAdd()
	{
		String name = view_agentCerAdd.getEditText_busiNick().getText().toString();
		// The name is checked first, then the license URL. The license number is sent without any
		// check.
		if (name.equals(""))
		{
			Toast.makeText(context, "请输入车商名", Toast.LENGTH_SHORT).show();
		}
		else if (businessImageUrl == null)
		{
			Toast.makeText(context, "执照没有上传", Toast.LENGTH_SHORT).show();
		}
		else
		{
			new TMemberAgentCerAdd(new UsedCarAjaxCallBack(context)
			{
				public void resultSuccess(String jsonStr)
				{
					super.resultSuccess(jsonStr);
					Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				}
			}, businessImageUrl, view_agentCerAdd.getEditText_busiNum().getText().toString(), name).post();
		}
	}

	private void uploadService()
	{
		List<String> list = new ArrayList<String>();
		list.add(imagePath);
		QiniuUtil.UploadImage(context, list, new UFM_Image.ImageUploadListener()
		{
			@Override
			public void result(FileExtra file)
			{
				// Only now does the tip say uploaded. The preview comes from the compressed local
				// file, and the uploaded URL is kept for submission.
				view_agentCerAdd.getTextView_busiTip().setText("已上传营业执照");
				view_agentCerAdd.getImageView_busiPic().setImageBitmap(BitmapFactory.decodeFile(imagePath));
				businessImageUrl = file.getFileUrl();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// SystemImageUtil turns the result into a file path, which starts the pipeline with
		// message 10.
		SystemImageUtil.onImageResultHelp(context, requestCode, resultCode, data, new SystemImageUtil.ImageFromSystemListener()
		{
			@Override
			public void setBitmap(Bitmap bitmap, String fileAbsolutePath)
			{
				imagePath = fileAbsolutePath;
				imageHandle.sendEmptyMessage(10);
			}
		});
	}

	/**
	 * 单个压缩
	 * 
	 * @param filePath
	 */
	private String aloneCompress(String filePath)
	{
		String s = null;
		int per = 100;
		try
		{
			FileInputStream fis = new FileInputStream(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// The sample size from sampleSizeCall shrinks the decode. For example, 4 for a
			// 5000-pixel long side gives a 1250-pixel image.
			options.inSampleSize = sampleSizeCall(filePath);

			Bitmap image = BitmapFactory.decodeStream(fis, null, options);
			fis.close();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// Re-encodes until the JPEG is at most 200 KB. The first pass repeats quality 100,
			// then tries 90, 80 and so on, 10 lower each round.
			while (baos.toByteArray().length / 1024 > 200)
			{
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, per, baos);
				per = per - 10;
			}

			// The bitmap is freed once its bytes are in baos, before the file is written.
			if (image != null && !image.isRecycled())
			{
				image.recycle();
				System.gc();
			}

			// The current time in milliseconds makes each compression write a new file under
			// localImageRoot.
			s = S_WebBaseInfo.localImageRoot + "UC" + System.currentTimeMillis() + ".jpg";
			if (!new File(S_WebBaseInfo.localImageRoot).exists())
			{
				new File(S_WebBaseInfo.localImageRoot).mkdirs();
			}
			File file = new File(s);
			try (FileOutputStream fos = new FileOutputStream(file))
			{
				fos.write(baos.toByteArray());
				baos.close();
				fos.flush();
			}
			imagePath = s;
			// Sent after the stream has closed, so the upload reads a complete file.
			imageHandle.sendEmptyMessage(12);
		} catch (Exception e)
		{
			// On any failure 14 is sent instead of 12, so the dialog closes and no upload follows.
			e.printStackTrace();
			imageHandle.sendEmptyMessage(14);
		}
		return s;
	}

	/**
	 * 抽样校验
	 * 
	 * @param filePath
	 */
	private int sampleSizeCall(String filePath)
	{
		try
		{
			FileInputStream fis = new FileInputStream(filePath);
			// 获取图片的宽和高信息
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the dimensions are read here; the full decode happens in aloneCompress.
			options.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);

			// 校正图片(拍照旋转图像)
			int degree = SystemImageUtil.readPictureDegree(imagePath);
			if (degree != 0 && bitmap != null)
			{
				Matrix matrix = new Matrix();
				matrix.setTranslate(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
				matrix.preRotate(degree, bitmap.getWidth(), bitmap.getHeight());
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}

			fis.close();

			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			// The longer of the two sides.
			int maxSize = (imageHeight >= imageWidth) ? imageHeight : imageWidth;
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
			// Integer division: a 2000-pixel long side gives 1 and 3000 gives 2, and anything up
			// to 1080 also gives 1.
			if (maxSize > 1080)
			{
				return maxSize / 1080;
			}
			else
			{
				return 1;
			}
		} catch (Exception e)
		{
			// Any read failure falls back to 1, so the image is decoded at full size.
			e.printStackTrace();
		}
		return 1;
	}
}
