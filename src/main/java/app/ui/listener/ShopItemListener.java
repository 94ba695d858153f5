/*
 * Routes the cart list's gestures on the shop screen. A tap opens the course page for that row's
 * lesson id. A long press asks for removal through a confirm dialog whose confirm action receives
 * the row position. The select icon toggles a row's checked state and keeps the select-all icon in
 * step, and pull-to-refresh reloads the list.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.ShopActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.ShopListResponse;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import me.jingbin.library.ByRecyclerView;
import app.util.ToastUtil;
import v4.DialogConfirmAction;

/**
 * 购物车点击事件监听
 */
public final class ShopItemListener implements
        ByRecyclerView.OnItemClickListener,
        ByRecyclerView.OnItemLongClickListener,
        ByRecyclerView.OnItemChildClickListener,
        ByRecyclerView.OnRefreshListener {

    public final ShopActivity shopActivity;

    public ShopItemListener(ShopActivity shopActivity, int ignoredUnusedParam) {
        this.shopActivity = shopActivity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(shopActivity, CourseContentActivity.class);
        // This reads adapter.items, while the select handler reads shopActivity.shopItems; both
        // treat the position as valid.
        intent.putExtra("lessonId", shopActivity.adapter.items.get(position).getLessonId());
        shopActivity.startActivity(intent);
    }

    @Override
    public boolean onLongClick(View view, int position) {
        ConfirmDialog confirmDialog = DialogFactory.create(shopActivity, "是否要将此商品从购物车删除");
        confirmDialog.confirmText = "是的";
        confirmDialog.cancelText = "再想想";
        // The dialog only asks the question; the removal is left to DialogConfirmAction with this
        // position, and cancelling goes to the shop handler.
        confirmDialog.confirmListener = new DialogConfirmAction(shopActivity, position);
        confirmDialog.cancelListener = ActivityDialogHandler.SHOP_HANDLER;
        confirmDialog.show();
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.img_select) {
            ShopListResponse.DataBean bean = shopActivity.shopItems.get(position);
            // 下架的课程只有在删除按钮显示时才能勾选
            if (bean.getIsPutaway().intValue() == 0 && shopActivity.binding.button.getVisibility() != View.VISIBLE) {
                ToastUtil.show("课程已下架");
            } else {
                // After the toggle, the row is redrawn and the total price recomputed before the
                // select-all icon is checked.
                bean.setChecked(!bean.isChecked());
                shopActivity.adapter.notifyItemChanged(position);
                shopActivity.updateTotalPrice();
                // 同步全选按钮的状态
                if (shopActivity.isAllChecked()) {
                    // The icon's tag, "0" or "1", records which image is shown, so the image is
                    // swapped only when the state actually flips.
                    if ("0".equals(((ImageView) shopActivity.binding.field).getTag())) {
                        ((ImageView) shopActivity.binding.field).setTag("1");
                        ((ImageView) shopActivity.binding.field).setImageResource(R.drawable.select);
                    }
                } else if ("1".equals(((ImageView) shopActivity.binding.field).getTag())) {
                    ((ImageView) shopActivity.binding.field).setTag("0");
                    ((ImageView) shopActivity.binding.field).setImageResource(R.drawable.unselect);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped as soon as loadShopList is called, not when its result
        // arrives.
        shopActivity.loadShopList();
        ((ByRecyclerView) shopActivity.binding.list).setRefreshing(false);
    }
}
