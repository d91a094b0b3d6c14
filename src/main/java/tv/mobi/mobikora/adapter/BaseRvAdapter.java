/*
 * Base for RecyclerView adapters that gives subclasses displayImage, which loads a URL into an
 * ImageView through the shared ImageLoader. One set of options is built in the constructor: images
 * are cached in memory and on disk, EXIF orientation is honoured, images are downsampled by powers
 * of two and decoded as ARGB_8888. The adapter methods return empty defaults that subclasses
 * override.
 */
package tv.mobi.mobikora.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class BaseRvAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private DisplayImageOptions options;

    protected void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }

    public BaseRvAdapter() {
        initializeImageViewerOptions();
    }

    private void initializeImageViewerOptions() {
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
