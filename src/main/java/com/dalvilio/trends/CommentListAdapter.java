/*
 * Supplies a list view with one row per comment from a fixed array, showing the commenter's
 * nickname followed by a colon, then the comment text.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilio.trends.bean.CommentBean;

public class CommentListAdapter extends BaseAdapter {
	private CommentBean[] comments;
	private LayoutInflater inflater;

	public CommentListAdapter(CommentBean[] comments, Context context) {
		this.comments = comments;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The array must not be null; its length is the row count, and an empty array gives an
		// empty list.
		return comments.length;
	}

	public Object getItem(int position) {
		return comments[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;

		// A new row is inflated and its two text views are cached in a holder stored as the view's
		// tag. A recycled row reuses that holder, so only the texts are rebound below.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(2130903081, parent, false);// 渲染View对象

			holder.nameText = (TextView) convertView.findViewById(R.id.cname);
			holder.contentText = (TextView) convertView.findViewById(R.id.moodcontent);

			convertView.setTag(holder);

		} else {

			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.nameText.setText(comments[position].getUser().getNickname() + ":");// 绑定数据
		holder.contentText.setText(comments[position].getContent() + "");

		return convertView;

	}
}
