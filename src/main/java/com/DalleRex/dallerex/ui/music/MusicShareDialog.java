/*
 * Shows a share sheet for one audio item and turns each tap into an action. There is a close
 * button, two entries that send a web-page link to WeChat through the application-wide wxApi, and
 * one entry that dismisses the sheet and opens CommentPopup with the same item data. The item's
 * fields are captured in the constructor and read only when a button is tapped. onCreate must
 * inflate the layout before initViews looks up and wires the buttons. shareToWeChat builds and
 * sends the message on a background thread, after compressBitmap has shrunk the cover image.
 */
package com.DalleRex.dallerex.ui.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class MusicShareDialog extends Dialog implements View.OnClickListener {
	private TextView closeButton;
	private LinearLayout friendLayout;
	private LinearLayout moreLayout;
	private Context context;
	String imageUrl;
	String shareTitle;
	String shareDescription;
	String linkUrl;
	String sourceId;
	/**
	 * This flag can only switch the friendzoneLayout entry to visible; false leaves whatever
	 * visibility the layout declares.
	 */
	boolean showMoreEntry = false;

	public MusicShareDialog(Context context, int themeResId, String imageUrl, String shareTitle, String shareDescription, String linkUrl, String sourceId, String psId, boolean showMoreEntry) {
		super(context, themeResId);
		this.context = context;
		this.imageUrl = imageUrl;
		this.shareTitle = shareTitle;
		this.shareDescription = shareDescription;
		this.linkUrl = linkUrl;
		this.sourceId = sourceId;
		this.showMoreEntry = showMoreEntry;
	}

	/**
	 * Re-encodes as JPEG at falling quality until the bytes fit within maxKb kilobytes: 100 first,
	 * then 100 again, then 90, 80 and so on. It stops at the first fit or after quality 20, so the
	 * result can still exceed the limit. For maxKb 32 the limit is 32 × 1024 = 32768 bytes.
	 */
	public static byte[] compressBitmap(Bitmap image, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		while (baos.toByteArray().length > maxKb * 1024) {
			if (options != 10) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 10;
			} else {
				break;
			}
		}
		return baos.toByteArray();
	}

	private void initViews() {
		closeButton = (TextView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		friendLayout = (LinearLayout) findViewById(R.id.friendLayout);
		friendLayout.setOnClickListener(this);


		moreLayout = (LinearLayout) findViewById(R.id.moreLayout);
		moreLayout.setOnClickListener(this);

		// From here on, moreLayout refers to the friendzoneLayout view, while the R.id.moreLayout
		// view keeps the listener set just above.
		moreLayout = (LinearLayout) findViewById(R.id.friendzoneLayout);
		moreLayout.setOnClickListener(this);
		if (showMoreEntry) {
			moreLayout.setVisibility(View.VISIBLE);
		}

		setCanceledOnTouchOutside(true);
	}

	/**
	 * Returns at once with a toast when WeChat is not installed. Otherwise the download and send
	 * run on a new thread, and the dialog is dismissed without waiting for them.
	 */
	private void shareToWeChat(final String type) {
		if (!MyApplication.wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您当前未安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The network download happens here, off the main thread; an IOException ends
					// the thread without sending anything.
					Bitmap image = BitmapUtils.decodeUrl(new java.net.URL(imageUrl));
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = linkUrl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "【医美FM】" + shareTitle;
					msg.description = shareDescription;
					// A failed decode leaves the message without a thumbnail rather than stopping
					// the share.
					if (image != null) {
						msg.thumbData = compressBitmap(image, 32);
					}
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// Any type other than "friend" (onClick passes "moment") posts to the
					// timeline.
					if (type.equals("friend")) {
						req.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					int dType = 2;
					if (type.equals("friend")) {
						dType = 1;
					}

					// The transaction string carries the "voice" tag, 1 for a chat or 2 for the
					// timeline, and sourceId; for example, "voice,1,42" is a chat share of item
					// 42.
					String shareData = "voice," + dType + "," + sourceId;
					req.transaction = shareData;
					req.message = msg;
					MyApplication.wxApi.sendReq(req);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				this.dismiss();
				break;
			case R.id.friendLayout:
				shareToWeChat("friend");
				break;
			case R.id.moreLayout:
				shareToWeChat("moment");
				break;
			case R.id.friendzoneLayout:
				this.dismiss();
				// The cast needs the dialog to have been built with an Activity context. The sheet
				// is dismissed first so the popup does not sit under it.
				CommentPopup.showWithNote((Activity) context, R.id.fragmentContainer, imageUrl, "【医美FM】" + shareTitle, shareDescription, "12", sourceId, null, linkUrl);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_speech_share);
		initViews();
	}
}
