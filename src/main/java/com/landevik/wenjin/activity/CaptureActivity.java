/*
 * Shows a cached screenshot over the whole screen and fades it out over half a second, then closes
 * itself, so the screen underneath is revealed gradually. A caller puts a bitmap into
 * MemCacheHelper under a key and passes that key through start2. onCreate looks the bitmap up by
 * that key, and if it is missing the activity closes at once without animating.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.MemCacheHelper;

/**
 * 日间/夜间切换的过渡页：盖上切换前的截屏（按 key 从内存缓存取），再让它淡出，露出切换后的界面
 */
public class CaptureActivity extends Activity {
	public static final String PARAM_MEM_CACHE_KEY = "PARAM_MEM_CACHE_KEY";
	private static final long FADE_DURATION = 500;

	public static void start2(Activity activity, String memCacheKey) {
		Intent starter = new Intent(activity, CaptureActivity.class);
		starter.putExtra(PARAM_MEM_CACHE_KEY, memCacheKey);
		// The new activity gets no window animation, so the screenshot appears at once. The
		// calling activity's exit uses alpha_animation instead.
		starter.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(starter);
		activity.overridePendingTransition(0, R.anim.alpha_animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		ImageView capture = (ImageView) findViewById(R.id.iv_capture);
		Bitmap bitmap = MemCacheHelper.getInstance().get(getIntent().getStringExtra(PARAM_MEM_CACHE_KEY));
		if (bitmap == null) {
			finish();
			return;
		}
		capture.setImageBitmap(bitmap);
		AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(FADE_DURATION);
		// Keeps the view at alpha 0 after the animation ends, so the screenshot does not snap back
		// to full opacity before finish takes effect.
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				// Suppresses the closing transition, so the activity disappears with no extra
				// animation.
				overridePendingTransition(0, 0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		capture.startAnimation(fadeOut);
	}
}
