package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dordano.app.base.BaseActivity;
import com.dordano.app.domian.SimpleBackPage;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

/**
 * 通用的「标题栏 + 一个 Fragment」页面。extras 的 BUNDLE_KEY_PAGE 是 SimpleBackPage 的 value，
 * 按它找到 Fragment 类放进来；BUNDLE_KEY_ARGS（可选）作为该 Fragment 的参数。
 * 标题栏是静态的 aty_simpleback_title，里面的 Fragment（如 GoGaoGongYinShangFragment）自己设置标题和菜单。
 */
public class SimpleBackActivity extends BaseActivity {

    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    /** 本页的标题栏，供所承载的 Fragment 设置标题 / 右上角按钮 */
    public static TitleBarView aty_simpleback_title;

    private FrameLayout container;

    @Override
    public void setRootView() {
        super.setRootView();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        aty_simpleback_title = new TitleBarView(this);
        root.addView(aty_simpleback_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void initView() {
        super.initView();
        aty_simpleback_title.setTitleBackFinshActivity(this);
        // 重建时 FragmentManager 会自己恢复 Fragment
        if (getSupportFragmentManager().findFragmentById(container.getId()) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        int pageValue = extras == null ? -1 : extras.getInt(BUNDLE_KEY_PAGE, -1);
        SimpleBackPage page = SimpleBackPage.getPageByValue(pageValue);
        if (page == null) {
            LogUtil.log(LogUtil.TAG, SimpleBackActivity.class + " 没有这个页面 " + pageValue);
            finish();
            return;
        }
        try {
            Fragment fragment = (Fragment) page.getClazz().newInstance();
            Bundle args = extras.getBundle(BUNDLE_KEY_ARGS);
            if (args != null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment, page.name())
                    .commit();
        } catch (InstantiationException e) {
            throw new IllegalStateException("无法创建页面 " + page.getClazz(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("无法创建页面 " + page.getClazz(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 只在仍指向本页的标题栏时清掉，避免持有已销毁的页面
        if (aty_simpleback_title != null && aty_simpleback_title.getContext() == this) {
            aty_simpleback_title = null;
        }
    }
}
