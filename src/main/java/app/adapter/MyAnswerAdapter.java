/*
 * Draws one numbered answer-sheet cell per question, coloured by whether the user earned the full
 * score.
 */
package app.adapter;

import android.content.Context;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class MyAnswerAdapter extends BaseBindingAdapter {
    public MyAnswerAdapter(Context context) {
        super(R.layout.item_my_answer);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        SubmitTestPaper.QuestionsBean.QuestionsChildBean dateBean = (SubmitTestPaper.QuestionsBean.QuestionsChildBean) item;

        // Numbers start at 1: position 0 shows 1.
        holder.setText(R.id.tv_number, position+1+"");

        // Full score means the two score values are equal under equals, e.g. 5 and 5 gives
        // bg_answer_ok and 5 and 3 gives bg_answer_error. getQuestionScore must not be null.
        if(dateBean.getQuestionScore().equals(dateBean.getUserScore())){
            holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_answer_ok);
        }else{
            holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_answer_error);
        }
    }
}
