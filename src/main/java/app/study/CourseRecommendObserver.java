/*
 * Shows recommended courses in a two-column grid on the fragment's recommend recycler view. Item
 * taps go to an ItemClickDispatcher built from this observer and the whole response. The
 * subscription is kept in the fragment's disposables, and onComplete hides the loading indicator.
 */
package app.study;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CourseAdapter;
import app.course.callback.ItemClickDispatcher;
import app.network.BaseObserver;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.bean.CourseRecommendResponse;
import com.alvitra.ttcloudapp.fragment.CourseInfoFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import me.jingbin.library.ByRecyclerView;

/**
 * 数据处理
 */
public class CourseRecommendObserver extends BaseObserver {
    public final CourseInfoFragment fragment;

    public CourseRecommendObserver(CourseInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposables.add(d);
    }

    @Override
    public void onSuccess(Object response) {
        CourseRecommendResponse courseRecommendResponse =(CourseRecommendResponse) response;
        if(courseRecommendResponse.getSuccess()){
            // The data goes to the adapter as received, with no empty-state view to toggle.
            CourseAdapter courseAdapter=new CourseAdapter(fragment.getActivity(), courseRecommendResponse.getData(),false);
            // With 2 spans, 5 recommended courses fill 3 rows, and the last row holds one.
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 2);//默认是垂直
            ((ByRecyclerView) fragment.viewBinding.recommendRecyclerView).setLayoutManager(layoutManager);
            ((ByRecyclerView) fragment.viewBinding.recommendRecyclerView).setAdapter(courseAdapter);
            ((ByRecyclerView) fragment.viewBinding.recommendRecyclerView).setOnItemClickListener(new ItemClickDispatcher(this, courseRecommendResponse));
        }else{
            // A failed request toasts the message and leaves the grid unchanged.
            ToastUtil.showToast(courseRecommendResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {
        fragment.dismissLoading();
    }
}
