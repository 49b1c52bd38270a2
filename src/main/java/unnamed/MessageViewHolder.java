/*
 * Fills one chat row and handles taps on its content. bind chooses text, image or voice display
 * from the content type, or for type 0 from the content string itself. It then loads the avatar
 * and shows or hides the time. A tap on a voice row pauses playback, or creates the player if
 * needed and starts a VoicePlayThread with the voice animation. onCompletion releases the player
 * and shows the end icon. A tap on an image row opens ImageDialog with that one URL.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.app.entities.IMessage;
import com.brivirix.iparty.app.ui.ImageDialog;

import java.util.ArrayList;

/**
 * Binds one chat row. A voice row's holder makes a MediaPlayer when its clip is played and releases
 * it when the clip ends.
 */
public class MessageViewHolder implements MediaPlayer.OnCompletionListener, 
		MediaPlayer.OnPreparedListener, View.OnClickListener{

	Context context;
	
	/**
	 * The views are looked up by the same ids, whichever layout the adapter inflated.
	 */
	public MessageViewHolder(View convertView, Context context) {
		this.context = context;
		findViews(convertView);
		initPlayer();
	}
	
	private void initPlayer() {
		// Only the image loader is made here; the MediaPlayer is made on the first voice tap.
		imageLoader = new ImageLoader();
	}

	private void findViews(View convertView) {
		this.headImage = 
				(ImageView) convertView
						.findViewById(R.id.i_receive_head);
		this.timeText = 
				(TextView) convertView
						.findViewById(R.id.i_receive_time);
		this.contentText = 
				(TextView) convertView
						.findViewById(R.id.i_receive_content);
		this.contentImage = 
				(ImageView) convertView
				.findViewById(R.id.i_receive_image_content);
		this.voiceTimeText = 
				(TextView) convertView
				.findViewById(R.id.i_voice_time);
		this.contentLayout = 
				(LinearLayout) convertView
				.findViewById(R.id.i_content_layout);
	}
	
	//显示聊天内容
	private void showText(IMessage message) {
		contentImage.setVisibility(View.GONE);
		voiceTimeText.setVisibility(View.GONE);
		contentText.setVisibility(View.VISIBLE);
		// Text rows are not clickable and get no listener.
		contentLayout.setClickable(false);
		contentText.setText(
				CommonUtils.toEmojiSpannable(context, message.getContent()), 
				TextView.BufferType.SPANNABLE);
	}
	
	//显示聊天图片
	private void showImage(IMessage message) {
		contentImage.setVisibility(View.VISIBLE);
		voiceTimeText.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);
		// 设置点击事件
		contentLayout.setOnClickListener(this);
		contentLayout.setClickable(true);
		contentImage.setMaxHeight(100);
		contentImage.setMaxWidth(50);
		// contentUrl is the message content, set in bind before this runs.
		imageLoader.display2(contentUrl, contentImage);
	}
	
	//显示聊天语音
	private void showVoice(IMessage message) {
		contentImage.setVisibility(View.VISIBLE);
		voiceTimeText.setVisibility(View.VISIBLE);
		contentText.setVisibility(View.GONE);
		contentLayout.setOnClickListener(this);
		contentLayout.setClickable(true);
		
		// 设置时长
		if (message.getVoiceTime() > 1) {
			voiceTimeText.setText(message.getVoiceTime() + "s");
			voiceTimeText.setVisibility(View.VISIBLE);
		} else {
			voiceTimeText.setVisibility(View.GONE);
		}
		// 设置语音图标动画
		if (message.getIsCome() == 1) {
			// Incoming rows use the left animation and sent rows the right one.
			voiceAnimation = (AnimationDrawable) 
					context.getResources()
							.getDrawable(R.drawable.left_voice_anim);
		} else {
			voiceAnimation = (AnimationDrawable) 
					context.getResources()
							.getDrawable(R.drawable.right_voice_anim);
		}
		// The animation loops but stays stopped; it goes into contentImage only when a tap starts
		// playback.
		voiceAnimation.setOneShot(false);
		voiceAnimation.stop();
	}
	
	public void bind(IMessage message) {
		// 赋值
		this.message = message;
		// contentUrl must be set before the show methods, because showImage loads it at once and
		// playback reads it later.
		this.contentUrl = message.getContent();
		// 消息内容
		if (message.getContentType() == 0) { // 文本
			if (MediaUtils.isVoice(message.getContent())) {
				showVoice(message);
			}else if (MediaUtils.isImage(message.getContent())) {
				showImage(message);
			} else {
				showText(message);
			}
		} else if (message.getContentType() == 2) {
			showVoice(message);
		} else if (message.getContentType() == 1) {
			showImage(message);
		}

		// 用户头像
		if (message.getIsCome() == 1) {
			// For incoming rows the avatar comes from the stored user for withUser, and is left as
			// is when no user is found. For sent rows it is the current user's avatar.
			CommonUser user = UserDao.getInstance(context).findUser(
					message.getWithUser());
			if (user != null) {
				imageLoader.display2(user.getUserHeadUrl(), headImage);
			}
		} else {
			imageLoader.display2(
					AppContext.getInstance().buildUser().getUserHeadUrl(), headImage);
		}
		// 显示时间
		timeText.setText(ValueUtils.formatRelativeTime(message.getTime()));
		// needTime is set by MessageAdapter.refreshTimes; 0 hides the time.
		if (message.getNeedTime() == 0) {
			timeText.setVisibility(View.GONE);
		} else {
			timeText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		String content = message.getContent();
		if (MediaUtils.isVoice(content)
				|| (message.getContentType() == 2)) { // 语音
			// A playing clip is paused. The next tap reuses the same player, and VoicePlayThread
			// then resumes it.
			if (player != null && player.isPlaying()) {
				player.pause();
				voiceAnimation.stop();
			} else {
				// The listeners are attached only when a new player is made.
				if (player == null) {
					player = new MediaPlayer();
					player.setOnPreparedListener(this);
					player.setOnCompletionListener(this);
				}
				new VoicePlayThread(this).start();
				contentImage.setImageDrawable(voiceAnimation);
				voiceAnimation.start();
			}
		} else if (MediaUtils.isImage(content)
				|| message.getContentType() == 1) { // 图片
			// ImageDialog gets a one-item list and position 0.
			ArrayList<String> cbp = new ArrayList<String>();
			cbp.add(contentUrl);
			Intent intent = new Intent(context, ImageDialog.class);
			intent.putStringArrayListExtra("imageArray", cbp);
			intent.putExtra("imagePosition", 0);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// The finished player is released; the next tap makes a new one. Errors are swallowed.
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			player = null;
			voiceAnimation.stop();
			if (message.getIsCome() == 1) {
				contentImage.setImageResource(R.drawable.skin_chat_icon_voice_end_left);
			} else {
				contentImage.setImageResource(R.drawable.skin_chat_icon_voice_end_right);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// 语音时长 单位：秒
		int time = mediaPlayer.getDuration() / 1000;
		if (message != null) {
			message.setVoiceTime(time);
		}
		// Unlike showVoice, this shows the label even for 0 or 1 second.
		voiceTimeText.setText(time + "s");
		voiceTimeText.setVisibility(View.VISIBLE);
		if (message.getVoiceTime() == 0) {
			message.setVoiceTime(time);
		}
	}
	
	/**
	 * message and contentUrl are set in bind and read by the tap and playback callbacks.
	 */
	private IMessage message;
	private ImageLoader imageLoader;
	String contentUrl; // 图片或语音地址
	ImageView headImage;
	TextView timeText;
	TextView contentText;
	ImageView contentImage;
	TextView voiceTimeText;
	LinearLayout contentLayout;
	/**
	 * Null until the first voice tap and after each completion; VoicePlayThread reads it from
	 * another thread.
	 */
	MediaPlayer player;
	AnimationDrawable voiceAnimation;
}
