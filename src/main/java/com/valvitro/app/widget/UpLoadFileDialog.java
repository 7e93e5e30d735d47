/*
 * Bottom-anchored sheet dialog with camera, photo and cancel buttons. The constructor caches the
 * default display so that onCreate can stretch the inflated layout to the screen width.
 * ButterKnife then fills the button fields, and only after that are click handlers attached. Each
 * handler dismisses the dialog first and then tells the optional ActionListener which button was
 * pressed.
 */
package com.valvitro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitro.app.R;

public class UpLoadFileDialog extends Dialog {


	private Context mContext;
	private Display display;


	public void setActionListener(ActionListener actionListener) {
		mActionListener = actionListener;
	}

	private ActionListener mActionListener;

	public UpLoadFileDialog(Context context) {
		super(context, R.style.ActionSheetDialogStyle);
		this.mContext = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_upload_file_dialog_layout, null);

		// Setting the minimum width to the display width makes the sheet span the whole screen.
		view.setMinimumWidth(display.getWidth());

		setContentView(view);

		// This must run before the setOnClickListener calls, because the button fields stay null
		// until they are bound.
		ButterKnife.bind(this);

		Window dialogWindow = getWindow();
		// Left and bottom gravity with x and y of 0 pins the window to the bottom-left corner.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		mBtnLinkCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is already dismissed when the listener runs, and with no listener set
				// a click only closes it.
				dismiss();
				if(mActionListener!=null){

					mActionListener.onCamera(UpLoadFileDialog.this);

				}
			}
		});
		mBtnLinkPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();

				if(mActionListener!=null){

					mActionListener.onPhoto(UpLoadFileDialog.this);

				}

			}
		});
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();

				if(mActionListener!=null){

					mActionListener.onCancel(UpLoadFileDialog.this);

				}

			}
		});

	}

	public interface ActionListener {
		void onCamera(UpLoadFileDialog dialog);

		void onPhoto(UpLoadFileDialog dialog);

		void onCancel(UpLoadFileDialog dialog);
	}

	/**
	 * These fields are package-private so that the generated binder can assign them.
	 */
	@Bind(R.id.btn_link_camera)
	Button mBtnLinkCamera;
	@Bind(R.id.btn_link_photo)
	Button mBtnLinkPhoto;
	@Bind(R.id.btn_cancel)
	Button mBtnCancel;

}
