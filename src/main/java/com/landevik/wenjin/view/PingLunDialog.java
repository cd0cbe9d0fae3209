/*
 * Shows a full-width comment box at the bottom of the screen, whose send button submits the
 * trimmed text through CyanSdk to the topic given at construction. Each new instance replaces the
 * static mDialog used by the static show and keyboard helpers. For an Activity context a lifecycle
 * callback clears that reference when the Activity is destroyed.
 */
package com.landevik.wenjin.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.ToastFactory;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

/**
 * 写评论对话框：输入内容后发表到畅言话题topic_id，成功后回调PriorityListener刷新评论数。
 * 最近一次创建的对话框由静态方法显示。
 */
public class PingLunDialog extends Dialog {
	private static PingLunDialog mDialog;
	private EditText et_pinglun;
	private long topic_id;
	private PriorityListener mListener;

	public PingLunDialog(Context context, long topic_id, PriorityListener listener) {
		super(context);
		this.topic_id = topic_id;
		mListener = listener;
		// The no-title feature has to be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pinglun);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		et_pinglun = (EditText) findViewById(R.id.et_pinglun);
		findViewById(R.id.tv_pinglun_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.tv_pinglun_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		mDialog = this;
		// For a non-Activity context no callback is registered, so mDialog keeps this dialog until
		// another one is created.
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			final Application app = activity.getApplication();
			app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override public void onActivityCreated(Activity a, Bundle b) {}
				@Override public void onActivityStarted(Activity a) {}
				@Override public void onActivityResumed(Activity a) {}
				@Override public void onActivityPaused(Activity a) {}
				@Override public void onActivityStopped(Activity a) {}
				@Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
				@Override
				public void onActivityDestroyed(Activity a) {
					if (a != activity) {
						return;
					}
					// The reference is cleared only if no newer dialog has replaced this one; the
					// callback then unregisters itself, so this cleanup runs once.
					if (mDialog == PingLunDialog.this) {
						mDialog = null;
					}
					app.unregisterActivityLifecycleCallbacks(this);
				}
			});
		}
	}

	/** 发表评论 */
	private void send() {
		String content = et_pinglun.getText().toString().trim();
		// Blank or whitespace-only input shows a toast and sends nothing.
		if (content.isEmpty()) {
			ToastFactory.getToast(getContext(), "评论内容不能为空").show();
			return;
		}
		CyanSdk.getInstance(getContext()).submitComment(topic_id, content, new CyanRequestListener<SubmitResp>() {
			@Override
			public void onRequestSucceeded(SubmitResp resp) {
				ToastFactory.getToast(getContext(), "评论成功").show();
				dismiss();
				if (mListener != null) {
					mListener.refreshPriority();
				}
			}

			@Override
			public void onRequestFailed(CyanException e) {
				// On failure the dialog stays open with the text kept, so the user can send again.
				ToastFactory.getToast(getContext(), "评论失败").show();
			}
		});
	}

	/** 显示最近创建的评论对话框 */
	public static void showChangeDialog() {
		// Does nothing if no dialog was created or its Activity has been destroyed.
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/** 稍后弹出输入法，等对话框显示出来 */
	public static void popupInputMethodWindow() {
		if (mDialog == null) {
			return;
		}
		final EditText editText = mDialog.et_pinglun;
		// new Handler() binds to the calling thread's Looper, so call this from the main thread;
		// the EditText is captured now, not when the task runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 200);
	}

	/**
	 * 评论发表成功后的回调
	 */
	public interface PriorityListener {
		void refreshPriority();
	}
}
