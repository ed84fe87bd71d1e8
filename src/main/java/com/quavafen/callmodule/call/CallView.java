/*
 * Full-screen incoming-call view that shows the caller's number, area and contact name over either
 * a looping video on a SurfaceView or a GIF wallpaper, and reports the user's decision through
 * UserActionListener. setType and setVideoSource must be called before the view is attached,
 * because onAttachedToWindow reads them to choose between creating a video player and loading the
 * GIF with Glide. Video playback starts only when the surface reports its size in surfaceChanged,
 * and the player is stopped when the surface goes and released on detach. The call is answered
 * either by tapping the two buttons or by dragging the center animation toward one of them.
 * setAcceptAndRejectWay chooses between these and calls layoutButtons to place the buttons and
 * record their screen positions, which onTouch uses as drag bounds.
 */
package com.quavafen.callmodule.call;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.ImagePlaceholders;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AppInitializer;
import unnamed.RomChecker;

/**
 * 本地通话UI
 *
 */
public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	/**
	 * Video render target; this view is registered as its SurfaceHolder callback so surface events
	 * drive playback.
	 */
	private CallSurfaceView surfaceView;
	private ImageView wallpaperView;
	private TextView contactName;
	private TextView phoneNumberView;

	private TextView phoneAreaView;
	private ImageView rejectButton;
	private ImageView acceptButton;
	/**
	 * 0 means buttons left and right of the center view, 1 means above and below; onTouch uses it
	 * to pick the X or Y axis of the drag.
	 */
	private int layoutMode = 0;
	private LottieAnimationView centerAnimationView;
	private LottieAnimationView secondaryAnimationView;
	/**
	 * Screen coordinates of the buttons and the center view, filled by runnables posted in
	 * layoutButtons; they stay zero until those runnables have run.
	 */
	private int[] rejectLocation = new int[2];
	private int[] acceptLocation = new int[2];
	private int[] centerLocation = new int[2];
	/**
	 * Any value other than 0 takes the image branch in onAttachedToWindow, and the surface
	 * callbacks only act when it is 0.
	 */
	private int mediaType = 0;//0视频  1图片
	private String videoSource;
	/**
	 * A new player is created on each attach when mediaType is 0 and released on detach.
	 */
	private BaseVideoPlayer videoPlayer;
	private UserActionListener userActionListener;

	private View buttonLayout;

	/**
	 * Static, so it is opened lazily once and shared by all instances.
	 */
	public static Box<CustomCallEntity> customCallBox;


	/**
	 * Returns the first stored entity or, if the box is empty, a default entity that is built in
	 * memory and not written back to the box.
	 */
	public static CustomCallEntity getSavedCustomCall() {

		if (customCallBox == null) {
			customCallBox = ObjectBox.store.boxFor(CustomCallEntity.class);
		}
		// The query has no conditions, so findFirst returns the first stored record or null when
		// nothing has been saved.
		CustomCallEntity customCall = customCallBox.query().build().findFirst();
		if (null == customCall) {
			// Defaults: way id 0, accept way 1, type 0, plus the launcher icon and bundled accept
			// and reject images.
			customCall = new CustomCallEntity();
			customCall.setWayId(0);
			customCall.setAcceptWay(1);
			customCall.setType(0);
			customCall.setCenterRes(R.mipmap.ic_launcher);
			customCall.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
			customCall.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
		}

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return customCall;
	}


	public CallView(@NonNull Context context) {
		this(context, null);
	}

	public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated with no parent, so layout params on the XML root are ignored; the inflated view
		// then gets FrameLayout defaults when added.
		View callView = LayoutInflater.from(getContext()).inflate(R.layout.call_view, null);
		addView(callView);

		surfaceView = findViewById(R.id.surface_view);
		// Registering here ensures surfaceChanged and surfaceDestroyed reach this view for the
		// whole lifetime of the surface.
		surfaceView.getHolder().addCallback(this);
		wallpaperView = findViewById(R.id.iv_wallpaper);
		contactName = findViewById(R.id.tv_contact_name);
		phoneNumberView = findViewById(R.id.tv_phone_number);
		phoneAreaView = findViewById(R.id.tv_phone_area);
		rejectButton = findViewById(R.id.btn_reject);
		acceptButton = findViewById(R.id.btn_accept);
		centerAnimationView = findViewById(R.id.btn_center_view);
		secondaryAnimationView = findViewById(R.id.btn_center_anim);
		buttonLayout = findViewById(R.id.button_layout);


		// Both animations are set to loop but are not started here; setAcceptAndRejectWay plays or
		// pauses them.
		centerAnimationView.setRepeatCount(ValueAnimator.INFINITE);
		centerAnimationView.setAnimation(StringDecoder.decode("UlVUXENsVlhERFRGZ0NcWlNTGVlCW1Y="));
		centerAnimationView.setImageAssetsFolder(StringDecoder.decode(""));

		secondaryAnimationView.setRepeatCount(ValueAnimator.INFINITE);
		secondaryAnimationView.setAnimation(StringDecoder.decode("UlVUXENsVlhERFRGZ0NcWlNTGVlCW1Y="));
		secondaryAnimationView.setImageAssetsFolder(StringDecoder.decode(""));

		rejectButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);
		// Only the center view gets the touch listener; the two buttons are handled through
		// onClick.
		centerAnimationView.setOnTouchListener(this);

		// A posted runnable runs later on the UI thread, not inside the constructor.
		rejectButton.post(new CallViewUpdater(this));
	}



	/**
	 * Positions the buttons relative to the center view for the given mode and records screen
	 * positions for the drag logic. The positions are read in posted runnables, so the arrays keep
	 * their earlier values until those run.
	 */
	private void layoutButtons(int mode) {
		// With a missing button nothing changes, not even layoutMode.
		if (null == acceptButton || null == rejectButton) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return;
		}
		acceptButton.post(() -> {
			acceptButton.getLocationOnScreen(acceptLocation);
			for (int i = 0; i < 10; i++) {
				continue;
			}
		});
		rejectButton.post(() -> {
			rejectButton.getLocationOnScreen(rejectLocation);

			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
		});
		centerAnimationView.post(() -> {
			centerAnimationView.getLocationOnScreen(centerLocation);

			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}

		});
		// Stored before the new layout params so onTouch already uses the new axis.
		this.layoutMode = mode;
		if (mode == 1) {
			//竖向
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Start and end both pinned to the center view center the accept button horizontally
			// under it, 10dp below.
			layoutParams.startToStart = R.id.btn_center_view;
			layoutParams.topToBottom = R.id.btn_center_view;
			layoutParams.topMargin = RomChecker.dp2px(getContext(), 10);
			layoutParams.endToEnd = R.id.btn_center_view;
			acceptButton.setLayoutParams(layoutParams);
			acceptButton.requestLayout();

			// Reject goes above the center view, also tied to the parent top with a 20dp margin,
			// so it sits between the top and the center view.
			layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.startToStart = R.id.btn_center_view;
			layoutParams.bottomToTop = R.id.btn_center_view;
			layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.bottomMargin = RomChecker.dp2px(getContext(), 10);
			layoutParams.topMargin = RomChecker.dp2px(getContext(), 20);
			layoutParams.endToEnd = R.id.btn_center_view;
			rejectButton.setLayoutParams(layoutParams);
			rejectButton.requestLayout();
			// Turns the secondary animation to follow the vertical track.
			secondaryAnimationView.setRotation(90);
		} else if (mode == 0) {
			//横向
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Top and bottom pinned to the center view keep the accept button vertically aligned
			// with it, 60dp in from the parent's end edge.
			layoutParams.topToTop = R.id.btn_center_view;
			layoutParams.bottomToBottom = R.id.btn_center_view;
			layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.rightMargin = RomChecker.dp2px(getContext(), 60);
			acceptButton.setLayoutParams(layoutParams);
			acceptButton.requestLayout();

			layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.topToTop = R.id.btn_center_view;
			layoutParams.bottomToBottom = R.id.btn_center_view;
			// Mirror of the accept button: pinned to the parent start edge with a 60dp margin.
			layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.leftMargin = RomChecker.dp2px(getContext(), 60);
			rejectButton.setLayoutParams(layoutParams);
			rejectButton.requestLayout();
			secondaryAnimationView.setRotation(0);
		}

		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public View getButtonLayout() {

		View returnVar = buttonLayout;

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return returnVar;
	}

	/**
	 * Takes drawable resource ids; does nothing if either button is missing.
	 */
	public void setButtonImages(int acceptImage, int rejectImage) {
		if (null == rejectButton || null == acceptButton) {
			for (int codecoverage = 0; codecoverage < 10; codecoverage++) {
				continue;
			}
			return;
		}
		acceptButton.setImageResource(acceptImage);
		rejectButton.setImageResource(rejectImage);

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		StringDecoder.decode("");
		RomChecker.trackEvent(StringDecoder.decode(""), "");
		// mediaType 0 prepares a player but does not play it; playback begins in surfaceChanged
		// once the surface has a size.
		if (mediaType == 0) {
			surfaceView.setVisibility(View.VISIBLE);

			// Uses the application object rather than this view's context.
			videoPlayer = new IjkVideoPlayer(AppInitializer.getApp());
			videoPlayer.setVolume(1.0f, 1.0f);
			// Forwards the video's size to the surface view so it can adapt its own sizing to the
			// video.
			videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
		} else {
			wallpaperView.setVisibility(View.VISIBLE);
			// An empty or null source falls back to the bundled default background; DATA caching
			// keeps the fetched source data on disk.
			GlideApp.with(getContext())
					.asGif()
					.load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
					.fitCenter()
					.placeholder(ImagePlaceholders.defaultPlaceholder())
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.into(wallpaperView);
		}

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Taps only decide the call in way 1; in any other way the click is still reported to
		// analytics but ignored.
		if (acceptRejectWay != 1) {
			 SensorsDataAutoTrackHelper.trackViewOnClick(v);
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return;
		}
		int id = v.getId();
		if (id == R.id.btn_reject) {
			StringDecoder.decode("");

			StringDecoder.decode("");
			// With no listener set the tap is still tracked, but nothing else happens.
			if (null != userActionListener) {
				userActionListener.actionReject();
			}
			RomChecker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
		} else if (id == R.id.btn_accept) {

			StringDecoder.decode("");

			StringDecoder.decode("");
			if (null != userActionListener) {
				userActionListener.actionAccept();
			}
			RomChecker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
		}

		 SensorsDataAutoTrackHelper.trackViewOnClick(v);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		StringDecoder.decode("");
		// The reference is kept after release, but the next attach replaces it with a new player.
		if (null != videoPlayer) {
			videoPlayer.release();
		}

		for (int i = 0; i < 10; i++) {
		}

		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Raw X or raw Y of the ACTION_DOWN event, depending on layoutMode; the drag offset is
	 * measured from it.
	 */
	private float touchDownCoord = 0;
	/**
	 * 24dp converted to pixels once when the instance is created; used as slack both for clamping
	 * the drag and for the release thresholds.
	 */
	private int edgeMargin = RomChecker.dp2px(getContext(), 24);

	/**
	 * Returns true for the center view so it keeps receiving the whole gesture; any other view
	 * returns false and is not consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.btn_reject) {
			StringDecoder.decode("");

			StringDecoder.decode("");
			if (null != userActionListener) {
				userActionListener.actionReject();
			}
			RomChecker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
		} else if (id == R.id.btn_accept) {

			StringDecoder.decode("");

			StringDecoder.decode("");
			if (null != userActionListener) {
				userActionListener.actionAccept();
			}
			RomChecker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
		} else if (id == R.id.btn_center_view) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (layoutMode == 0) {
						// Example with center at 500, reject at 100, accept at 900 and margin 60:
						// a drag of +500 gives 1000, which is not below 840, so it clamps to
						// 900-500-60 = 340. A drag of -500 gives 0, not above 40, so it clamps to
						// -(400)+60 = -340.
						float translationX = event.getRawX() - touchDownCoord;
						if (centerLocation[0] + translationX > rejectLocation[0] - edgeMargin && centerLocation[0] + translationX < acceptLocation[0] - edgeMargin) {
							centerAnimationView.setTranslationX(translationX);
						} else {
							// Both clamp values come from the distance to the accept button,
							// mirrored for the negative side.
							centerAnimationView.setTranslationX(translationX > 0 ? acceptLocation[0] - centerLocation[0] - edgeMargin : -(acceptLocation[0] - centerLocation[0]) + edgeMargin);
						}
					} else {
						float translationY = event.getRawY() - touchDownCoord;
						if (centerLocation[1] + translationY > rejectLocation[1] - edgeMargin && centerLocation[1] + translationY < acceptLocation[1] - edgeMargin) {
							centerAnimationView.setTranslationY(translationY);
						} else {
							centerAnimationView.setTranslationY(translationY > 0 ? acceptLocation[1] - centerLocation[1] - edgeMargin : -(acceptLocation[1] - centerLocation[1]) + edgeMargin);
						}
					}
					break;
				// The view snaps back first, then the decision uses the raw finger position, not
				// the view position. With reject at 100, accept at 900 and margin 60, a release at
				// 150 rejects, 960 accepts and 500 does neither.
				case MotionEvent.ACTION_UP:
					centerAnimationView.setAlpha(1.0f);
					if (layoutMode == 0) {
						float finalX = event.getRawX();
						centerAnimationView.setTranslationX(0);
						if (finalX <= rejectLocation[0] + edgeMargin) {
							if (null != userActionListener) {
								userActionListener.actionReject();
							}
						} else if (finalX >= acceptLocation[0] + edgeMargin) {
							if (null != userActionListener) {
								userActionListener.actionAccept();
							}
						}
					} else {
						float finalY = event.getRawY();
						centerAnimationView.setTranslationY(0);
						if (finalY <= rejectLocation[1] + edgeMargin) {
							if (null != userActionListener) {
								userActionListener.actionReject();
							}
						} else if (finalY >= acceptLocation[1] + edgeMargin) {
							if (null != userActionListener) {
								userActionListener.actionAccept();
							}
						}
					}
					break;
				// Dims the view while it is held and records the start point on the active axis.
				case MotionEvent.ACTION_DOWN:
					centerAnimationView.setAlpha(0.5f);
					touchDownCoord = (layoutMode == 0 ? event.getRawX() : event.getRawY());
					break;
				// Other actions, including ACTION_CANCEL, leave alpha and translation as they are.
				default:
					break;
			}

			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}

			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return true;
		}

		for (int i = 0; i < 10; i++) {
		}
		return false;
	}

	/**
	 * Defaults to 1, so taps work until another way is set.
	 */
	private int acceptRejectWay = 1;

	/**
	 * 2 shows the animations with the buttons stacked vertically, 3 shows them with the buttons
	 * side by side, and any other value hides and pauses them and uses the side-by-side layout.
	 * Only the center view is null-checked before the secondary animation is used.
	 */
	public void setAcceptAndRejectWay(int acceptRejectWay) {
		this.acceptRejectWay = acceptRejectWay;

		if (acceptRejectWay == 2) {
			if (null != centerAnimationView) {
				centerAnimationView.setVisibility(VISIBLE);
				centerAnimationView.playAnimation();

				secondaryAnimationView.setVisibility(VISIBLE);
				secondaryAnimationView.playAnimation();
			}
			layoutButtons(1);
		} else if (acceptRejectWay == 3) {
			if (null != centerAnimationView) {
				centerAnimationView.setVisibility(VISIBLE);
				centerAnimationView.playAnimation();

				secondaryAnimationView.setVisibility(VISIBLE);
				secondaryAnimationView.playAnimation();
			}
			layoutButtons(0);
		} else {
			if (null != centerAnimationView) {
				centerAnimationView.setVisibility(INVISIBLE);
				centerAnimationView.pauseAnimation();

				secondaryAnimationView.setVisibility(INVISIBLE);
				secondaryAnimationView.pauseAnimation();
			}
			layoutButtons(0);
		}

		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Holds a single listener; a later call replaces it, and null turns off the accept and reject
	 * callbacks.
	 */
	public void setOnUserActionListener(UserActionListener listener) {
		this.userActionListener = listener;

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Shows the number, fills the area line from the lookup callback, and sets the contact name
	 * from a scan of the phone contacts.
	 */
	@SuppressLint("")
	public void setPhoneNumber(String phoneNumber) {
		// Null becomes an empty string so the view and the comparisons below never see null.
		if (StringUtils.isEmpty(phoneNumber)) {
			phoneNumber = "";
		}
		phoneNumberView.setText(phoneNumber);

		String finalPhoneNumber = phoneNumber;
		SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, (PhoneNumberInfo phoneNumberInfo) -> {
			// The area line is shown only when province or city is non-empty, and it is never
			// hidden again here.
			if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity()))) {
				String phoneArea = phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity();
				phoneAreaView.setVisibility(VISIBLE);
				phoneAreaView.setText(phoneArea);
			}

			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
		});

		String name = StringDecoder.decode("");
		// The contacts are scanned only when this permission is granted; otherwise the name keeps
		// its initial value.
		if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc=")) == PackageManager.PERMISSION_GRANTED) {
			String[] projections = {StringDecoder.decode("VVVMUQE="), StringDecoder.decode("VV1LQFxSTmlZUlxR")};
			Cursor contactCursor;
			ContentResolver contentResolver = getContext().getContentResolver();
			if (null != contentResolver) {
				// No selection is used, so every phone row is read until the first match.
				contactCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projections, null, null, null);
				while (contactCursor != null && contactCursor.moveToNext()) {
					String contactNumber = contactCursor.getString(contactCursor.getColumnIndex(StringDecoder.decode("VVVMUQE=")));
					// Only the stored number has its spaces removed, so a stored "555 0100"
					// matches an input of "5550100" but not "555-0100".
					if (!TextUtils.isEmpty(contactNumber) && TextUtils.equals(finalPhoneNumber, contactNumber.replace(" ", ""))) {
						name = contactCursor.getString(contactCursor.getColumnIndex(StringDecoder.decode("VV1LQFxSTmlZUlxR")));
						break;
					}
				}
				// The cursor is closed after the loop whether or not a match was found.
				if (contactCursor != null && !contactCursor.isClosed()) {
					contactCursor.close();
				}
			}
		}
		contactName.setText(name);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Only stored; it takes effect at the next attach and in the surface callbacks.
	 */
	public void setType(int type) {
		this.mediaType = type;

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Read on attach for images and on every surfaceChanged for video.
	 */
	public void setVideoSource(String videoSource) {
		this.videoSource = videoSource;

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Playback is not started here; surfaceChanged, which follows with the surface's size, does
	 * that.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		StringDecoder.decode("");

		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		StringDecoder.decode("");
		// Every surface change resets the player and loads the source again, so a resize restarts
		// the video from the beginning. Nothing happens before attach, when there is no player
		// yet.
		if (mediaType == 0) {
			if (null != videoPlayer) {
				videoPlayer.reset();
				videoPlayer.setDisplay(holder);
				videoPlayer.setVideoSource(videoSource);
				videoPlayer.playVideo();
			}
			for (int i = 0; i < 10; i++) {
			}
		}

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Stops playback only; the player is released later in onDetachedFromWindow.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		StringDecoder.decode("");
		if (mediaType == 0) {
			if (null != videoPlayer) {
				videoPlayer.stopVideo();
			}

			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
		}

		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Receives the user's decision; both methods are called on the UI thread from click or touch
	 * handling.
	 */
	public interface UserActionListener {

		/**
		 * 拒绝
		 */
		void actionReject();

		/**
		 * 接听
		 */
		void actionAccept();
	}
}
