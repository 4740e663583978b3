package com.dordano.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordano.app.ui.PosterDetailActivity;
import com.dordano.app.ui.WebViewMessageActivity;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 打开产品相关的页面：产品详情网页、产品海报页。
 * 产品类型与 PosterDetailActivity 的 TYPE_* 一致：-1 保险、0 地产、1 移民、2 海外置业（股权）、3 海外置业（固收）、4 海外置业（浮息）。
 */
public class GotoDetailUtils {

    private static final String DETAIL_HOST = "http://share.example/detail/";

    /**
     * 产品详情：按类型打开对应的产品详情网页（areId=产品 id，带上所属公司 id），标题为产品名。
     * 类型不认识时提示暂无详情。
     */
    public static void gotoProductDetail(Activity activity, String type, String productId, String companyId, String title) {
        String page = detailPage(type);
        if (page == null) {
            ToastUtils.showLongToast(activity, "暂无该产品详情");
            return;
        }
        String url = DETAIL_HOST + page + "?areId=" + productId;
        if (companyId != null && companyId.length() > 0) {
            url += "&companyId=" + companyId;
        }
        Intent intent = new Intent(activity, WebViewMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WebViewMessageActivity.WEB_TITLE, title);
        bundle.putString(WebViewMessageActivity.WEB_URL, url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 产品海报页：标题 artName、类型、产品 id、供应商 id（sprID）、彩色海报图（colorFigure）。
     */
    public static void gotoProductPosterDetail(Activity activity, String artName, String type, String productId,
                                               String sprID, String colorFigure) {
        Intent intent = new Intent(activity, PosterDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PosterDetailActivity.TITLE, artName);
        bundle.putString(PosterDetailActivity.TYPE, type);
        bundle.putString(PosterDetailActivity.PRODUCT_ID, productId);
        bundle.putString(PosterDetailActivity.COMPANY_ID, sprID);
        bundle.putString(PosterDetailActivity.IMG_POSTER, colorFigure);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /** 类型对应的详情页文件名，不认识的类型返回 null */
    private static String detailPage(String type) {
        if (PosterDetailActivity.TYPE_PROPERTY.equals(type)) {
            return "estateDetail.html";
        } else if (PosterDetailActivity.TYPE_INSURANCE.equals(type)) {
            return "insuranceDetail.html";
        } else if (PosterDetailActivity.TYPE_IMMIGRANT.equals(type)) {
            return "immigrantDetail.html";
        } else if (PosterDetailActivity.TYPE_OVERSEAS_Float.equals(type)) {
            return "fixedDetail.html";
        } else if (PosterDetailActivity.TYPE_OVERSEAS_Sequestration.equals(type)) {
            return "stockDetail.html";
        } else if (PosterDetailActivity.TYPE_OVERSEAS_Stock_Rightn.equals(type)) {
            return "floatDetail.html";
        }
        return null;
    }
}
