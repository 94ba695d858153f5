/*
 * Shows a course's files in a vertical list. onSuccess builds a CourseFileAdapter from the
 * response, hides the empty panel and routes item taps through an ItemClickDispatcher that holds
 * this observer and the adapter. A failure or empty data shows the panel instead. The subscription
 * is kept in the fragment's disposables, and onComplete hides the fragment's loading indicator.
 */
package app.study;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseFileAdapter;
import app.course.callback.ItemClickDispatcher;
import app.network.BaseObserver;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.bean.CourseFileResponse;
import com.alvitra.ttcloudapp.fragment.CourseFileFragment;

import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 数据处理
 */
public class CourseFileObserver extends BaseObserver {
    public final CourseFileFragment fragment;

    public CourseFileObserver(CourseFileFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is kept in the fragment's shared disposables together with its other
        // requests.
        fragment.disposables.add(d);
    }

    @Override
    public void onSuccess(Object response) {
        CourseFileResponse courseFileResponse =(CourseFileResponse) response;
        if(courseFileResponse.getSuccess()){
            if(courseFileResponse.getData()!=null&&courseFileResponse.getData().size()>0){
                CourseFileAdapter fileAdapter=new CourseFileAdapter(fragment.getActivity(), courseFileResponse.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());//默认是垂直
                fragment.binding.list.setLayoutManager(layoutManager);
                fragment.binding.list.setAdapter(fileAdapter);
                fragment.binding.panel.setVisibility(View.GONE);
                // The listener is set only when a list was installed, so an empty or failed
                // response leaves any earlier listener in place.
                fragment.binding.list.setOnItemClickListener(new ItemClickDispatcher(this, fileAdapter));
            }else{
                fragment.binding.panel.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtil.showToast(courseFileResponse.getMsg());
            fragment.binding.panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        fragment.dismissLoading();
    }
}
