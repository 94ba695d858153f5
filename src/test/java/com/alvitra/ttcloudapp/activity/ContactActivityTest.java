/*
 * Opens the contact, about and news screens from the Me tab without logging in, and checks each
 * screen's title or content and that its back button finishes it. The contact text comes from the
 * server, so that test waits for it before checking that the empty-content view is hidden. The
 * second test reuses one main activity for both screens.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;

import org.junit.Test;


/** Contact us (job 75), about and the news list (job 77): reached without logging in. */
public class ContactActivityTest extends MeTabSupport {
    @Test
    public void contactShowsTheServersTextAndBackCloses() {
        ContactActivity contact = openFromMe(startOnMeTab(), R.id.tv_contact, ContactActivity.class);
        TextView content = contact.findViewById(R.id.tv_content);
        // The content arrives asynchronously from the backend, so the test polls until the text
        // contains the service phone line.
        TestSupport.idleUntil(() -> content.getText().toString().contains("客服电话：400-000-0000"));
        assertEquals(View.GONE, contact.findViewById(R.id.rl_no_content).getVisibility());
        contact.findViewById(R.id.img_back).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aboutAndNewsOpenAndClose() {
        MainActivity main = startOnMeTab();
        AboutActivity about = openFromMe(main, R.id.tv_about, AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
        // The same main activity is used again after the about screen has finished, so the Me tab
        // still answers taps from its rows.
        NewsListActivity news = openFromMe(main, R.id.tv_news, NewsListActivity.class);
        assertEquals("新闻资讯", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        news.findViewById(R.id.img_back).performClick();
        assertTrue(news.isFinishing());
    }
}
