/*
 * Drives a grid of picked image files. A null entry in mDatas is the plus tile, and it sits last
 * while fewer than maxNum files are held. addFile drops the trailing null, appends the file if
 * there is room and re-adds the null if the list is still under the limit. The delete button
 * removes a file and restores the null. Taps reach OnImageClickListener as onAddImage for the plus
 * tile or onShowImage for a file.
 */
package com.brirovio.hxp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.OnImageClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewAddImageAdapter extends CommonAdapter<File> {
    private OnImageClickListener imageClickListener;
    private int maxNum = 3;

    public GridViewAddImageAdapter(Context context, int maxNum) {
        super(context, R.layout.gv_refund_return_add_img, new ArrayList<File>());
        this.maxNum = maxNum;
        mDatas.add(null);// 添加默认加号
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final File item, final int position) {
        // A null item is the plus tile: its delete button is hidden and it shows the camera icon.
        boolean isAdd = item == null;
        ImageView imageView = holder.getView(R.id.iv_image);
        holder.setVisible(R.id.bt_del, !isAdd);
        holder.setOnClickListener(R.id.bt_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index bound when the row was drawn. notifyDataSetChanged rebinds
                // every row, so the index stays current. Example with maxNum 3: removing position
                // 0 from [f1,f2,f3] gives [f2,f3]. Its last entry is a file, so a null is
                // appended.
                mDatas.remove(position);
                if (mDatas.size() > 0 && mDatas.get(mDatas.size() - 1) != null) {
                    mDatas.add(null);
                }
                notifyDataSetChanged();
            }
        });
        holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    if (isAdd) {
                        imageClickListener.onAddImage();
                    } else {
                        imageClickListener.onShowImage(item);
                    }
                }
            }
        });
        if (isAdd) {
            Picasso.get().load(R.drawable.ic_camera).into(imageView);
        } else {
            Picasso.get().load(item).into(imageView);
        }
    }

    public void addFile(File file) {
        // Example with maxNum 3: [f1,null] becomes [f1], then [f1,f2], then [f1,f2,null]. A third
        // file gives [f1,f2,f3] with no plus tile. A call made when the list is full leaves it
        // unchanged.
        if (mDatas.size() > 0 && mDatas.get(mDatas.size() - 1) == null) {
            mDatas.remove(mDatas.size() - 1);
        }
        if (mDatas.size() < maxNum) {
            mDatas.add(file);
        }
        if (mDatas.size() < maxNum) {
            mDatas.add(null);// 添加默认加号
        }
        notifyDataSetChanged();
    }

    public List<File> getSelectFile() {
        List<File> result = new ArrayList<>();
        // Returns a new list with the files in grid order and the plus-tile null left out.
        for (File file : mDatas) {
            if (file != null) {
                result.add(file);
            }
        }
        return result;
    }
}
