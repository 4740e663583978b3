/*
 * Fragment that asks the server for the logged-in user's financial planner status, then loads a
 * product page whose URL carries the user's fpId and that status. Its WebViewClient intercepts
 * in-page links. A close marker finishes the host activity, and mailto, geo and tel links are
 * handed to system apps. Two share markers open a share dialog with a title, content and link
 * parsed from the URL, and document links start a download. The share dialog is kept in a static
 * field and dismissed when the fragment is destroyed.
 */
package com.dordano.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.main.MoreFragment;
import com.dordano.app.res.QueryUserFinancialPlannerStatusRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.FileUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewYouXuanActivity extends BaseFragment {

    private ProgressWebView webview_test_view;

    /**
     * Built only after a successful status query; it stays empty otherwise.
     */
    private String loadUrl = "";
    private String title = "";
    public static final String WEB_SHARE_TAG = "web_share";
    /**
     * Static, so it is shared by all instances; onDestroy dismisses it and clears the reference.
     */
    public static ShareDialog mDialog;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated view is returned again instead of inflating a second copy.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_webview_work_plat, container, false);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        webview_test_view = (ProgressWebView) view.findViewById(R.id.webview_test_view);
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        webview_test_view = (ProgressWebView) view.findViewById(R.id.webview_test_view);


        // Page loading waits on this asynchronous status query, so nothing is shown until the
        // query succeeds.
        getServerData();

    }

    /**
     * 查询理财师认证状态后加载页面
     */
    private void getServerData() {
        final User user = UserManageUtil.getLoginUser(getActivity());
        // The dialog stays up for the whole request and is dismissed in dataFinish, which is the
        // one callback that both the success and the failure path reach.
        final WaitDialog waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
         waitDialog.show();
        MyAPI.queryUserFinancialPlannerStatus(user.getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                // The server result is decrypted and parsed, and its authFinancialPlanner value
                // becomes the status parameter of the page URL.
                QueryUserFinancialPlannerStatusRes mAdultstatusBean = ServerDataDeal.decryptDataAndDeal(
                        getActivity(), result, QueryUserFinancialPlannerStatusRes.class);
                loadUrl= "https://portal.example/product/index.html?"+"fpId="+user.getFpId()+"&"+"status="+
                        mAdultstatusBean.getResultData().getAuthFinancialPlanner();
                 LogUtil.log(LogUtil.TAG, WebViewYouXuanActivity.this + " 要加载的url " + loadUrl);

                webview_test_view.loadUrl(loadUrl);

            }

            @Override
            public void dataFailuer(int error, String message) {
                // A failure is only logged, and the WebView stays empty.
                LogUtil.log(LogUtil.TAG, MoreFragment.class + " queryUserFinancialPlannerStatus  接口出错，， " + error + message);
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }
        });
    }


    //////////////////////////WebView相关代码
    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewYouXuanActivity.this + " 点击时的url  " + url);

            // Every branch returns true, so the WebView skips the URL, except the final download
            // branch, which returns false.
            if (url.contains("closeLicaiShiPage")) {
                getActivity().finish();
                return true;
            } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                    || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                // If no app can handle the link, the exception is printed and the URL is still
                // consumed.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("shareThis")) {
                // 从url中截取分享的标题、内容和链接
                String s = url;
                String title = "";
                String content = "";
                String shareUrl = "";


                try {
                    // Expects title=...&content=...&link=... with link last, since the link piece
                    // runs to the end of the URL. The replace calls remove the key text from each
                    // piece.
                    String sub1 = StringUtils.subBetween("title=", "&content=", s).replace("title=", "");

                    String sub2 = StringUtils.subBetween("content=", "&link", s).replace("content=", "");

                    String sub3 = StringUtils.subFrom("link=", url.length(), s).replace("link=", "");


                    // Values are decoded as UTF-8, so %20 becomes a space. If decoding throws, the
                    // fields not yet assigned stay empty and the dialog still opens with them.
                    title = URLDecoder.decode(sub1, "UTF-8");
                    content = URLDecoder.decode(sub2, "UTF-8");
                    shareUrl = URLDecoder.decode(sub3, "UTF-8");


                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }


                LogUtil.log(LogUtil.TAG, WebViewYouXuanActivity.this +" title :  "+ title +"content ： "+ content+" shareUrl:" + shareUrl);
                mDialog = new ShareDialog(getActivity(), getActivity());


                mDialog.setShareContent(title, content, shareUrl, "http://share-images.example/fenxiang.png");
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();

                return true;
            } else if (url.contains("limitShare")) {
                // 从url中截取分享的标题、内容和链接
                String s = url;
                // This parsing matches the shareThis branch; the only difference is the share
                // limit set on the dialog.
                String title = "";
                String content = "";
                String shareUrl = "";


                try {
                    String sub1 = StringUtils.subBetween("title=", "&content=", s).replace("title=", "");

                    String sub2 = StringUtils.subBetween("content=", "&link", s).replace("content=", "");

                    String sub3 = StringUtils.subFrom("link=", url.length(), s).replace("link=", "");


                    title = URLDecoder.decode(sub1, "UTF-8");
                    content = URLDecoder.decode(sub2, "UTF-8");
                    shareUrl = URLDecoder.decode(sub3, "UTF-8");


                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                LogUtil.log(LogUtil.TAG, WebViewYouXuanActivity.this +" title :  "+ title +"content ： "+ content+" shareUrl:" + shareUrl);
                mDialog = new ShareDialog(getActivity(), getActivity());
                mDialog.setShareContent(title, content, shareUrl, "http://share-images.example/fenxiang.png");
                // Applies SHARE_LIMIT_WEIXIN. Because shareThis is tested first, a URL containing
                // both markers gets the unlimited dialog.
                mDialog.setShareLimit(ShareDialog.SHARE_LIMIT_WEIXIN);
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();


                return true;
            } else {
                // 检查是否是其他文件，文件都是下载功能
                String tempType = StringUtils.substringByLength(url.length() - 4, 4, url);

                // The last four characters of the URL are logged; four-letter extensions are matched on the whole URL.
                LogUtil.log(LogUtil.TAG, WebViewYouXuanActivity.this + "  截出来的 Stri   " + tempType);

                // For example, "a.pdf" yields ".pdf" and matches, while "b.docx" yields "docx" and
                // matches only through endsWith. A URL with anything after the extension matches
                // neither.
                if (tempType.equals(".pdf") ||
                        tempType.equals(".doc") || url.endsWith(".docx") ||
                        tempType.equals(".ppt") || url.endsWith(".pptx") ||
                        tempType.equals(".xls") || url.endsWith(".xlsx")) {

                    ToastUtils.showLongToast(getActivity(), "文件正在下载，请稍等");
                    FileUtil mFileUtil = new FileUtil(getActivity());
                    mFileUtil.downloadFile(url);
                }

                // Returns false even after a download starts, so the WebView also goes on to load
                // the URL.
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

    };

    @Override
    public void onDestroy() {
        // Also clears the static reference so the dialog is not kept after this fragment is gone.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

}
