/*
 * Turns a course-appraisal response into the fragment's list. On success with at least one item,
 * it installs a new adapter and a vertical linear layout on the recycler view and hides the empty
 * layout. A failed request, or a null or empty list, shows the empty layout instead. onSubscribe
 * and onComplete are empty, so all the work happens in onSuccess.
 */
package app.study;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseAppraiseAdapter;
import app.network.BaseObserver;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.bean.CourseAppraiseResponse;
import com.alvitra.ttcloudapp.fragment.CourseAppraiseFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import me.jingbin.library.ByRecyclerView;

public class CourseAppraiseObserver extends BaseObserver {
    public final CourseAppraiseFragment fragment;

    public CourseAppraiseObserver(CourseAppraiseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the subscribed call emits a CourseAppraiseResponse; any other type
        // throws ClassCastException.
        CourseAppraiseResponse courseAppraiseResponse =(CourseAppraiseResponse) response;
        if(courseAppraiseResponse.getSuccess()){
            // Null data and a zero-size list take the same path, so a response holding 0 items
            // shows the empty layout.
            if(courseAppraiseResponse.getData()!=null&&courseAppraiseResponse.getData().size()>0){
                CourseAppraiseAdapter adapter=new CourseAppraiseAdapter(fragment.getActivity(), courseAppraiseResponse.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());//默认是垂直
                ((ByRecyclerView) fragment.binding.recyclerView).setLayoutManager(layoutManager);
                ((ByRecyclerView) fragment.binding.recyclerView).setAdapter(adapter);
                ((LinearLayout) fragment.binding.emptyLayout).setVisibility(View.GONE);
            }else{
                ((LinearLayout) fragment.binding.emptyLayout).setVisibility(View.VISIBLE);
            }
        }else{
            // On failure the server message is toasted and the empty layout is shown as well.
            ToastUtil.showToast(courseAppraiseResponse.getMsg());
            ((LinearLayout) fragment.binding.emptyLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {

    }
}
