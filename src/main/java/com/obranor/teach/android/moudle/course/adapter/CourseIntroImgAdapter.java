/*
 * Feeds a grid of course introduction pictures in one of three modes chosen at construction:
 * viewing remote URLs, editing a mix of remote URLs and local files, or picking local files only.
 * In the editing and picking modes the last slot is an upload tile rather than a picture. Taps are
 * not handled here but posted on the default EventBus, either as a large-image request or as a
 * CourseIntroImgEvent carrying the position and whether it was the upload tile. The set methods
 * swap the lists and maps together and redraw.
 */
package com.obranor.teach.android.moudle.course.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.WatchCourseIntroBigImageEvent;
import com.obranor.teach.android.event.CourseIntroImgEvent;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CourseIntroImgAdapter extends BaseAdapter {
    private ArrayList<File> imgList;
    private Context context;
    /**
     * Local files keyed by grid position, used in editing mode when a position has no URL.
     */
    private TreeMap<Integer, File> fileMap;
    private TreeMap<Integer, String> objectKeyMap;
    private ArrayList<String> imgUrlList;
    /**
     * Item count used in editing mode; it includes the trailing upload tile.
     */
    private int imgCount;
    private boolean isUpdate;
    private boolean isWatchDetail;

    /**
     * @param imgList       本地文件列表
     * @param isWatchDetail 是否是观看课程详情
     */
    public CourseIntroImgAdapter(Context context, ArrayList<File> imgList, TreeMap<Integer, File> fileMap,
                                 TreeMap<Integer, String> objectKeyMap, ArrayList<String> imgUrlList, int count, boolean isUpdate, boolean isWatchDetail) {
        this.imgList = imgList;
        this.context = context;
        this.fileMap = fileMap;
        this.objectKeyMap = objectKeyMap;
        this.imgUrlList = imgUrlList;
        this.isUpdate = isUpdate;
        this.imgCount = count;
        this.isWatchDetail = isWatchDetail;
    }

    public void setImageList(ArrayList<File> imageList) {
        imgList = imageList;
        this.notifyDataSetChanged();
    }

    public void setFileMap(ArrayList<String> urlList, TreeMap<Integer, File> fileMap, int imgCount, ArrayList<File> imgList) {
        this.imgList = imgList;
        this.imgUrlList = urlList;
        this.fileMap = fileMap;
        this.imgCount = imgCount;
        this.notifyDataSetChanged();
    }

    /**
     * 设置网络地址相关控件
     */
    public void setImageUrlList(ArrayList<String> imageUrlList, int imgCount, TreeMap<Integer, File> fileMap, ArrayList<File> imgList) {
        imgUrlList = imageUrlList;
        this.imgCount = imgCount;
        this.fileMap = fileMap;
        this.imgList = imgList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Count by mode, with viewing checked first. Viewing gives the URL count, editing gives
        // imgCount, and picking gives the local list size, whose last entry stands for the upload
        // tile.
        return isWatchDetail ? imgUrlList.size() : (isUpdate ? imgCount : imgList.size());
    }

    @Override
    public Object getItem(int position) {
        Object object;
        if (isWatchDetail) {
            object = imgUrlList.get(position);
        } else if (isUpdate) {
            object = imgUrlList.get(position);
            if (StringUtil.isEmpty((String) object)) {
                object = fileMap.get(position);
            }
        } else {
            object = imgList.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_intro_img, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.item_course_intro_img);
            convertView.setTag(viewHolder);
        }

        if (isUpdate) {
            // The last slot is the upload tile: with imgCount 4, positions 0 to 2 show pictures
            // and position 3 shows the tile.
            if (position == imgCount - 1) {
                viewHolder.simpleDraweeView.setImageResource(R.mipmap.icon_upload_photo);
            } else {
                if (imgUrlList.size() != 0) {
                    // Positions past the URL list are drawn from fileMap, so each such position
                    // needs an entry there.
                    if (position >= imgUrlList.size()) {
                        viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(fileMap.get(position)));
                    } else {
                        // Source order for a position: a non-empty URL, then the fileMap entry,
                        // then the imgList element.
                        if (!StringUtil.isEmpty(imgUrlList.get(position))) {
                            viewHolder.simpleDraweeView.setImageURI(imgUrlList.get(position));
                        } else if (null != fileMap.get(position)) {
                            viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(fileMap.get(position)));
                        } else {
                            viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(imgList.get(position)));
                        }
                    }
                } else {
                    viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(imgList.get(position)));
                }
            }
        } else if (isWatchDetail) {
            viewHolder.simpleDraweeView.setImageURI(imgUrlList.get(position));
        } else {
            // In picking mode imgList carries one trailing entry that is drawn as the upload tile
            // instead of being loaded as a file.
            if (position == imgList.size() - 1) {
                //表明是最后一张图片,为添加图片的按钮.
                viewHolder.simpleDraweeView.setImageResource(R.mipmap.icon_upload_photo);
            } else {
                viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(imgList.get(position)));
            }
        }
        // A new listener is attached on every bind, so a recycled view reports the position it
        // currently shows.
        viewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWatchDetail) {
                    EventBus.getDefault().post(new WatchCourseIntroBigImageEvent(imgUrlList.get(position)));
                } else if (isUpdate) {
                    if (position == imgCount - 1) {
                        // A count of 6 means five pictures plus the tile, so tapping the tile only
                        // shows the five-photo limit toast. Below that, the tap posts an add
                        // request flagged true.
                        if (imgCount == 6) {
                            ToastUtil.shortShow("最多只能上传5张相片!");
                        } else {
                            EventBus.getDefault().post(new CourseIntroImgEvent(position, true));
                        }
                    } else {
                        // Tapping an existing picture posts its position flagged false.
                        EventBus.getDefault().post(new CourseIntroImgEvent(position, false));
                    }
                } else if (position == imgList.size() - 1) {
                    // The same limit applies in picking mode, counted on imgList including its
                    // tile entry.
                    if (imgList.size() == 6) {
                        ToastUtil.shortShow("最多只能上传5张相片!");
                    } else {
                        EventBus.getDefault().post(new CourseIntroImgEvent(position, true));
                    }
                } else {
                    EventBus.getDefault().post(new CourseIntroImgEvent(position, false));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the single image view in the row's tag.
     */
    class ViewHolder {
        SimpleDraweeView simpleDraweeView;
    }
}
