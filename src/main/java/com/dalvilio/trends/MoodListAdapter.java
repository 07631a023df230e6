/*
 * Builds the rows of a mood feed from a list of mood beans, choosing a layout by each mood's type.
 * Type 1 rows show the author, text, images, location, and laud and comment counts. Type 2 rows
 * show a cover image, an intro and two buttons. Clickable parts get listener objects that hold
 * this adapter and usually the row position. The grid click listener calls the MoodActionListener
 * from setListener directly, so that listener must be set first. One popup with two image views is
 * built once in the constructor and shared by all rows.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvilio.display.DisplayUtil;
import com.dalvilio.im.ui.emoji.SmileyParser;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.util.DateUtil;
import com.dalvilio.trends.ui.custmeview.CustomImageView;
import com.dalvilio.trends.ui.custmeview.NineGridItem;
import com.dalvilio.trends.ui.custmeview.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class MoodListAdapter extends BaseAdapter {
	/**
	 * The list is kept by reference rather than copied, so an owner that changes it must call
	 * notifyDataSetChanged.
	 */
	List<MoodBean> moods;
	private LayoutInflater inflater;
	Context context;
	MoodActionListener listener;
	PopupWindow popupWindow;
	int[] photoSizes = new int[2];

	private View popupView;
	private ImageView popupImageOne;
	private ImageView popupImageTwo;

	public MoodListAdapter(List<MoodBean> moods, Context context) {
		this.moods = moods;
		inflater = LayoutInflater.from(context);
		this.context = context;

		// 初始化弹窗
		popupView = inflater.inflate(2130903114, null);
		popupImageOne = (ImageView) popupView.findViewById(R.id.photo_one);
		popupImageTwo = (ImageView) popupView.findViewById(R.id.photo_two);

		// Wrap-content sizing lets the popup take the size of its layout. Keeping it unfocusable
		// leaves focus with the window underneath.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(false);
		popupImageOne.setFocusable(false);
		popupImageTwo.setFocusable(false);

		DisplayUtil displayUtil = DisplayUtil.getInstance(context);
		// Single images are sized from the screen: take a third of the width left after 80dp and
		// 10 pixels, double it and make it square. On a 1080-pixel screen where 80dp is 240
		// pixels, this is (1080 - 240 - 10) / 3 = 276 with integer division, giving 552 by 552.
		imageWidth = (displayUtil.getScreenWidth() - displayUtil.dpToPx(80) - 10) / 3;
		imageWidth *= 2;
		imageHeight = imageWidth;
	}

	/**
	 * These initializers run before the constructor body even though they come after it in the
	 * text, so the values computed there are not reset to 0.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;

	public void setListener(MoodActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return moods.size();
	}

	@Override
	public Object getItem(int position) {
		return moods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// No holder is stored on the view, and convertView is replaced by a fresh inflate for both
		// types, so every call builds and binds a whole row.
		MoodViewHolder holder = null;
		HouseNewsViewHolder holder3 = null;

		int type = moods.get(position).getType();

		// 动态
		if (type == 1) {
			holder = new MoodViewHolder();
			convertView = inflater.inflate(2130903122, parent, false);
			holder.avatarImage = (CustomImageView) convertView.findViewById(R.id.userimage);
			// 动态图片(多图)
			holder.imageGrid = (NineGridlayout) convertView.findViewById(R.id.iv_ngrid_layout);
			// 动态图片，单张图片
			holder.singleImage = (CustomImageView) convertView.findViewById(R.id.img_view);
			// 话题
			holder.topicText = (TextView) convertView.findViewById(R.id.mood_parent_content);
			// 动态内容
			holder.contentText = (TextView) convertView.findViewById(R.id.moodcontent);
			// 发表时间
			holder.timeText = (TextView) convertView.findViewById(R.id.pubtime);
			// 用户昵称
			holder.nicknameText = (TextView) convertView.findViewById(R.id.username);
			// 点赞数目
			holder.laudCountText = (TextView) convertView.findViewById(R.id.praisecount);
			// 评论数目
			holder.commentCountText = (TextView) convertView.findViewById(R.id.commentcount);
			// 个性签名
			holder.signatureText = (TextView) convertView.findViewById(R.id.mood_signname);
			// 签到
			holder.locationLayout = convertView.findViewById(R.id.signInLayout);
			holder.locationText = (TextView) convertView.findViewById(R.id.signInPlace);

			// A null or empty image array hides both image views. More than one image fills the
			// grid, and exactly one image uses the single image view.
			if (moods == null || moods.get(position) == null || moods.get(position).getImg() == null || moods.get(position).getImg().length <= 0) {
				holder.imageGrid.setVisibility(View.GONE);
				holder.singleImage.setVisibility(View.GONE);
			} else {
				holder.singleImage.setVisibility(View.GONE);

				holder.imageGrid.setFocusable(true);
				holder.imageGrid.setFocusableInTouchMode(true);
				if (moods.get(position).getImg().length > 1) {
					holder.singleImage.setVisibility(View.GONE);
					holder.imageGrid.setVisibility(View.VISIBLE);
					holder.imageGrid.setTag(position);

					List<NineGridItem> urlList = new ArrayList<NineGridItem>();
					for (int i = 0; i < moods.get(position).getImg().length; i++) {
						// Each stored image path is appended to the fixed upload base in order, so
						// grid index i matches img[i].
						String url = "http://www.app-server.example/service/upload" + moods.get(position).getImg()[i];
						NineGridItem item = new NineGridItem(url, 0, 0);
						urlList.add(item);
					}

					// One click listener serves every cell of this grid. It reads the row and
					// image indexes from the clicked view's tags instead of holding a position.
					holder.imageGrid.setClickListener(new NineGridClickListener(this));
					holder.imageGrid.setImagesData(urlList);
				} else {
					holder.imageGrid.setVisibility(View.GONE);
					holder.singleImage.setVisibility(View.VISIBLE);

					// 重新设置图片的大小
					ViewGroup.LayoutParams lp = holder.singleImage.getLayoutParams();
					// The single image takes the square size computed in the constructor, not its
					// layout's own size.
					lp.height = imageHeight;
					lp.width = imageWidth;
					holder.singleImage.setLayoutParams(lp);

					holder.singleImage.setClickable(true);
					holder.singleImage.setScaleType(ImageView.ScaleType.FIT_START);
					holder.singleImage.setImageUrl("http://www.app-server.example/service/upload" + moods.get(position).getImg()[0]);
					holder.singleImage.setOnClickListener(new SingleImageClickListener(this, position));
				}
			}

			// The location row is shown only when getSharePosition is above zero; zero or a
			// negative value hides it.
			if (moods != null && moods.get(position) != null && moods.get(position).getSharePosition() > 0) {
				holder.locationLayout.setVisibility(View.VISIBLE);
				holder.locationText.setText(moods.get(position).getAddress());
			} else {
				holder.locationLayout.setVisibility(View.GONE);
			}

			// The content text is unfocusable in both modes, but long clicks on it are still
			// handled by the listener set below.
			holder.contentText.setFocusable(false);
			holder.contentText.setFocusableInTouchMode(false);

			// 用户昵称
			holder.nicknameText.setText(moods.get(position).getUser().getNickname());
			holder.nicknameText.setOnClickListener(new NicknameClickListener(this, position));

			// 个性签名
			holder.signatureText.setText(moods.get(position).getUser().getSignname());
			holder.timeText.setText(DateUtil.formatTime(moods.get(position).getCreatetime()));

			String parentContentDesc = moods.get(position).getParentContentDesc();
			// 只有有话题的句子才显示话题
			if (parentContentDesc != null && !parentContentDesc.isEmpty()) {
				holder.topicText.setText("#[话题] " + parentContentDesc + "#");
				holder.topicText.setVisibility(View.VISIBLE);

				holder.topicText.setOnClickListener(new TopicClickListener(this, position));
			} else {
				holder.topicText.setText("");
				holder.topicText.setVisibility(View.GONE);
				holder.topicText.setOnClickListener(null);
			}

			holder.contentText.setText(SmileyParser.getInstance(context)
					.replaceSmileys(moods.get(position).getContent()));
			holder.contentText.setOnLongClickListener(new ContentLongClickListener(this, position));

			holder.laudCountText.setText(String.valueOf(moods.get(position).getLaudcount()));
			// The filled icon is chosen when either isIslaud or isLauded for the signed-in user id
			// is true. A local setIslaud(true) after a tap therefore changes the icon on the next
			// bind.
			ImageView parse_dian = (ImageView) convertView.findViewById(R.id.paise_icon);
			// 判断有没有点赞
			if (moods.get(position).isIslaud() || moods.get(position).isLauded(AppConfig.userId)) {
				parse_dian.setImageDrawable(context.getResources().getDrawable(2130837726));
			} else {
				parse_dian.setImageDrawable(context.getResources().getDrawable(2130837733));
			}

			convertView.findViewById(R.id.paise_icon).setOnClickListener(new LaudClickListener(this, position));

			holder.commentCountText.setText(String.valueOf(moods.get(position).getCommentcount()));
			holder.avatarImage.setImageUrl("http://www.app-server.example/service/upload/avatar" + moods.get(position).getUser().getHeadimage());
			holder.avatarImage.setClickable(true);
			holder.avatarImage.setOnClickListener(new AvatarClickListener(this, position));

			// 设置弹窗
			convertView.setOnTouchListener(new MoodTouchListener(this));
			// The popup is shared: these point at the row bound most recently, and the long press
			// that opens it points them at its own row.
			popupImageOne.setOnClickListener(new PopupPhotoOneClickListener(this, position));
			popupImageTwo.setOnClickListener(new PopupPhotoTwoClickListener(this, position));
		
			convertView.findViewById(R.id.linearycomment).setOnClickListener(
					new CommentAreaClickListener(this, position));

		}
		// 房市快讯
		else if (type == 2) {
			holder3 = new HouseNewsViewHolder();
			convertView = inflater.inflate(
					2130903124, parent, false);
			holder3.container = convertView.findViewById(R.id.house_info_ll);
			holder3.coverImage = (CustomImageView)convertView.findViewById(R.id.house_info_cimg);
			holder3.coverImage.setClickable(true);
			holder3.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// Type 2 moods must carry at least one image, since the first path is read with no
			// length check; a null or empty array throws here.
			String path = moods.get(position).getImg()[0];

			holder3.coverImage.setImageUrl("http://www.app-server.example/service/upload" + path);
			
			holder3.coverImage.setOnClickListener(new HouseNewsImageClickListener(this, position));

			holder3.titleText = (TextView)convertView
					.findViewById(R.id.house_info_title);
			holder3.introText = (TextView)convertView
					.findViewById(R.id.house_info_intro);

			holder3.introText.setText(moods.get(position).getContent());

			holder3.commentButton = (Button)convertView
					.findViewById(R.id.house_info_comment_count);
			holder3.commentButton.setOnClickListener(new HouseNewsCommentClickListener(this, position));

			holder3.praiseButton = (Button)convertView
					.findViewById(R.id.house_info_praise_count);
			holder3.praiseButton.setOnClickListener(new HouseNewsPraiseClickListener(this, position));
		}

		return convertView;
	}

}
