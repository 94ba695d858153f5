/*
 * Shows the shopping cart as a refreshable list where the user checks items, sees the running
 * total of checked prices, deletes checked items in edit mode, or passes the checked items' lesson
 * IDs on to order submission. onCreateView builds binding, which stays set until onDestroyView,
 * and initView wires the clicks and starts loadShopList, whose response replaces shopItems and
 * feeds the adapter. shopItems is the shared state: the click handlers, deleteItems, isAllChecked
 * and updateTotalPrice all read or change the checked flags on its beans. Network calls run on the
 * io scheduler, deliver on the main thread and register in disposables so onDestroyView can cancel
 * them before binding is cleared.
 */
package com.alvitra.ttcloudapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.SubmitOrderActivity;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.ShopListResponse;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import app.adapter.ShopAdapter;
import app.databinding.FragmentShopBinding;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.FormBody;
import app.study.ShopItemClickListener;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.ui.listener.EventObserver;
import app.statusbar.StatusBarUtils;
import app.util.ToastUtil;
import me.jingbin.library.ByRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public FragmentShopBinding binding;
    public List<ShopListResponse.DataBean> shopItems;
    public ShopAdapter adapter;
    /**
     * ShopItemClickListener is built with this fragment and a mode number; mode 0 serves
     * pull-to-refresh here, and initView creates modes 1, 2 and 3 for item click, long click and
     * child click.
     */
    public ByRecyclerView.OnRefreshListener refreshListener = new ShopItemClickListener(this, 0);
    /**
     * Holds every subscription opened by loadShopList and deleteItems; clear() disposes them but
     * leaves the container usable, so a view created again can add new calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_red));//设置StatusBar颜色
        binding.tvEdit.setOnClickListener(this);
        binding.btnOrder.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.llSelectAll.setOnClickListener(this);
        // The loading dialog is dismissed in loadShopList's onComplete.
        showLoading("加载购物车数据");
        // Starts empty so the click handlers and isAllChecked can iterate before the first
        // response arrives.
        shopItems = new ArrayList<>();
        loadShopList();

        // Posting to "refresh_shop" reaches EventObserver, whose subscription is tied to this
        // fragment's lifecycle.
        LiveEventBus
                .get("refresh_shop", String.class)
                .observe(this, new EventObserver(this));

        adapter = new ShopAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnRefreshListener(refreshListener);
        binding.recyclerView.setOnItemClickListener(new ShopItemClickListener(this, 1));
        binding.recyclerView.setOnItemLongClickListener(new ShopItemClickListener(this, 2));
        binding.recyclerView.setOnItemChildClickListener(new ShopItemClickListener(this, 3));
    }

    /**
     * Returns a new list of the checked beans in cart order; they are the same objects as in
     * shopItems, so removeAll in deleteItems can match them. An empty cart or nothing checked
     * gives an empty list.
     */
    public final List<ShopListResponse.DataBean> getCheckedItems() {
        List<ShopListResponse.DataBean> checkedItems = new ArrayList<>();
        for (ShopListResponse.DataBean item : shopItems) {
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    /**
     * Fetches the cart. Only a successful, non-empty response replaces shopItems and switches the
     * list into view. An empty one clears the adapter and shows the empty cart.
     */
    public final void loadShopList() {
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getCartList()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object baseBean) {
                        ShopListResponse base = (ShopListResponse) baseBean;
                        // A response with success false only shows its message; shopItems, the
                        // adapter and the views keep their previous state.
                        if (base.getSuccess()) {
                            if (base.getData() != null && base.getData().size() > 0) {
                                binding.rlNoContant.setVisibility(View.GONE);
                                binding.rl.setVisibility(View.VISIBLE);
                                shopItems = base.getData();
                                adapter.items.clear();
                                adapter.setData(shopItems);
                                // The total resets to ¥0.00 on every reload without reading the
                                // new beans' checked flags.
                                binding.tvTotalPrice.setText("¥0.00");
                            } else {
                                adapter.items.clear();
                                adapter.notifyDataSetChanged();
                                binding.tvTotalPrice.setText("¥0.00");
                                binding.rlNoContant.setVisibility(View.VISIBLE);
                                binding.rl.setVisibility(View.GONE);
                            }
                        } else
                            ToastUtil.show(base.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                        // Registering the handle lets onDestroyView cancel a request still in
                        // flight, so onSuccess does not run against a cleared binding.
                        disposables.add(handle);
                    }
                });
    }

    /**
     * True when every bean with a nonzero getIsPutaway() is checked; beans with getIsPutaway() ==
     * 0 are ignored. An empty cart returns true, and so does checked A plus unchecked B whose
     * isPutaway is 0.
     */
    public final boolean isAllChecked() {
        boolean isAll = true;
        for (ShopListResponse.DataBean item : shopItems) {
            if (!item.isChecked() && item.getIsPutaway() != 0) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * Sends the given beans' IDs as one comma-separated "ids" form field to removeCartItems and,
     * on success, removes those beans from shopItems and rebuilds the view state. onClick only
     * calls it with a non-empty list.
     */
    public final void deleteItems(final List<ShopListResponse.DataBean> items) {
        String ids = "";
        StringBuilder stringBuilder = new StringBuilder("");
        if (items.size() > 0) {
            for (ShopListResponse.DataBean item : items) {
                stringBuilder.append(item.getId());
                stringBuilder.append(",");
            }
            // Trims the trailing comma: IDs 3 and 7 build "3,7," and deleting from the last comma
            // to the end leaves "3,7". With an empty list ids stays "".
            ids = stringBuilder.delete(stringBuilder.lastIndexOf(","), stringBuilder.length()).toString();
        }
        FormBody formBody = new FormBody.Builder().add("ids", ids).build();
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .removeCartItems(formBody)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object beanBase) {
                        ResponseBean base = (ResponseBean) beanBase;
                        if (base.isSuccess()) {
                            shopItems.removeAll(items);
                            // The adapter's list is shopItems itself, so it is not emptied here.
                            // The cart tab's badge is reloaded, or hidden once the cart is empty.
                            LiveEventBus.get("main_event").post(new MainEventBean(shopItems.size() > 0 ? "shop" : "shop_reset", ""));
                            // Rebinding after removeAll makes the adapter show the shortened list.
                            adapter.setData(shopItems);
                            ToastUtil.show("已删除");
                            // An emptied cart also leaves edit mode, restoring the label 编辑, the
                            // total and the order button and hiding the delete button, before
                            // showing the empty view.
                            if (shopItems.size() == 0) {
                                binding.tvEdit.setText("编辑");
                                binding.rlTotalPrice.setVisibility(View.VISIBLE);
                                binding.btnOrder.setVisibility(View.VISIBLE);
                                binding.btnDelete.setVisibility(View.GONE);
                                binding.rlNoContant.setVisibility(View.VISIBLE);
                                binding.rl.setVisibility(View.GONE);
                            } else {
                                binding.rlNoContant.setVisibility(View.GONE);
                                binding.rl.setVisibility(View.VISIBLE);
                            }
                            // After deletion the remaining beans can count as all checked, for
                            // instance when the cart is empty or only beans with getIsPutaway() ==
                            // 0 remain, so an unselected icon (tag "0") is switched to selected
                            // (tag "1") to match.
                            if (isAllChecked() && "0".equals(binding.ivSelectAll.getTag())) {
                                binding.ivSelectAll.setTag("1");
                                binding.ivSelectAll.setImageResource(R.drawable.select);
                            }
                            // Recomputed because the deleted beans were checked and counted in the
                            // old total.
                            updateTotalPrice();
                        } else ToastUtil.show(base.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                        disposables.add(handle);
                    }
                });
    }

    /**
     * Adds the price of every checked bean as BigDecimal and shows it rounded half-up to two
     * decimals, e.g. prices 19.9 and 5 give ¥24.90; with nothing checked it shows ¥0.00.
     */
    public final void updateTotalPrice() {
        BigDecimal totalPrice = new BigDecimal("0");
        for (ShopListResponse.DataBean item : shopItems) {
            if (item.isChecked()) {
                totalPrice = totalPrice.add(new BigDecimal(item.getPrice()));
            }
        }
        binding.tvTotalPrice.setText("¥" + totalPrice.setScale(2, RoundingMode.HALF_UP));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The edit label's own text is the mode flag: 编辑 means browsing, so a tap switches to
            // deleting (完成 shown, total and order hidden, delete shown), and any other text
            // switches back. An empty cart ignores the tap.
            case R.id.tv_edit:
                if (shopItems.size() > 0)
                    if (binding.tvEdit.getText().toString().equals("编辑")) {
                        binding.tvEdit.setText("完成");
                        binding.rlTotalPrice.setVisibility(View.GONE);
                        binding.btnOrder.setVisibility(View.GONE);
                        binding.btnDelete.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvEdit.setText("编辑");
                        binding.rlTotalPrice.setVisibility(View.VISIBLE);
                        binding.btnOrder.setVisibility(View.VISIBLE);
                        binding.btnDelete.setVisibility(View.GONE);
                    }
                break;
            // The tag on ivSelectAll records the icon state, "1" selected and "0" unselected, and
            // deleteItems reads it.
            case R.id.ll_select_all:
                if (shopItems.size() > 0) {
                    // When everything eligible is checked, a tap unchecks all beans and zeroes the
                    // total; otherwise it checks exactly the beans with nonzero getIsPutaway(),
                    // unchecks the rest, and shows one toast if any bean was left out.
                    if (isAllChecked()) {
                        for (ShopListResponse.DataBean item : shopItems) {
                            item.setChecked(false);
                        }
                        binding.ivSelectAll.setImageResource(R.drawable.unselect);
                        binding.ivSelectAll.setTag("0");
                        binding.tvTotalPrice.setText("¥0.00");
                    } else {
                        boolean isWarn = false;
                        for (ShopListResponse.DataBean item : shopItems) {
                            if (item.getIsPutaway() == 0 && !isWarn)
                                isWarn = true;
                            item.setChecked(item.getIsPutaway() != 0);
                        }
                        binding.ivSelectAll.setImageResource(R.drawable.select);
                        binding.ivSelectAll.setTag("1");
                        updateTotalPrice();
                        if (isWarn)
                            ToastUtil.show("所选课程包含已下架课程");
                    }
                    // The checked flags changed in place on the beans, so the whole list is
                    // redrawn.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_delete:
                // Deletion needs at least one checked bean; otherwise only a toast is shown.
                List<ShopListResponse.DataBean> data = getCheckedItems();
                if (data.size() > 0)
                    deleteItems(data);
                else
                    ToastUtil.show("请至少勾选一项");
                break;
            case R.id.btn_order:
                // getCheckedItems builds an ArrayList, so this cast holds. The order screen gets
                // the checked beans' lesson IDs, not their cart IDs, joined as in deleteItems,
                // e.g. lessons 12 and 40 give "12,40", passed with "cart" to
                // SubmitOrderActivity.launch.
                ArrayList<ShopListResponse.DataBean> orderItems = (ArrayList<ShopListResponse.DataBean>) getCheckedItems();
                if (orderItems.size() > 0) {
                    String lessonIds = "";
                    StringBuilder stringBuilder = new StringBuilder("");
                    if (orderItems.size() > 0) {
                        for (ShopListResponse.DataBean item : orderItems) {
                            stringBuilder.append(item.getLessonId());
                            stringBuilder.append(",");
                        }
                        lessonIds = stringBuilder.delete(stringBuilder.lastIndexOf(","), stringBuilder.length()).toString();
                    }
                    SubmitOrderActivity.launch(getActivity(), "cart", lessonIds);
                } else ToastUtil.show("请至少勾选一项");
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Child views are resolved by hand into FragmentShopBinding; initView and the network
        // callbacks depend on binding being set here.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Look up every required child view; the first one missing is reported by its ID
        int id;
        // Each failed lookup breaks out of the labelled block and skips the return, so the throw
        // below names the ID last stored in id, the first view not found.
        missing:
        {
            id = R.id.btn_delete;
            Button btnDelete = (Button) ViewBindings.findChildViewById(view, id);
            if (btnDelete == null) break missing;
            id = R.id.btn_order;
            Button btnOrder = (Button) ViewBindings.findChildViewById(view, id);
            if (btnOrder == null) break missing;
            id = R.id.iv_no_contant;
            ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivNoContant == null) break missing;
            id = R.id.iv_select_all;
            ImageView ivSelectAll = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSelectAll == null) break missing;
            id = R.id.ll_select_all;
            LinearLayout llSelectAll = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llSelectAll == null) break missing;
            id = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing;
            id = R.id.rl;
            RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rl == null) break missing;
            id = R.id.rl_no_contant;
            RelativeLayout rlNoContant = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlNoContant == null) break missing;
            id = R.id.rl_total_price;
            RelativeLayout rlTotalPrice = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlTotalPrice == null) break missing;
            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEdit == null) break missing;
            id = R.id.tv_total_price;
            MoneyTextView tvTotalPrice = (MoneyTextView) ViewBindings.findChildViewById(view, id);
            if (tvTotalPrice == null) break missing;
            id = R.id.tv_total_title;
            TextView tvTotalTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTotalTitle == null) break missing;
            // The layout's root must be a RelativeLayout or this cast throws.
            RelativeLayout root = (RelativeLayout) view;
            binding = new FragmentShopBinding(root, btnDelete, btnOrder, ivNoContant, ivSelectAll, llSelectAll,
                    recyclerView, rl, rlNoContant, rlTotalPrice, tvEdit, tvTotalPrice, tvTotalTitle);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending cart calls before binding is nulled, since their callbacks write to
        // binding.
        disposables.clear();
        // Releases the view tree; binding stays null until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the theme-red status bar color each time the fragment becomes visible after
        // being hidden, matching what initView sets.
        if (!hidden)
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_red));//设置StatusBar颜色
    }
}
