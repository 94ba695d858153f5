/*
 * Supplies pages for a banner widget from a list of teacher recommendations. onCreateHolder
 * inflates one page and caches its ImageView in a BannerViewHolder. onBindView then loads the
 * record's recommendation image into that cached view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.RecommendTeacherBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RecommendTeacherBannerAdapter extends BannerAdapter<RecommendTeacherBean.DataBean, RecommendTeacherBannerAdapter.BannerViewHolder> {
    public Context context;

    public RecommendTeacherBannerAdapter(Context context, List<RecommendTeacherBean.DataBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, RecommendTeacherBean.DataBean data, int position, int size) {
        // The image path is appended to a fixed base URL, and the error image is used as both
        // placeholder and failure image. Unlike the list adapters, no corner rounding is applied.
        Glide.with(context)
                .load("https://server.example/api/" + data.getRecommendImage())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .into(holder.image);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, because the RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_teacher_layout, parent, false);
        return new BannerViewHolder(itemView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The view lookup runs once per holder, so onBindView does not search the view tree on
            // each bind.
            image = itemView.findViewById(R.id.img_content);
        }
    }
}
