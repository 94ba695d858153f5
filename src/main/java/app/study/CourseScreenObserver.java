/*
 * Fills the course-screening grid. The response list and a new CourseScreenAdapter are stored on
 * the fragment as screenItems and screenAdapter, shown in three columns, and taps go to a
 * CallbackDispatcher that holds this observer. The subscription joins the fragment's disposables,
 * and onComplete hides the loading indicator.
 */
package app.study;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CourseScreenAdapter;
import app.network.BaseObserver;
import app.util.ToastUtil;

import com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;
import com.alvitra.ttcloudapp.fragment.CourseFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import me.jingbin.library.ByRecyclerView;

/**
 * 数据处理
 */
public class CourseScreenObserver extends BaseObserver {
    public final CourseFragment fragment;

    public CourseScreenObserver(CourseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposables.add(d);
    }

    @Override
    public void onSuccess(Object response) {
        CourseScreenResponse courseScreenResponse =(CourseScreenResponse) response;
        if(courseScreenResponse.getSuccess()){
            // The list is stored on the fragment rather than locally, so code working through the
            // fragment sees the same list the adapter shows.
            fragment.screenItems = courseScreenResponse.getData();
            fragment.screenAdapter = new CourseScreenAdapter(fragment.screenItems);
            // With three spans, 7 options fill 3 rows, and the last row holds one.
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 3);//默认是垂直
            ((ByRecyclerView) fragment.viewBinding.screenRecyclerView).setLayoutManager(layoutManager);
            ((ByRecyclerView) fragment.viewBinding.screenRecyclerView).setAdapter(fragment.screenAdapter);
            ((ByRecyclerView) fragment.viewBinding.screenRecyclerView).setOnItemClickListener(new CallbackDispatcher(this));
        }else{
            // On failure only the message is toasted; the grid and the stored items stay as they
            // were.
            ToastUtil.showToast(courseScreenResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {
        fragment.dismissLoading();
    }
}
