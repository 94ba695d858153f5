package app.study;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.ShopListResponse;
import com.alvitra.ttcloudapp.fragment.ShopFragment;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.ui.listener.DialogActionHandler;
import app.util.ToastUtil;
import me.jingbin.library.ByRecyclerView;
import v4.DialogConfirmAction;

/**
 * Refresh, item click, long click and child click of the cart tab, as ShopItemListener is for the
 * cart screen. The int argument is not read.
 */
public final class ShopItemClickListener implements
        ByRecyclerView.OnRefreshListener,
        ByRecyclerView.OnItemClickListener,
        ByRecyclerView.OnItemLongClickListener,
        ByRecyclerView.OnItemChildClickListener {

    public final ShopFragment fragment;

    public ShopItemClickListener(ShopFragment fragment, int i) {
        this.fragment = fragment;
    }

    // Reloads the cart
    @Override
    public void onRefresh() {
        fragment.loadShopList();
        fragment.binding.recyclerView.setRefreshing(false);
    }

    // Opens the course of the row
    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), CourseContentActivity.class);
        intent.putExtra("lessonId", fragment.adapter.items.get(position).getLessonId());
        fragment.startActivity(intent);
    }

    // Asks whether to delete the row from the cart
    @Override
    public boolean onLongClick(View view, int position) {
        ConfirmDialog confirmDialog = DialogFactory.create(fragment.getActivity(), "是否要将此商品从购物车删除");
        confirmDialog.confirmText = "是的";
        confirmDialog.cancelText = "再想想";
        confirmDialog.confirmListener = new DialogConfirmAction(fragment, position);
        confirmDialog.cancelListener = DialogActionHandler.SHOP_HANDLER;
        confirmDialog.show();
        return true;
    }

    // Checks or unchecks the row; a course off the shelf can be checked only in edit mode
    @Override
    public void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.img_select) {
            ShopListResponse.DataBean bean = fragment.shopItems.get(position);
            if (bean.getIsPutaway().intValue() == 0 && fragment.binding.btnDelete.getVisibility() != View.VISIBLE) {
                ToastUtil.show("课程已下架");
            } else {
                bean.setChecked(!bean.isChecked());
                fragment.adapter.notifyItemChanged(position);
                fragment.updateTotalPrice();
                // The tag "0" or "1" records the select-all state; the icon changes only with it.
                if (fragment.isAllChecked()) {
                    if ("0".equals(fragment.binding.ivSelectAll.getTag())) {
                        fragment.binding.ivSelectAll.setTag("1");
                        fragment.binding.ivSelectAll.setImageResource(R.drawable.select);
                    }
                } else if ("1".equals(fragment.binding.ivSelectAll.getTag())) {
                    fragment.binding.ivSelectAll.setTag("0");
                    fragment.binding.ivSelectAll.setImageResource(R.drawable.unselect);
                }
            }
        }
    }
}
