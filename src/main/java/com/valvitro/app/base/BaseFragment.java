/*
 * Fragment counterpart of the base activity. It applies the forward transition through the host
 * activity, builds Retrofit services with the host as context, and keeps its own lazily created
 * progress HUD for loading, success and error messages. Subclasses must supply onCreateView.
 */
package com.valvitro.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.solnevio.core.RetrofitUtils;
import com.valvitro.app.R;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RxFragment {

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Needs the fragment to be attached, because getActivity() supplies the activity that owns
        // the transition.
        getActivity().overridePendingTransition(R.anim.slide_fade_in_right, R.anim.slide_fade_out_left);
    }

    /**
     * 创建API接口
     */
    public <T> T createApi(Class<T> cls) {
        // Same fixed base address as the activity version, with the host activity as context.
        return RetrofitUtils.createApi(getActivity(), "http://valvitro.example:9100/index.php/", cls);
    }

    /**
     * Separate from the host activity's HUD, so a fragment and its activity can each have their
     * own HUD.
     */
    private SVProgressHUD mSVProgressHUD;

    /**
     * 默认显示加载中
     */
    public void showLoading() {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(getActivity());
        }
        mSVProgressHUD.showWithStatus("加载中...");
        // Calls show() only when the HUD is not already visible, so a repeat call just updates the
        // text.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.show();
        }
    }

    public boolean isLoading() {
        return mSVProgressHUD == null ? false : mSVProgressHUD.isShowing();
    }

    /**
     * 默认显示提交成功
     */
    public void showSuccess() {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(getActivity());
        }
        mSVProgressHUD.showSuccessWithStatus("恭喜，提交成功！");
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.show();
        }
    }

    /**
     * 默认显示异常
     */
    public void showError() {
        showError("抱歉，加载失败");
    }

    public void showError(String message) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(getActivity());
        }
        mSVProgressHUD.showErrorWithStatus(message);
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.show();
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }

    /**
     * Redeclared as abstract, so every concrete subclass must build its own view.
     */
    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

}
