/*
 * Lists the user's notices in item_my_notice rows. Each row has the same local notice icon as its
 * avatar, plus the title, content, a trimmed send time and a read marker.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyNoticeResponse;

import app.prefs.StringUtils;
import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class MyNoticeAdapter extends BaseBindingAdapter<MyNoticeResponse.DataBean.RecordsBean, BaseViewHolder<MyNoticeResponse.DataBean.RecordsBean>> {
    public Context context;

    public MyNoticeAdapter(Context context) {
        super(R.layout.item_my_notice);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyNoticeResponse.DataBean.RecordsBean dateBean = (MyNoticeResponse.DataBean.RecordsBean) item;

        // Every row loads the bundled icon_notice_head resource rather than a per-notice image,
        // rounded with a 100-pixel radius.
        Glide.with(context)
                .load(R.mipmap.icon_notice_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into((ImageView) holder.getView( R.id.img_head));

         holder.setText(R.id.tv_title, dateBean.getTitle());
         holder.setText(R.id.tv_content, dateBean.getContent());
         // The send time passes through trimLastSegment with a colon as the separator before it is
         // shown.
         holder.setText(R.id.tv_time, StringUtils.trimLastSegment(dateBean.getSendTime(),":"));

         // Only isRead equal to 0 passes true to setGone for img_status; any other value passes
         // false. Because every bind sets it, a recycled row does not keep an earlier state.
         if(dateBean.getIsRead()==0){
            holder.setGone(R.id.img_status, true);
         }else{
            holder.setGone(R.id.img_status, false);
         }
    }
}
