package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.alvitra.ttcloudapp.activity.MessageBoardActivity;

import java.util.HashMap;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.util.ToastUtil;

/**
 * Type 0 closes the screen; any other type validates the form and submits a message.
 */
public final class MessageBoardClickListener implements View.OnClickListener {
    public final int type;
    public final MessageBoardActivity activity;

    public MessageBoardClickListener(MessageBoardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            default:
                // 校验输入后提交留言
                if (StringUtils.isEmpty(((EditText) activity.binding.inputTwo).getText().toString())) {
                    // Fields are checked in the order name, phone, content, and only the first
                    // empty one is reported.
                    ToastUtil.show("请输入姓名");
                } else if (StringUtils.isEmpty(((EditText) activity.binding.inputThree).getText().toString())) {
                    ToastUtil.show("请输入联系方式");
                } else if (StringUtils.isEmpty(((EditText) activity.binding.icon2).getText().toString())) {
                    ToastUtil.show("请输入留言内容");
                } else {
                    // Loading is shown only after all three fields pass validation.
                    activity.showLoading("提交中...");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", ((EditText) activity.binding.inputTwo).getText().toString());
                    map.put("phone", ((EditText) activity.binding.inputThree).getText().toString());
                    map.put("email", ((EditText) activity.binding.inputOne).getText().toString());
                    map.put("address", ((EditText) activity.binding.fontSizeView).getText().toString());
                    map.put("content", ((EditText) activity.binding.icon2).getText().toString());
                    CacheRetrofitClient.getInstance(activity)
                            .create(ApiService.class)
                            .submitMessage(map)
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MessageBoardObserver(activity));
                }
                break;
        }
    }
}
