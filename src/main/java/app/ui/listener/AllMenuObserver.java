/*
 * Handles the menu-list response for the all-menu screen. On success it rebuilds the activity's
 * parent menus with a synthetic "全部" entry first, copies them into the parent adapter, selects
 * position 0 and loads the children of that first entry. A failed response only shows its message
 * as a toast, and completion hides the loading indicator.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.AllMenuActivity;
import com.alvitra.ttcloudapp.bean.MenuResponse;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import app.network.BaseObserver;
import app.util.ToastUtil;

/**
 * 菜单观察者
 */
public class AllMenuObserver extends BaseObserver {
    public final AllMenuActivity activity;

    public AllMenuObserver(AllMenuActivity allMenuActivity) {
        this.activity = allMenuActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        MenuResponse menuResponse = (MenuResponse) o;
        if (menuResponse.isSuccess()) {
            List<MenuResponse.DataBean> data = menuResponse.getData();
            // The synthetic first entry has an empty id, so the initial child load at the end is
            // requested with an empty id rather than a server category id.
            MenuResponse.DataBean allMenu = new MenuResponse.DataBean();
            allMenu.setClassifyName("全部");
            allMenu.setId("");

            if (activity.parentMenus.size() > 0) {
                activity.parentMenus.clear();
            }

            // The list is cleared and then always gets this entry, so parentMenus.get(0) below
            // cannot fail even when the server returns null or no data.
            activity.parentMenus.add(allMenu);
            if (data != null && data.size() > 0) {
                activity.parentMenus.addAll(data);
            }

            // The adapter keeps its own list, so it is refilled from parentMenus: with data [A, B]
            // it ends as [全部, A, B].
            if (activity.parentAdapter.items != null && activity.parentAdapter.items.size() > 0) {
                activity.parentAdapter.items.clear();
            }
            activity.parentAdapter.items.addAll(activity.parentMenus);
            activity.parentAdapter.notifyDataSetChanged();

            // 默认选中第一项
            activity.parentAdapter.selectedPosition = 0;
            activity.parentAdapter.notifyDataSetChanged();
            activity.loadChildMenus(activity.parentMenus.get(0).getId());
        } else {
            ToastUtil.show(menuResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
