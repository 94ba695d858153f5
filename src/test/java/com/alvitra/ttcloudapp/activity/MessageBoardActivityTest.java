/*
 * Opens the message board from the Me tab of a freshly started launcher and fills its form. A
 * complete form is submitted and closes the screen, while each missing required field stops the
 * submit with its own toast.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;

import org.junit.Before;
import org.junit.Test;


/** The message board (job 76): what the user typed is sent; empty fields are caught first. */
public class MessageBoardActivityTest extends MeTabSupport {
    private MessageBoardActivity board;

    @Before
    public void setUp() {
        board = openFromMe(startOnMeTab(), R.id.tv_message_board, MessageBoardActivity.class);
    }

    /**
     * Email and address are always filled, so only name, phone and content can be left empty; each
     * call also presses submit.
     */
    private void fill(String name, String phone, String content) {
        ((EditText) board.findViewById(R.id.edit_name)).setText(name);
        ((EditText) board.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) board.findViewById(R.id.edit_email)).setText("zhang@example.com");
        ((EditText) board.findViewById(R.id.edit_address)).setText("北京");
        ((EditText) board.findViewById(R.id.edit_content)).setText(content);
        board.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aMessageIsSentWithWhatTheUserTyped() {
        fill("张三", "13800000001", "希望增加夜间课程");
        // The submit waits on the backend reply, so the test waits for the screen to close before
        // it reads the toast.
        TestSupport.idleUntil(board::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void emptyFieldsAreAskedForAndNothingIsSent() {
        // Fields are checked in the order name, phone, content, and each toast is read right after
        // the click, so the check happens on the click itself.
        fill("", "13800000001", "内容");
        assertEquals("请输入姓名", toast());
        fill("张三", "", "内容");
        assertEquals("请输入联系方式", toast());
        fill("张三", "13800000001", "");
        assertEquals("请输入留言内容", toast());
        // No valid submit happened, so the screen is still open until back is pressed.
        assertFalse(board.isFinishing());
        board.findViewById(R.id.img_back).performClick();
        assertTrue(board.isFinishing());
    }
}
