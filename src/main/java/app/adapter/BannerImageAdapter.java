/*
 * Feeds a banner carousel from a list of home banner beans. onCreateHolder builds a plain
 * ImageView in code for each page, and onBindView casts the holder and data back to their concrete
 * types and has Glide load the bean's picture into that view. Glide binds every request to the
 * context kept by the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.bean.HomeBannerResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class BannerImageAdapter extends BannerAdapter {
    /**
     * Context passed to Glide.with on every bind.
     */
    public Context context;

    public BannerImageAdapter(Context context,List<HomeBannerResponse.DataBean> data) {
        super(data);
        this.context=context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view fills the page, and FIT_XY stretches the picture to that size without keeping
        // its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // Both casts need the holder to come from onCreateHolder and the data to be the DataBean
        // list given to the constructor; anything else throws ClassCastException.
        ImageHolder imageHolder = (ImageHolder) holder;
        HomeBannerResponse.DataBean dataBean = (HomeBannerResponse.DataBean) data;
        // The path from getAppPicUrl is appended to a fixed base address, and the corners are
        // rounded with a 30-pixel radius.
        Glide.with(context)
                .load("https://media.example/api/"+dataBean.getAppPicUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(imageHolder.imageView);
    }

    /**
     * Keeps the ImageView so onBindView can reach it without a view lookup.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
