/*
 * Pages through three full-screen guide images in a ViewPager, and a tap on the last page leaves
 * the guide. instantiateItem builds each ImageView, tags it with its position, adds it to the
 * container and returns it as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmevan.develop.util.NetUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.WelcomeActivity;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;

public class WelcomeAdapter extends PagerAdapter {
    /**
     * 引导主题图片
     */
    int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private Context context;

    public WelcomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 把图片添加到ViewPager容器中
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(guideImages[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(position);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the last page reacts, which with three images is the view tagged 2. The
                // context must be the WelcomeActivity, since it is cast to one here. MainActivity
                // starts first, then the app version name is stored under welcome_version. The
                // activity then finishes, and the fade transition is set after finish.
                if ((int) v.getTag() == guideImages.length - 1) {
                    WelcomeActivity activity = (WelcomeActivity) context;
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    SharedPrefrencesUtils.putShardPreferenceValue("welcome_version", NetUtils.getAppVersionName(context));
                    activity.finish();// 关闭
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

}
