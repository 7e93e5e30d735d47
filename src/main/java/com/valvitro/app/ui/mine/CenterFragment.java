/*
 * Shows the current user's avatar, name and a set of rows, read from ClientUserManager, and each
 * row click opens another screen. Teachers see a different state: the show row and its divider are
 * hidden, the signature block is shown, and the specialty row becomes a personal space entry. The
 * fragment registers with EventBus when its view is created and unregisters when the view is
 * destroyed, so an EditUserEvent repaints the header only while views are bound.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseFragment;
import com.valvitro.app.event.EditUserEvent;
import com.valvitro.app.utils.FrescoUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

public class CenterFragment extends BaseFragment {


    @Bind(R.id.im_center_user_icon)
    SimpleDraweeView mImCenterUserIcon;
    @Bind(R.id.tv_center_user_name)
    TextView mTvCenterUserName;
    @Bind(R.id.rl_name_lay)
    PercentRelativeLayout mRlNameLay;
    @Bind(R.id.tv_center_school)
    TextView mTvCenterSchool;
    @Bind(R.id.tv_center_specialty)
    TextView mTvCenterSpecialty;
    @Bind(R.id.tv_center_collection)
    TextView mTvCenterCollection;
    @Bind(R.id.tv_center_setting)
    TextView mTvCenterSetting;
    @Bind(R.id.user_signed)
    TextView mUserSigned;
    @Bind(R.id.user_signed_layout)
    RelativeLayout mUserSignedLayout;
    @Bind(R.id.tv_center_show)
    TextView mTvCenterShow;
    @Bind(R.id.item_line1)
    View mItemLine1;

    public CenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        // Binding before the view is returned lets onViewCreated and initView use the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, tying event delivery to the lifetime of the
        // bound views.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Called from onViewCreated and again for each EditUserEvent, so it reads the current user
        // afresh every time.
        String headImage = ClientUserManager.getUser().getHeadImg();
        // fall back to the bundled default avatar resource
        FrescoUtils.showUserHeadThumb(getContext(), Uri.parse(TextUtils.isEmpty(headImage) ? "res:///" + R.drawable.ic_default_avatar : headImage), mImCenterUserIcon);
        mTvCenterUserName.setText(ClientUserManager.getUser().getName());
        // Only the teacher branch changes visibility and the specialty row; for other users the
        // views keep the state the layout inflated.
        if (ClientUserManager.isTeacher()) {
            mTvCenterShow.setVisibility(View.GONE);
            mItemLine1.setVisibility(View.GONE);
            mUserSignedLayout.setVisibility(View.VISIBLE);
            mUserSigned.setText(ClientUserManager.getUser().getContent());
            mTvCenterSpecialty.setText(R.string.personal_space);
            mTvCenterSpecialty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_space, 0, R.drawable.icon_arrow, 0);
        }
    }

    @OnClick(R.id.rl_name_lay)
    void linkUserInfo() {
        startActivity(new Intent(getActivity(),UserInfoActivity.class));
    }

    @OnClick(R.id.tv_center_school)
    void linkSchool() {
        // The same row opens a different school screen by role, as linkSpecialty does below.
        startActivity(new Intent(getActivity(), ClientUserManager.isTeacher() ? SchoolByTeacherActivity.class : SchoolByStudentsActivity.class));
    }
    @OnClick(R.id.tv_center_show)
    void linkShowCount() {
        startActivity(new Intent(getActivity(), SeeActivity.class));
    }
    @OnClick(R.id.tv_center_setting)
    void linkSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }
    @OnClick(R.id.tv_center_collection)
    void linkCollection() {
        startActivity(new Intent(getActivity(), CollectionActivity.class));
    }
    @OnClick(R.id.tv_center_specialty)
    void linkSpecialty() {
        startActivity(new Intent(getActivity(), ClientUserManager.isTeacher()?SpaceActivity.class:SpecialtyActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus calls this on the main thread for each posted EditUserEvent while the fragment is
     * registered, so it can redraw the header directly.
     */
    public void onEventMainThread(EditUserEvent userEvent) {
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled first, then the fragment stops receiving events; both happen on the
        // main thread, so no event is handled in between.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
