/*
 * Wires MainTestActivity's view fields to views found by id in a layout, and clears them again on
 * unbind. A constructor looks up each required view under the given root and casts it to the
 * field's type. unbind nulls the stored target first, then every bound field, so a second unbind
 * call throws.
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

/**
 * MainTestActivity视图绑定器
 */
public class MainTestActivity_ViewBinding implements Unbinder {

    /**
     * Set only between binding and unbind; null marks the bindings as cleared.
     */
    private MainTestActivity target;

    @UiThread
    public MainTestActivity_ViewBinding(MainTestActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainTestActivity_ViewBinding(MainTestActivity target, View source) {

        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
        target.rbIndex = Utils.findRequiredViewAsType(source, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
        target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
        target.rbSharing = Utils.findRequiredViewAsType(source, R.id.rb_sharing, "field 'rbSharing'", RadioButton.class);
        target.rbIntroduce = Utils.findRequiredViewAsType(source, R.id.rb_introduce, "field 'rbIntroduce'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);

        target.imgSharing = Utils.findRequiredViewAsType(source, R.id.img_sharing, "field 'imgSharing'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        MainTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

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
