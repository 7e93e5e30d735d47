/*
 * Builds a contacts header screen from header_contanct_list. The layout_gk entry opens
 * SimpleContactsActivity. The four layout_empty entries share one listener that only shows a short
 * toast saying the feature is not available yet. All the wiring happens in onCreateView using
 * findViewById, and onViewCreated does nothing.
 */
package com.valvitro.app.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseFragment;

public class ContanctsFragmentForStudent extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.header_contanct_list, container, false);
		ButterKnife.bind(this, view);

		LinearLayout layoutempty4 = (LinearLayout) view.findViewById(R.id.layout_empty4);
		LinearLayout layoutempty3 = (LinearLayout) view.findViewById(R.id.layout_empty3);
		LinearLayout layoutempty2 = (LinearLayout) view.findViewById(R.id.layout_empty2);
		LinearLayout layoutempty1 = (LinearLayout) view.findViewById(R.id.layout_empty1);
		LinearLayout layoutgk = (LinearLayout) view.findViewById(R.id.layout_gk);
		// One listener instance is shared by all four empty entries, so a change to it affects
		// every one of them.
		OnClickListener emptyListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "该功能暂时未开通，敬请期待", Toast.LENGTH_SHORT).show();

			}
		};
		layoutgk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),SimpleContactsActivity.class));
			}
		});
		layoutempty1.setOnClickListener(emptyListener);
		layoutempty2.setOnClickListener(emptyListener);
		layoutempty3.setOnClickListener(emptyListener);
		layoutempty4.setOnClickListener(emptyListener);
		return view;
	}

	/**
	 * Empty, and the BaseFragment version is not called, so no further setup runs once the view
	 * exists.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}
}
