/*
 * Shows the user's cart: loadShopList fetches the items into shopItems and hands them to
 * ShopAdapter, and onClick drives select-all, the edit/finish toggle, deletion and checkout from
 * the checked flags of those beans. shopItems is the one source for selection, totals and
 * deletion, because isAllChecked, getSelectedItems and updateTotalPrice all read it, so a change
 * to a bean's checked flag needs an adapter refresh and, for the total, updateTotalPrice. A
 * deletion posts the new cart state and the removed lesson ids on LiveEventBus so other screens
 * can react. Network callbacks are observed on the main thread and update the views directly.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.ShopListResponse;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import app.adapter.ShopAdapter;
import app.databinding.ToolbarBinding;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.FormBody;
import app.ui.listener.ShopItemListener;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.statusbar.StatusBarUtils;
import app.util.ToastUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * @desc 购物车页面，有三个状态：正常状态、编辑状态和没数据的状态
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Built once in onCreate and used through its own field names (row1, row2, row3, field,
     * amount, list and others); all view access goes through it, so it stays null until onCreate
     * has found every view.
     */
    public ToolbarBinding binding;
    public ShopAdapter adapter;
    /**
     * Cart beans as last loaded; each bean's checked flag is the selection state. It is an empty
     * list until the first successful response replaces it with the server's list.
     */
    public List<ShopListResponse.DataBean> shopItems;
    /**
     * Created with the activity, before onCreate runs, and registered as the list's
     * pull-to-refresh listener; the same ShopItemListener class, built with other integer
     * arguments, also handles item click, long click and child click.
     */
    public ByRecyclerView.OnRefreshListener refreshListener = new ShopItemListener(this, 3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the inflated root itself becomes the content view below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shop_layout, null, false);
        // id is set before each lookup so that, if a view is missing, the exception at the end
        // names the first missing one.
        int id = R.id.btn_delete;
        //查找布局中的控件，缺少任何一个都抛出异常
        missingId:
        {
            Button btnDelete = (Button) ViewBindings.findChildViewById(view, id);
            // A null result breaks out of the labeled block and falls through to the throw at the
            // end of onCreate.
            if (btnDelete == null) break missingId;
            id = R.id.btn_order;
            Button btnOrder = (Button) ViewBindings.findChildViewById(view, id);
            if (btnOrder == null) break missingId;
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBack == null) break missingId;
            id = R.id.iv_no_contant;
            ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivNoContant == null) break missingId;
            id = R.id.iv_select_all;
            ImageView ivSelectAll = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSelectAll == null) break missingId;
            id = R.id.ll_select_all;
            LinearLayout llSelectAll = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llSelectAll == null) break missingId;
            id = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            id = R.id.rl;
            RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rl == null) break missingId;
            id = R.id.rl_no_contant;
            RelativeLayout rlNoContant = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlNoContant == null) break missingId;
            id = R.id.rl_total_price;
            RelativeLayout rlTotalPrice = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlTotalPrice == null) break missingId;
            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEdit == null) break missingId;
            id = R.id.tv_total_price;
            MoneyTextView tvTotalPrice = (MoneyTextView) ViewBindings.findChildViewById(view, id);
            if (tvTotalPrice == null) break missingId;
            id = R.id.tv_total_title;
            TextView tvTotalTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTotalTitle == null) break missingId;
            // The layout root must be a RelativeLayout, or this cast fails.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ToolbarBinding(root, btnDelete, btnOrder, imgBack, ivNoContant, ivSelectAll,
                    llSelectAll, recyclerView, rl, rlNoContant, rlTotalPrice, tvEdit, tvTotalPrice, tvTotalTitle);
            setContentView(root);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
            // Each registered click arrives in onClick and is routed there by view id.
            binding.image.setOnClickListener(this);
            binding.titleView.setOnClickListener(this);
            ((Button) binding.container).setOnClickListener(this);
            binding.button.setOnClickListener(this);
            binding.panel.setOnClickListener(this);
            showLoading("加载购物车数据");
            // Set before the request so the click handlers and isAllChecked see an empty list
            // rather than null until data arrives.
            shopItems = new ArrayList<>();
            // The response is delivered on the main thread, which is still busy with onCreate, so
            // the callback cannot run before adapter is assigned on the next line.
            loadShopList();//加载网络数据
            adapter = new ShopAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            ((ByRecyclerView) binding.list).setLayoutManager(layoutManager);
            ((ByRecyclerView) binding.list).setAdapter(adapter);
            ((ByRecyclerView) binding.list).setOnRefreshListener(refreshListener);
            ((ByRecyclerView) binding.list).setOnItemClickListener(new ShopItemListener(this, 0));
            ((ByRecyclerView) binding.list).setOnItemLongClickListener(new ShopItemListener(this, 1));
            ((ByRecyclerView) binding.list).setOnItemChildClickListener(new ShopItemListener(this, 2));
            // Normal exit; the throw below is reached only when a lookup broke out of the block.
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * @desc 加载网络数据
     */
    public final void loadShopList() {
        // Fetches the cart on the io scheduler and applies the result on the main thread; the
        // loading indicator shown in onCreate is hidden in onComplete.
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
        apiService.getCartList()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ShopListResponse response = (ShopListResponse) o;
                        // A false success flag only shows the server message; the list and the
                        // views keep their previous state.
                        if (response.getSuccess()) {
                            // A null and an empty data list are treated alike: the adapter is
                            // emptied, the total zeroed and row2 shown in place of row1.
                            if (response.getData() != null && response.getData().size() > 0) {
                                //有数据的情况
                                ((RelativeLayout) binding.row2).setVisibility(View.GONE);
                                ((RelativeLayout) binding.row1).setVisibility(View.VISIBLE);
                                // Later selection, totals and deletion work on these response
                                // beans. The total is reset to ¥0.00 rather than recomputed from
                                // them.
                                shopItems = response.getData();
                                adapter.items.clear();
                                adapter.setData(shopItems);
                                //初始金额设置为0
                                ((MoneyTextView) binding.amount).setText("¥0.00");
                            } else {
                                adapter.items.clear();
                                adapter.notifyDataSetChanged();
                                ((MoneyTextView) binding.amount).setText("¥0.00");
                                ((RelativeLayout) binding.row2).setVisibility(View.VISIBLE);
                                ((RelativeLayout) binding.row1).setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * @desc 是否已全选（已下架的课程不计）
     */
    public final boolean isAllChecked() {
        // Starts true and turns false at the first unchecked bean whose isPutaway is not 0; beans
        // with isPutaway 0 are ignored. So an empty list, or one holding only such beans, counts
        // as all checked. Example: [isPutaway 1 checked, isPutaway 0 unchecked] gives true;
        // [isPutaway 1 unchecked, isPutaway 1 checked] gives false.
        boolean current = true;
        for (ShopListResponse.DataBean bean : shopItems) {
            if (!bean.isChecked() && bean.getIsPutaway() != 0) {
                current = false;
                break;
            }
        }
        return current;
    }

    /**
     * @desc 获取选中的课程id链接字符串
     */
    public final String getLessonIds(List<ShopListResponse.DataBean> items) {
        // Joins lesson ids with commas in list order, e.g. 11, 22, 33 give "11,22,33"; an empty
        // list gives "". The trailing comma is cut by deleting from the last comma to the end.
        StringBuilder sb = new StringBuilder("");
        if (items.size() > 0) {
            for (ShopListResponse.DataBean item : items) {
                sb.append(item.getLessonId());
                sb.append(",");
            }
            sb.delete(sb.lastIndexOf(","), sb.length());//删除最后一个逗号
            return sb.toString();
        }
        return "";
    }

    /**
     * 删除及获取选中的商品ids
     */
    public final void deleteShopItems(final List<ShopListResponse.DataBean> items) {
        // Joins the beans' cart ids (getId, not lesson ids) the same way, e.g. "5,8"; ids stays ""
        // only for an empty list, and the one caller, the delete button, passes a non-empty one.
        String ids = "";
        StringBuilder sb = new StringBuilder("");
        if (items.size() > 0) {
            for (ShopListResponse.DataBean item : items) {
                sb.append(item.getId());
                sb.append(",");
            }
            sb.delete(sb.lastIndexOf(","), sb.length());//删除最后一个逗号
            ids = sb.toString();
        }
        //选中课程的课程id，如：11，22，33
        String lessonIds = getLessonIds(items);
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
        //表单参数：ids=选中的商品ids
        FormBody body = new FormBody.Builder().add("ids", ids).build();
        // shopItems is changed only in onSuccess, so a failed request leaves the cart as shown.
        apiService.removeCartItems(body)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        if (responseBean.isSuccess()) {
                            // The beans in items came from shopItems through getSelectedItems, so
                            // removeAll drops exactly those rows.
                            shopItems.removeAll(items);//删除选中的数据
                            // The adapter's list is shopItems itself, so it is not emptied here.
                            // The cart tab's badge is reloaded, or hidden once the cart is empty.
                            LiveEventBus.get("main_event").post(new MainEventBean(shopItems.size() > 0 ? "shop" : "shop_reset", ""));
                            adapter.setData(shopItems);
                            ToastUtil.show("已删除");
                            // With the cart now empty the screen leaves edit mode: the title goes
                            // back to "编辑", the views hidden by the edit toggle reappear, and row2
                            // replaces row1.
                            if (shopItems.size() == 0) {//删除完所有行
                                //还原状态
                                binding.titleView.setText("编辑");
                                ((RelativeLayout) binding.row3).setVisibility(View.VISIBLE);
                                ((Button) binding.container).setVisibility(View.VISIBLE);
                                binding.button.setVisibility(View.GONE);
                                ((RelativeLayout) binding.row2).setVisibility(View.VISIBLE);
                                ((RelativeLayout) binding.row1).setVisibility(View.GONE);
                            } else {
                                ((RelativeLayout) binding.row2).setVisibility(View.GONE);
                                ((RelativeLayout) binding.row1).setVisibility(View.VISIBLE);
                            }
                            //检查全选按钮是否需要选中
                            boolean isAllChecked = isAllChecked();
                            // Only switched when the tag reads "0". Example: cart [A checked, B
                            // with isPutaway 0]; deleting A leaves only B, isAllChecked returns
                            // true, and the icon turns to selected.
                            if (isAllChecked && "0".equals(((ImageView) binding.field).getTag())) {
                                ((ImageView) binding.field).setTag("1");
                                ((ImageView) binding.field).setImageResource(R.drawable.select);
                            }
                            // Recomputed from the remaining beans, since the deleted ones were the
                            // checked beans the old total was made of.
                            updateTotalPrice();
                            //通知刷新状态
                            LiveEventBus.get("refresh_shop_state").post(lessonIds);
                        } else {
                            // On failure nothing is removed; only the server message is shown.
                            ToastUtil.show(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 更新合计金额
     */
    public final void updateTotalPrice() {
        // Adds the price of every checked bean, whatever its isPutaway value, then rounds half up
        // to two places. Example: checked prices 19.9 and 10 give 29.9, shown as "¥29.90"; with
        // nothing checked it shows "¥0.00".
        BigDecimal paySum = new BigDecimal("0");
        for (ShopListResponse.DataBean bean : shopItems) {
            if (bean.isChecked()) {
                BigDecimal priceBn = new BigDecimal(bean.getPrice());
                paySum = paySum.add(priceBn);
            }
        }
        ((MoneyTextView) binding.amount).setText("¥" + paySum.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_select_all://全选或者全未选择
                // Does nothing on an empty cart. If every bean with isPutaway not 0 is checked,
                // all beans are unchecked and the total set straight to ¥0.00; otherwise those
                // beans are checked, beans with isPutaway 0 unchecked, and the total recomputed.
                // The icon tag "1"/"0" mirrors the result and is read again in deleteShopItems.
                if (shopItems.size() > 0) {
                    if (isAllChecked()) {
                        for (ShopListResponse.DataBean bean : shopItems) {
                            bean.setChecked(false);
                        }
                        ((ImageView) binding.field).setImageResource(R.drawable.unselect);
                        ((ImageView) binding.field).setTag("0");
                        ((MoneyTextView) binding.amount).setText("¥0.00");
                    } else {//选择一些已下架的要提醒下用户
                        // Example: [A isPutaway 1 unchecked, B isPutaway 0] ends with A checked, B
                        // unchecked and the notice shown once, because B is off the shelf.
                        boolean toast = false;
                        for (ShopListResponse.DataBean bean : shopItems) {
                            if (bean.getIsPutaway() == 0 && !toast) {//第一个已下架信息，给一个提示
                                toast = true;
                            }
                            boolean status;
                            if (bean.getIsPutaway() == 0) {//全选已下架的情况不允许选择
                                status = false;
                            } else {
                                status = true;
                            }
                            bean.setChecked(status);
                        }
                        ((ImageView) binding.field).setImageResource(R.drawable.select);
                        ((ImageView) binding.field).setTag("1");
                        updateTotalPrice();
                        if (toast) {
                            ToastUtil.show("所选课程包含已下架课程");
                        }
                    }
                    // One full refresh covers both branches, since any bean's flag may have
                    // changed.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_edit://区分：编辑【删除】、完成【去结算】
                // Toggles on the title text itself: "编辑" enters edit mode, any other text restores
                // normal mode. Nothing happens on an empty cart.
                if (shopItems.size() > 0) {
                    String string = binding.titleView.getText().toString();
                    if (string.equals("编辑")) {//编辑状态
                        binding.titleView.setText("完成");
                        ((RelativeLayout) binding.row3).setVisibility(View.GONE);
                        ((Button) binding.container).setVisibility(View.GONE);
                        binding.button.setVisibility(View.VISIBLE);
                    } else {//完成状态
                        //还原状态
                        binding.titleView.setText("编辑");
                        ((RelativeLayout) binding.row3).setVisibility(View.VISIBLE);
                        ((Button) binding.container).setVisibility(View.VISIBLE);
                        binding.button.setVisibility(View.GONE);
                        //刷新选中状态
                        for (int i = 0; i < shopItems.size(); i++) {
                            ShopListResponse.DataBean bean = shopItems.get(i);
                            if (bean.isChecked()) {//已下架的状态清除选中状态
                                if (bean.getIsPutaway() == 0) {//清除选中状态--需要更新所有的
                                    bean.setChecked(false);
                                }
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
            case R.id.btn_delete://删除
                // Needs at least one checked bean; the request and every view update happen in
                // deleteShopItems.
                List<ShopListResponse.DataBean> deleteItems = getSelectedItems();
                if (deleteItems.size() > 0) {
                    //调接口删除数据并刷新页面
                    deleteShopItems(deleteItems);
                } else {
                    ToastUtil.show("请至少勾选一项");
                }
                break;
            case R.id.btn_order://去结算
                // Checked beans are passed on whatever their isPutaway value, as lesson ids like
                // "11,22" with the source "cart".
                List<ShopListResponse.DataBean> settleItems = getSelectedItems();
                if (settleItems.size() > 0) {
                    //选中课程的课程id，如：11，22，33
                    String lessonIds = getLessonIds(settleItems);
                    SubmitOrderActivity.launch(this, "cart", lessonIds);
                } else {
                    ToastUtil.show("请至少勾选一项");
                }
                break;
        }
    }

    /**
     * @desc 获取选中的对象
     */
    public final List<ShopListResponse.DataBean> getSelectedItems() {
        // Returns a new list of the checked beans in cart order, empty when none are checked; the
        // beans themselves are the ones held in shopItems.
        ArrayList<ShopListResponse.DataBean> deleteItems = new ArrayList<>();
        for (ShopListResponse.DataBean bean : shopItems) {
            if (bean.isChecked()) {
                deleteItems.add(bean);
            }
        }
        return deleteItems;
    }

}
