/*
 * Binds StatisticsActivity's pager and tab bar to views in the source view; unbind clears both
 * fields and only works once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalroto.yuesenkeji.R;

public class StatisticsActivity_ViewBinding implements Unbinder
{
	private StatisticsActivity target;

	public StatisticsActivity_ViewBinding(StatisticsActivity target,
			View source)
	{
		this.target = target;

		target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain,
				"field 'vpMain'", ViewPager.class);
		target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tabBottom,
				"field 'tabBottom'", CommonTabLayout.class);
	}

	@Override
	public void unbind()
	{
		StatisticsActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the target first makes any later unbind call throw.
		this.target = null;

		target.vpMain = null;
		target.tabBottom = null;
	}
}
