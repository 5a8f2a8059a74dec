/*
 * Reuses GuideActivity for notice categories. The constructor sets the header, the id field
 * "type_id" and ZCFGActivity as the target before onCreate reads them, and requestTypes asks a
 * different path with a NoticeResponseCallback.
 */
package com.alrivia.pzh;

import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.subView.ZCFGActivity;

/**
 * 通知公告：列出公告类别，点击打开该类别的公告列表
 */
public class NoticeActivity extends GuideActivity {

	public NoticeActivity() {
		headerText = "通知公告";
		idKey = "type_id";
		listScreen = ZCFGActivity.class;
	}

	@Override
	void requestTypes() {
		new HttpRequester().request("http://203.0.113.10:58081/news/news_type",
				new NoticeResponseCallback(this));
	}
}
