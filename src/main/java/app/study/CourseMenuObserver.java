/*
 * Rebuilds the course classification spinner from a menu response. Entries go into classifyItems
 * and their names into labelList in the same order, headed by a "全部" entry with an empty id, so
 * spinner position i matches classifyItems index i. childId is then reset, and a new ArrayAdapter
 * over labelList is set on the spinner.
 */
package app.study;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.network.BaseObserver;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.bean.MenuResponse;
import com.alvitra.ttcloudapp.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 数据处理
 */
public class CourseMenuObserver extends BaseObserver {
    public final CourseFragment fragment;

    public CourseMenuObserver(CourseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposables.add(d);
    }

    @Override
    public void onSuccess(Object response) {
        MenuResponse menuResponse =(MenuResponse) response;
        if(menuResponse.isSuccess()){
            List<MenuResponse.DataBean> data=menuResponse.getData();
            // Null data becomes an empty list, so the spinner still gets the single leading entry.
            if(data==null){
                data=new ArrayList<>();
            }
            if(fragment.labelList.size()>0){
                fragment.labelList.clear();
            }
            MenuResponse.DataBean menuAll=new MenuResponse.DataBean();
            menuAll.setClassifyName("全部");
            menuAll.setClassifyId("");
            // The entry is inserted at index 0, so two entries from the server give three spinner
            // rows, with the all-entry first.
            data.add(0,menuAll);
            // The list is created on first use and cleared afterwards, so a reload does not append
            // duplicates.
            if(fragment.classifyItems==null){
                fragment.classifyItems=new ArrayList();
            }else{
                fragment.classifyItems.clear();
            }
            fragment.classifyItems.addAll(data);
            for(MenuResponse.DataBean labelName:data){
                fragment.labelList.add(labelName.getClassifyName());
            }

            if(fragment.spinnerAdapter !=null){
                fragment.spinnerAdapter =null;
            }
            fragment.childId="";
            fragment.spinnerAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_spinner_dropdown_item, fragment.labelList);
            ((Spinner) fragment.viewBinding.spGender).setAdapter(fragment.spinnerAdapter);
        }else{
            // On failure only a toast is shown; both lists and the spinner keep their previous
            // contents.
            ToastUtil.showToast(menuResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {

    }
}
