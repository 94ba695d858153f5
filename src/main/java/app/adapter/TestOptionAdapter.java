/*
 * Binds one answer option per item_test_option row, from the list given to the constructor. The
 * row's text is an optional number prefix plus the option content. The select icon and the text
 * colour both follow whether userChoice equals 1.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import app.prefs.StringUtils;
/**
 * Answer options of a test question. An option with userChoice 1 is shown picked; a null
 * userChoice (options built on the device) counts as not picked.
 */
public class TestOptionAdapter extends BaseBindingAdapter<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean, BaseViewHolder<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean>> {
    /**
     * The context is needed to read the theme_red colour resource for picked options.
     */
    public Context context;

    public TestOptionAdapter(Context context, List<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean> data) {
        super(R.layout.item_test_option, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean> holder, Object item, int position) {
        SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean option = (SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean) item;
        // An option number "B" with content "Paris" becomes "B. Paris", while an empty number
        // leaves just "Paris".
        String number = StringUtils.isEmpty(option.getOptionNumber()) ? "" : option.getOptionNumber() + ". ";
        holder.setText(R.id.tv_content, number + option.getOptionContent());
        // Comparing Integer 1 with equals avoids unboxing, so a null userChoice gives false rather
        // than a NullPointerException.
        boolean picked = Integer.valueOf(1).equals(option.getUserChoice());
        ((ImageView) holder.getView(R.id.img_select)).setImageResource(picked ? R.drawable.select : R.drawable.unselect);
        // Both outcomes set the colour, so a recycled row that was picked returns to black.
        holder.setTextColor(R.id.tv_content, picked ? context.getResources().getColor(R.color.theme_red) : Color.BLACK);
    }
}
