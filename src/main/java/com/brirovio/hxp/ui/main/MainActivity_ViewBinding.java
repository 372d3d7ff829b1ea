/*
 * Connects MainActivity's eight @BindView fields to views found by id under a root view, and sets
 * them all back to null on unbind.
 */
package com.brirovio.hxp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovio.hxp.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// With no root given, the window's decor view is searched, which holds the whole inflated
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if an id is missing or has the wrong view type. The quoted
		// field name appears in that error.
		target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
		target.rbIndex = Utils.findRequiredViewAsType(source, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
		target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
		target.rbSharing = Utils.findRequiredViewAsType(source, R.id.rb_sharing, "field 'rbSharing'", RadioButton.class);
		target.rbIntroduce = Utils.findRequiredViewAsType(source, R.id.rb_introduce, "field 'rbIntroduce'", RadioButton.class);
		target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
		target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
		target.imgSharing = Utils.findRequiredViewAsType(source, R.id.img_sharing, "field 'imgSharing'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flLayout = null;
		target.rbIndex = null;
		target.rbFind = null;
		target.rbSharing = null;
		target.rbIntroduce = null;
		target.rbPersonal = null;
		target.rgTab = null;
		target.imgSharing = null;
	}
}
