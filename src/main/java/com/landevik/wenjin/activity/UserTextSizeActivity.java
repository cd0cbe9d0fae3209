/*
 * Lets the user choose one of five text sizes, saved under the "wordSize" preference, and marks
 * the current choice with a check drawable on the right of its row. On start, getFontSize reads
 * the saved value and marks the matching row. Each tap then marks the tapped row, clears the other
 * four and saves the new value at once. Rows map to values as huge LARGEST, large LARGER, standard
 * NORMAL, small SMALLER, little SMALLEST.
 */
package com.landevik.wenjin.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.SharePreferences;

public class UserTextSizeActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_size_huge, tv_size_large, tv_size_small,
			tv_size_standard, tv_size_little, m_title;
	/**
	 * One drawable instance is moved between rows, so after any tap only one row shows it.
	 */
	private Drawable drawable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_text_size);

		m_title = (TextView) findViewById(R.id.tv_usual_activity_head);

		tv_size_huge = (TextView) findViewById(R.id.tv_size_huge);
		tv_size_huge.setOnClickListener(this);
		tv_size_large = (TextView) findViewById(R.id.tv_size_large);
		tv_size_large.setOnClickListener(this);
		tv_size_standard = (TextView) findViewById(R.id.tv_size_standard);
		tv_size_standard.setOnClickListener(this);
		tv_size_small = (TextView) findViewById(R.id.tv_size_small);
		tv_size_small.setOnClickListener(this);
		tv_size_little = (TextView) findViewById(R.id.tv_size_little);
		tv_size_little.setOnClickListener(this);
		drawable = getResources().getDrawable(R.drawable.selec);
		// setCompoundDrawables uses the drawable's current bounds, which start at zero size, so
		// without this the mark would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// Must run after the rows and the drawable are set up, since it uses both.
		getFontSize();

	}

	private void getFontSize() {
		// Defaults to "SMALLER" when nothing is saved, so a first visit marks the small row; a
		// saved value outside the five names marks no row.
		String fontsize = (String) SharePreferences.get(
				UserTextSizeActivity.this, "wordSize", "SMALLER");
		if ("LARGEST".equals(fontsize)) {

			tv_size_huge.setCompoundDrawables(null, null, drawable, null);

		} else if ("LARGER".equals(fontsize)) {

			tv_size_large.setCompoundDrawables(null, null, drawable, null);

		} else if ("NORMAL".equals(fontsize)) {

			tv_size_standard
					.setCompoundDrawables(null, null, drawable, null);

		} else if ("SMALLER".equals(fontsize)) {

			tv_size_small.setCompoundDrawables(null, null, drawable, null);

		} else if ("SMALLEST".equals(fontsize)) {

			tv_size_little.setCompoundDrawables(null, null, drawable, null);

		}
	}

	public void backClick(View v) {
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Each case sets all five rows rather than only the old one, because the previous choice
		// is not tracked; for example, tapping standard while large is marked clears large and
		// saves "NORMAL", which getFontSize marks on the next visit.
		switch (v.getId()) {
		case R.id.tv_size_huge:
			tv_size_huge.setCompoundDrawables(null, null, drawable, null);
			tv_size_little.setCompoundDrawables(null, null, null, null);
			tv_size_large.setCompoundDrawables(null, null, null, null);
			tv_size_standard.setCompoundDrawables(null, null, null, null);
			tv_size_small.setCompoundDrawables(null, null, null, null);
			SharePreferences.set(UserTextSizeActivity.this, "wordSize",
					"LARGEST");

			break;
		case R.id.tv_size_large:
			tv_size_large.setCompoundDrawables(null, null, drawable, null);
			tv_size_little.setCompoundDrawables(null, null, null, null);
			tv_size_huge.setCompoundDrawables(null, null, null, null);
			tv_size_standard.setCompoundDrawables(null, null, null, null);
			tv_size_small.setCompoundDrawables(null, null, null, null);
			SharePreferences.set(UserTextSizeActivity.this, "wordSize",
					"LARGER");

			break;
		case R.id.tv_size_standard:
			tv_size_standard.setCompoundDrawables(null, null, drawable, null);
			tv_size_little.setCompoundDrawables(null, null, null, null);
			tv_size_large.setCompoundDrawables(null, null, null, null);
			tv_size_huge.setCompoundDrawables(null, null, null, null);
			tv_size_small.setCompoundDrawables(null, null, null, null);
			SharePreferences.set(UserTextSizeActivity.this, "wordSize",
					"NORMAL");
			break;
		case R.id.tv_size_small:
			tv_size_small.setCompoundDrawables(null, null, drawable, null);
			tv_size_little.setCompoundDrawables(null, null, null, null);
			tv_size_large.setCompoundDrawables(null, null, null, null);
			tv_size_standard.setCompoundDrawables(null, null, null, null);
			tv_size_huge.setCompoundDrawables(null, null, null, null);
			SharePreferences.set(UserTextSizeActivity.this, "wordSize",
					"SMALLER");
			break;
		case R.id.tv_size_little:
			tv_size_little.setCompoundDrawables(null, null, drawable, null);
			tv_size_huge.setCompoundDrawables(null, null, null, null);
			tv_size_large.setCompoundDrawables(null, null, null, null);
			tv_size_standard.setCompoundDrawables(null, null, null, null);
			tv_size_small.setCompoundDrawables(null, null, null, null);
			SharePreferences.set(UserTextSizeActivity.this, "wordSize",
					"SMALLEST");

			break;

		// Only the five rows register this listener, so other ids do nothing.
		default:
			break;
		}
	}

}
