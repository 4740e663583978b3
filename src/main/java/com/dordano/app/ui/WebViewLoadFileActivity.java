/*
 * Shows a file from the address in the URL extra: a .pdf goes through MyFileUtil and is rendered
 * in the PDF view, while a .png or .jpg is shown in the image view. The title comes from the part
 * of the address after the MATCH_STR extra. The title-bar share icon opens a dialog that shares
 * the PDF as a link or shares the image itself. PDF loading waits on the storage permission, so it
 * runs either at once in initView or later from onRequestPermissionsResult.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.MyFileUtil;
import com.dordano.app.utils.ShareUtils;
import com.dordano.app.views.MyShareDialog;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.joanzapata.pdfview.PDFView;
import com.umeng.socialize.bean.SHARE_MEDIA;


import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * PDF 文件显示页面
 */

public class WebViewLoadFileActivity extends BaseActivity {
	public static final String URL = "URL";
	public static final String MATCH_STR = "MATCH_STR";
	@BindView(id = R.id.pdf_view)
	private PDFView pdfView;
	@BindView(id = R.id.view_empty)
	private EmptyLayout view_empty;
	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	/**
	 * Created in initView; its listener receives a local path once loading finishes.
	 */
	private MyFileUtil fileUtil;
	private String url;
	private MyShareDialog dialog_share;
	@BindView(id = R.id.iv_img)
	private ImageView iv_img;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_webview_load_file);
	}

	protected void initView() {
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleBarMenuImg(R.drawable.share_icon);
		view_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is only built when a URL was passed, so with no URL the share icon
				// does nothing.
				if (dialog_share != null) {
					if (!dialog_share.isShowing()) {
						dialog_share.show();
					}
				}

			}
		});
		fileUtil = new MyFileUtil(this, new MyFileUtil.onLoadFinishedListener() {

			@Override
			public void onLoadFinished(String localPath) {
				view_empty.setVisibility(View.GONE);
				// The empty layout is hidden even when no path comes back; only a non-empty path
				// is rendered.
				if (!StringUtils.isEmpty(localPath)) {
					File file = new File(localPath);
					pdfView.fromFile(file).load();
				}

			}
		});
		url = getIntent().getStringExtra(URL);
		String matchStr = getIntent().getStringExtra(MATCH_STR);
		if (!StringUtils.isEmpty(url)) {
			String subTitle = url;
			// Skips the match string plus one separator character: url ".../doc/report%20a.pdf"
			// with matchStr "doc" gives "report%20a.pdf", which decodes to "report a.pdf".
			subTitle = subTitle.substring(subTitle.indexOf(matchStr)
					+ matchStr.length() + 1);
			try {
				subTitle = URLDecoder.decode(subTitle, "utf-8");
				view_title.setTitleStr(subTitle);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (url.contains(".pdf")) {
				// If permission is already held, the file loads now; otherwise it loads from
				// onRequestPermissionsResult.
				if (checkReadPermission(
						"android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_WRITE_PERMISSION)) {
					fileUtil.showFileForWebView(url);
				}
				iv_img.setVisibility(View.GONE);
			} else if (url.contains(".png") || url.contains(".jpg")) {
				view_empty.setVisibility(View.GONE);
				pdfView.setVisibility(View.GONE);
				ImageLoaderHelper.displayImageWithDefault(url, iv_img,
						R.drawable.img_default_690x290);
			}
			// Copy for the anonymous listener; it holds the decoded title, or the raw substring if
			// decoding threw.
			final String finalTitle = subTitle;
			dialog_share = new MyShareDialog(WebViewLoadFileActivity.this,
					R.style.photoDialog, new MyShareDialog.onMyClickListener() {

						@Override
						public void setMyOnClickListener(View view,
								SHARE_MEDIA plat) {

							if (url.contains(".pdf")) {
								ShareUtils.shareUrl(WebViewLoadFileActivity.this,
										plat, url, finalTitle,
										getString(R.string.share_content),
										"http://assets.example/fenxiang.png");
							} else if (url.contains(".png")
									|| url.contains(".jpg")) {
								ShareUtils.shareImage(WebViewLoadFileActivity.this,
										plat, url);
							}

						}
					});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
		case REQUEST_WRITE_PERMISSION:
			// A first grant result other than 0 (PERMISSION_GRANTED) means denied, so the page
			// closes; an empty permissions array, as on a cancelled request, falls to the else
			// branch and tries loading.
			if (permissions.length != 0 && grantResults[0] != 0) {
				ToastUtils.showLongToast(this, "请允许存储权限后再试");
				finish();
			} else {
				fileUtil.showFileForWebView(url);
			}
		default:
			break;
		}
	}
}
