/*
 * A title bar that lays out its children in code: a left text, a left image with a small word
 * under it, a centred title with an optional arrow and loading icon, a right text, two right
 * images and a bottom divider line. Construction reads the XML attributes first, then builds the
 * views from those fields, then applies the mode. Every tap goes through one onClick and reaches a
 * TitleViewClickListener as a TitleViewArea value. In drop-down mode a title tap toggles a popup
 * grid built from an adapter. Grid item taps are forwarded, and opening and closing are reported
 * to a status listener. The dropDownShown flag is shared by onClick, showDropDown, hideDropDown
 * and the popup's dismiss callback.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;

import app.update.DisplayUtils;

public class VelravikCloudTitleBar extends RelativeLayout implements 
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Names the part that was tapped in callbacks, and the child that getViewVisibility and
	 * setViewVisibility act on; BACK_BUTTON and LEFT_IMAGE_VIEW both map to leftImageView.
	 */
	public static enum TitleViewArea {
		BACK_BUTTON,
		LEFT_TEXT_VIEW,
		LEFT_IMAGE_VIEW,
		TITLE_VIEW,
		RIGHT_TEXT_VIEW,
		RIGHT_IMAGE_VIEW,
		RIGHT_SECOND_IMAGE_VIEW
	}
	
	/**
	 * Values of the mode attribute. Only MODE_DROP_DOWN shows the arrow and lets a title tap open
	 * the popup, and any other int behaves as plain.
	 */
	public static final int MODE_PLAIN = 0;
	public static final int MODE_DROP_DOWN = 1;
	public static final int MODE_DEFAULT = MODE_PLAIN;
	
	private TextView titleView;
	private TextView leftTextView;
	private TextView rightTextView;
	private ImageView leftImageView;
	private TextView leftWordView;
	private ImageView rightImageView;
	private ImageView secondRightImageView;
	private ImageView arrowImageView;
	private LinearLayout titleContainer;
	private ImageView loadingImageView;
	private View divideView;
	
	private PopupWindow dropDownWindow;
	private BaseAdapter dropDownAdapter;
	/**
	 * True while the popup is meant to be open; onClick reads it to choose between showing and
	 * hiding, and both hideDropDown and the dismiss callback reset it.
	 */
	private boolean dropDownShown;
	
	private TitleViewClickListener titleViewClickListener; 
	private DropDownItemClickListener dropDownItemClickListener;
	private DropDownStatusListener dropDownStatusListener;
	
	/**
	 * Given to rightImageView in initViews, and secondRightImageView is laid out LEFT_OF this id,
	 * so changing the field after construction moves neither view.
	 */
	public int rightImageViewId=10;
	/**
	 * Overwritten by the mode attribute in loadAttributes, then applied through setTitleBarMode at
	 * the end of construction.
	 */
	private int mode = MODE_DEFAULT;
	
	private String leftText;
	private String titleText;
	private String rightText;
	
	private int titleTextColor;
	private int leftTextColor;
	private int rightTextColor;
	/**
	 * Set only by showBackButton and never cleared; it makes taps on leftImageView report
	 * BACK_BUTTON instead of LEFT_IMAGE_VIEW.
	 */
	private boolean showBackButton;
	private boolean showDivide;
	
	private Drawable leftDrawable;
	private Drawable rightDrawable;

	public VelravikCloudTitleBar(Context context) {
		this(context, null);
	}
	
	public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public VelravikCloudTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// loadAttributes overwrites these defaults, because it reads each color with 0 as the
		// fallback; initViews then puts this same color back for any field that came back as 0.
		titleTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
		leftTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
		rightTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
		showDivide=false;
		
		// The order matters: the attributes fill the fields that initViews reads, and
		// setTitleBarMode needs the arrowImageView that initViews creates.
		loadAttributes(context, attrs);
		initViews();
		setTitleBarMode(mode);
	}

	public void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VelravikCloudTitleBar);
		// A missing mode attribute gives MODE_PLAIN, so the arrow stays hidden.
		mode = ta.getInt(R.styleable.VelravikCloudTitleBar_velravik_cloud_mode, MODE_DEFAULT);
		
		leftText = ta.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftText);
		
		titleText = ta.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_titleText);
		
		rightText = ta.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightText);
		
		// A missing color comes back as 0. For example, with no leftTextColor attribute the field
		// is 0 and initViews swaps in the new-title color; a color of 0 set explicitly in XML is
		// treated the same way.
		leftTextColor=ta.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftTextColor,0);
		
		titleTextColor=ta.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_titleTopTextColor,0);

		rightTextColor=ta.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightTextColor, 0);
		
		// A non-null drawable here makes initViews show that image; the left image also brings up
		// the word view beneath it.
		leftDrawable=ta.getDrawable(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftImageSrc);
		
		rightDrawable=ta.getDrawable(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightImageSrc);

		// Defaults to true when the attribute is absent, and initViews passes the value to
		// setDivideVisible.
		showDivide=ta.getBoolean(R.styleable.VelravikCloudTitleBar_velravik_cloud_showDivide,true);
		// The TypedArray has to be recycled once every value has been read out of it.
		ta.recycle();
	}

	public void initViews() {
		// Each side icon is as wide as the bar is tall and fills the bar's height, so the icons
		// are square boxes.
		int iconViewLengthAndHeight=getContext().getResources().getDimensionPixelSize(R.dimen.velravik_cloud_titlebar_height);
		leftTextView = new TextView(getContext());
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.addRule(RelativeLayout.CENTER_VERTICAL);
		leftTextView.setPadding(DisplayUtils.dpToPx(getContext(), 10), 0, 0, 0);
		leftTextView.setLayoutParams(rlp1);
		leftTextView.setVisibility(View.GONE);
		leftTextView.setSingleLine(true);
		leftTextView.setTextColor(getContext().getResources().getColor(R.color.velravik_cloud_text_grey));
		leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		this.addView(leftTextView);

		leftImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(iconViewLengthAndHeight,
				LayoutParams.MATCH_PARENT);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp2.addRule(RelativeLayout.CENTER_VERTICAL);
		leftImageView.setPadding(DisplayUtils.dpToPx(getContext(), 8),
				DisplayUtils.dpToPx(getContext(), 2), DisplayUtils.dpToPx(getContext(), 10), DisplayUtils.dpToPx(getContext(), 18));
		leftImageView.setLayoutParams(rlp2);
		leftImageView.setVisibility(View.GONE);
		leftImageView.setScaleType(ImageView.ScaleType.CENTER);
		this.addView(leftImageView);
		// The back shape's word, under the shape and inside the image's bounds, so a tap on it reaches leftImageView.
		leftWordView = new TextView(getContext());
		leftWordView.setLayoutParams(new RelativeLayout.LayoutParams(rlp2));
		leftWordView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		leftWordView.setText(R.string.back);
		leftWordView.setTextColor(getResources().getColor(R.color.ms_text_gray));
		leftWordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		leftWordView.setVisibility(View.GONE);
		this.addView(leftWordView);

		titleContainer = new LinearLayout(getContext());
		RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rlp3.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleContainer.setLayoutParams(rlp3);
		titleContainer.setOrientation(LinearLayout.HORIZONTAL);
		// A fixed id, so that loadingImageView can be placed LEFT_OF the title group.
		titleContainer.setId(100);
		
		// 初始化loading图标
		loadingImageView=new ImageView(getContext());
		RelativeLayout.LayoutParams rlp;
		rlp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.LEFT_OF,titleContainer.getId());
		// -1 is RelativeLayout.TRUE for these rules; the spinner's position is tied to the title
		// group, not to the bar's edges.
		rlp.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		loadingImageView.setLayoutParams(rlp);
		// Only the visibility of this icon is changed later, through setLoadingVisible.
		loadingImageView.setImageResource(R.drawable.velravik_cloud_animation_list);
		this.addView(loadingImageView);
		loadingImageView.setVisibility(View.GONE);

		titleView = new TextView(getContext());
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp1.gravity = Gravity.CENTER_VERTICAL;
		// A long title is kept to one line and cut in the middle, at no more than the dp200
		// dimension in width.
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setSingleLine();
		titleView.setLayoutParams(llp1);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		titleView.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.velravik_cloud_dp200));
		// This green is replaced further down by titleTextColor.
		titleView.setTextColor(getContext().getResources().getColor(R.color.velravik_cloud_text_green));
		titleContainer.addView(titleView);

		arrowImageView = new ImageView(getContext());
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		llp2.leftMargin = DisplayUtils.dpToPx(getContext(), 10);
		arrowImageView.setLayoutParams(llp2);
		arrowImageView.setVisibility(View.GONE);
		arrowImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		arrowImageView.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
		// The arrow is added after the title so it follows the text; it stays GONE until
		// setTitleBarMode or setArrowImageResource shows it.
		titleContainer.addView(arrowImageView);
		this.addView(titleContainer);

		rightTextView = new TextView(getContext());
		RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp4.addRule(RelativeLayout.CENTER_VERTICAL);
		rightTextView.setLayoutParams(rlp4);
		rightTextView.setPadding(0, 0, DisplayUtils.dpToPx(getContext(), 15), 0);
		rightTextView.setVisibility(View.GONE);
		rightTextView.setSingleLine(true);
		rightTextView.setTextColor(getContext().getResources().getColor(R.color.velravik_cloud_text_grey));
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		this.addView(rightTextView);
		
		rightImageView = new ImageView(getContext());
		// The id has to be set before rlp7 below reads it through getId.
		rightImageView.setId(rightImageViewId);
		RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(iconViewLengthAndHeight,
				LayoutParams.MATCH_PARENT);
		rlp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp5.addRule(RelativeLayout.CENTER_VERTICAL);
		rightImageView.setPadding(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 5), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 5));
		rightImageView.setLayoutParams(rlp5);
		rightImageView.setVisibility(View.GONE);
		rightImageView.setScaleType(ImageView.ScaleType.CENTER);
		this.addView(rightImageView);
		
		secondRightImageView = new ImageView(getContext());
		RelativeLayout.LayoutParams rlp7 = new RelativeLayout.LayoutParams(iconViewLengthAndHeight,
				LayoutParams.MATCH_PARENT);
		rlp7.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp7.addRule(RelativeLayout.LEFT_OF,rightImageView.getId());
		// Keeps a 10dp gap between the two right icons.
		rlp7.rightMargin=DisplayUtils.dpToPx(getContext(), 10);
		secondRightImageView.setLayoutParams(rlp7);
		secondRightImageView.setVisibility(View.GONE);
		secondRightImageView.setScaleType(ImageView.ScaleType.CENTER);
		this.addView(secondRightImageView);

		divideView = new View(getContext());
		RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 1));
		rlp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divideView.setLayoutParams(rlp6);
		divideView.setBackgroundResource(R.color.velravik_cloud_bg_gray_title_line);
		this.addView(divideView);

		// Every tap lands in onClick. leftWordView and arrowImageView get no listener, so a tap on
		// the arrow is handled by titleContainer.
		leftTextView.setOnClickListener(this);
		leftImageView.setOnClickListener(this);
		titleContainer.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		secondRightImageView.setOnClickListener(this);
		
		// Each text only shows its view when it is non-empty; an absent title leaves titleView
		// visible but blank.
		if (leftText!= null && !TextUtils.isEmpty(leftText)) {
			leftTextView.setText(leftText);
			leftTextView.setVisibility(View.VISIBLE);
		}
		if (titleText!= null && !TextUtils.isEmpty(titleText))
			titleView.setText(titleText);
		if (rightText!= null && !TextUtils.isEmpty(rightText)) {
			rightTextView.setText(rightText);
			rightTextView.setVisibility(View.VISIBLE);
		}
		// Example: with no leftTextColor attribute the field is 0, so both the field and the view
		// get the new-title color, and the field then holds the color that is really shown.
		if(leftTextColor!=0){
			leftTextView.setTextColor(leftTextColor);
		}else{
			leftTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
			leftTextView.setTextColor(leftTextColor);
		}
		if(titleTextColor!=0){
			titleView.setTextColor(titleTextColor);
		}else{
			titleTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
			titleView.setTextColor(titleTextColor);
		}
		if(rightTextColor!=0){
			rightTextView.setTextColor(rightTextColor);
		}else{
			rightTextColor=getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
			rightTextView.setTextColor(rightTextColor);
		}
		// A left drawable from XML also shows the back word, but it does not set showBackButton,
		// so taps on it report LEFT_IMAGE_VIEW.
		if(leftDrawable!=null){
			leftImageView.setImageDrawable(leftDrawable);
			leftImageView.setVisibility(View.VISIBLE);
			leftWordView.setVisibility(View.VISIBLE);
		}
		if(rightDrawable!=null){
			rightImageView.setImageDrawable(rightDrawable);
			rightImageView.setVisibility(View.VISIBLE);
		}
		
		setDivideVisible(showDivide);
	}


	/**
	 * The public way to close the popup; it takes the same path as a second tap on the title.
	 */
	public void dismissDropDown() {
		hideDropDown();
	}

	/**
	 * The flag is cleared before dismiss. dismiss runs the listener attached in showDropDown,
	 * which also tells the status listener false; when no window exists yet, only the flag and the
	 * arrow change.
	 */
	private void hideDropDown() {
		dropDownShown = false;
		if (dropDownWindow != null) {
			dropDownWindow.dismiss();
		}
		setArrowImageRes(false);
	}

	/**
	 * setAdapterData must be called before the first show, because without an adapter only the
	 * flag and the arrow change. The window is built once, so its width, height and grid adapter
	 * all come from the first call.
	 */
	private void showDropDown() {
		dropDownShown = true;
		if (dropDownAdapter != null) {
			if (dropDownWindow == null) {
				int itemCount = dropDownAdapter.getCount();
				RelativeLayout layout = new RelativeLayout(getContext());
				LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				layout.setLayoutParams(rlp);
				int margin = DisplayUtils.dpToPx(getContext(), 10);
				layout.setPadding(margin, margin, margin, margin);
				layout.setBackgroundResource(R.color.velravik_cloud_main_bg);
				
				GridView gridView = new GridView(getContext());
				rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				gridView.setLayoutParams(rlp);
				gridView.setNumColumns(4);
				gridView.setAdapter(dropDownAdapter);
				gridView.setBackgroundResource(android.R.color.transparent);
				layout.addView(gridView);
				gridView.setSelector(android.R.color.transparent);
				gridView.setOnItemClickListener(this);
				// four items per row, 52dp per row plus 20dp of padding
				int popupHeight = DisplayUtils.dpToPx(getContext(), (itemCount+3)/4 * 52 + 20);
				// getWidth() is the bar's width at the moment of the first show, so the popup
				// spans the bar.
				dropDownWindow = new PopupWindow(layout, getWidth(), popupHeight);
			}
			// Attached again on every show; each call replaces the previous listener, so one
			// callback stays in place.
			dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					dropDownShown = false;
					setArrowImageRes(false);
					if (null != dropDownStatusListener) {
						dropDownStatusListener.onDropDownStatusChanged(false);
					}
				}

				
			});
			// The background together with the focusable and outside-touchable settings lets a tap
			// outside the popup, or the back key, close it, and closing runs onDismiss.
			dropDownWindow.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
			dropDownWindow.setFocusable(true);
			dropDownWindow.setOutsideTouchable(true);
			dropDownWindow.update();
			// The popup opens just below this bar.
			dropDownWindow.showAsDropDown(this);
			dropDownWindow.setAnimationStyle(R.style.velravik_cloud_up_to_down);	
			if (null != dropDownStatusListener) {
				dropDownStatusListener.onDropDownStatusChanged(true);
			}	
		}
		setArrowImageRes(true);
	}

	/**
	 * Up while the popup is open, down otherwise; any image set through setArrowImageResource is
	 * replaced here on the next toggle.
	 */
	private void setArrowImageRes(boolean up) {
		if (up) {
			arrowImageView
					.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_up);

		} else {
			arrowImageView
					.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
		}
	}

	/**
	 * BACK_BUTTON and LEFT_IMAGE_VIEW read the same view, and RIGHT_SECOND_IMAGE_VIEW matches no
	 * case, so it falls through to INVISIBLE.
	 */
	public int getViewVisibility(TitleViewArea area){
		switch (area) {
		case BACK_BUTTON:
			return leftImageView.getVisibility();
		case LEFT_TEXT_VIEW:
			return leftTextView.getVisibility();
		case LEFT_IMAGE_VIEW:
			return leftImageView.getVisibility();
		case TITLE_VIEW:
			return titleView.getVisibility();
		case RIGHT_IMAGE_VIEW:
			return rightImageView.getVisibility();
		case RIGHT_TEXT_VIEW:
			return rightTextView.getVisibility();
		}
		return View.INVISIBLE;
	}
	
	/**
	 * leftWordView follows leftImageView for both left-image areas; RIGHT_SECOND_IMAGE_VIEW
	 * matches no case, so nothing changes for it.
	 */
	public void setViewVisibility(TitleViewArea area,int flag){
		switch (area) {
		case BACK_BUTTON:
			leftImageView.setVisibility(flag);
			leftWordView.setVisibility(flag);
			break;
		case LEFT_TEXT_VIEW:
			leftTextView.setVisibility(flag);
			break;
		case LEFT_IMAGE_VIEW:
			leftImageView.setVisibility(flag);
			leftWordView.setVisibility(flag);
			break;
		case TITLE_VIEW:
			titleView.setVisibility(flag);
			break;
		case RIGHT_IMAGE_VIEW:
			rightImageView.setVisibility(flag);
			break;
		case RIGHT_TEXT_VIEW:
			rightTextView.setVisibility(flag);
			break;
		}	
	}
	
	/**
	 * Replaces any left image with the back arrow and shows it together with its word; from then
	 * on, taps on the left image report BACK_BUTTON.
	 */
	public void showBackButton(){
		showBackButton=true;
		leftImageView.setImageResource(R.drawable.velravik_cloud_back_black);
		if(leftImageView.getVisibility()!=View.VISIBLE){
			leftImageView.setVisibility(View.VISIBLE);
			leftWordView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setDivideVisible(boolean visible){
		showDivide=visible;
		if(showDivide){
			divideView.setVisibility(View.VISIBLE);
		}else{
			divideView.setVisibility(View.GONE);
		}

		divideView.setVisibility(View.GONE);
	}
	
	/**
	 * Hides with GONE, so the icon takes no space while it is not shown.
	 */
	public void setLoadingVisible(boolean visible){
		if(visible){
			loadingImageView.setVisibility(View.VISIBLE);
		}else{
			loadingImageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(leftTextView)) {
			if (null != titleViewClickListener) {
				titleViewClickListener.onTitleViewClick(TitleViewArea.LEFT_TEXT_VIEW);
			}
		} else if (v.equals(leftImageView)) {
			if (null != titleViewClickListener) {
				// The same leftImageView reports one of two areas, depending on whether
				// showBackButton was called.
				if(showBackButton){
					titleViewClickListener.onTitleViewClick(TitleViewArea.BACK_BUTTON);
				}else{
					titleViewClickListener.onTitleViewClick(TitleViewArea.LEFT_IMAGE_VIEW);
				}
			}
		} else if (v.equals(titleContainer)) {
			// In plain mode a tap on the title does nothing and is not reported.
			if (mode == MODE_DROP_DOWN) {
				if (dropDownShown) {
					hideDropDown();
				} else {
					showDropDown();
				}

			}
		} else if (v.equals(rightTextView)) {
			if (null != titleViewClickListener) {
				titleViewClickListener.onTitleViewClick(TitleViewArea.RIGHT_TEXT_VIEW);
			}
		} else if (v.equals(rightImageView)) {
			if (null != titleViewClickListener) {
				titleViewClickListener.onTitleViewClick(TitleViewArea.RIGHT_IMAGE_VIEW);
			}
		} else if (v.equals(secondRightImageView)) {
			if (null != titleViewClickListener) {
				titleViewClickListener.onTitleViewClick(TitleViewArea.RIGHT_SECOND_IMAGE_VIEW);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != dropDownItemClickListener) {
			dropDownItemClickListener.onDropDownItemClick(parent, view,
					position, id);
		}
	};
	
	/**
	 * Receives the TitleViewArea that onClick resolved for each tap on a side view.
	 */
	public interface TitleViewClickListener {
		void onTitleViewClick(TitleViewArea clickArea);
	}
	
	public interface DropDownItemClickListener {
		void onDropDownItemClick(AdapterView<?> parent, View view,
				int position, long id);
	}

	/**
	 * Gets true after the popup is shown and false from the popup's dismiss callback.
	 */
	public interface DropDownStatusListener {
		void onDropDownStatusChanged(boolean show);
	}
	
	/**
	 * Setting a text also reveals the view, undoing an earlier GONE set through setViewVisibility.
	 */
	public void setLeftText(int textResId) {
		leftTextView.setText(textResId);
		if (leftTextView.getVisibility() != View.VISIBLE) {
			leftTextView.setVisibility(View.VISIBLE);
		}
	}

	public void setLeftText(CharSequence text) {
		leftTextView.setText(text);
		if (leftTextView.getVisibility() != View.VISIBLE) {
			leftTextView.setVisibility(View.VISIBLE);
		}
	}

	public void setRightText(int textResId) {
		rightTextView.setText(textResId);
		if (rightTextView.getVisibility() != View.VISIBLE) {
			rightTextView.setVisibility(View.VISIBLE);
		}
	}

	public void setRightText(CharSequence text) {
		rightTextView.setText(text);
		if (rightTextView.getVisibility() != View.VISIBLE) {
			rightTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows titleView again if setViewVisibility had hidden it.
	 */
	public void setTitle(CharSequence text) {
		titleView.setText(text);
		 if(titleView.getVisibility()!= View.VISIBLE){
			 titleView.setVisibility(View.VISIBLE);
		 }
	}
	

	public void setTitle(int resId) {
		titleView.setText(resId);
		if(titleView.getVisibility()!=View.VISIBLE){
			 titleView.setVisibility(View.VISIBLE);
		 }
	}
	
	/**
	 * Changes the view only; the titleTextColor field keeps the value it got during construction.
	 */
	public void setTitleColor(int color){
		titleView.setTextColor(color);
	}
	
	
	public void setLeftTextColor(int color){
		leftTextView.setTextColor(color);
	}
	
	public void setRightTextColor(int color) {
		rightTextView.setTextColor(color);
	}
	
	/**
	 * Only the arrow's visibility follows the mode; switching to plain does not dismiss a popup
	 * that is already open.
	 */
	public void setTitleBarMode(int mode) {
		this.mode = mode;
		if (mode == MODE_DROP_DOWN) {
			arrowImageView.setVisibility(View.VISIBLE);
		} else {
			arrowImageView.setVisibility(View.GONE);
		}
	}
	
	public void setOnTitleViewClickListener(TitleViewClickListener listener) {
		this.titleViewClickListener = listener;
	}

	public void setOnDropDownItemClickListener(DropDownItemClickListener listener) {
		this.dropDownItemClickListener = listener;
	}
	
	/**
	 * Has an effect only before the first showDropDown; once the window exists, its grid keeps the
	 * adapter it was given then.
	 */
	public void setAdapterData(BaseAdapter adapter) {
		this.dropDownAdapter = adapter;
	}
	
	/**
	 * Sets the color, then goes through setDivideVisible(true).
	 */
	public void setDivideViewColor(int color){
		divideView.setBackgroundColor(color);
		setDivideVisible(true);
	}

	
	/**
	 * The arrow is shown even in plain mode, although a title tap there still opens nothing.
	 */
	public void setArrowImageResource(int imgRes) {
		arrowImageView.setImageResource(imgRes);
		if (arrowImageView.getVisibility() != View.VISIBLE) {
			arrowImageView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows the back word along with the image, but leaves showBackButton as it is.
	 */
	public void setLeftImageResource(int imgRes) {
		leftImageView.setImageResource(imgRes);
		if (leftImageView.getVisibility() != View.VISIBLE) {
			leftImageView.setVisibility(View.VISIBLE);
			leftWordView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setRightImageResource(int imgRes) {
		rightImageView.setImageResource(imgRes);
		if (rightImageView.getVisibility() != View.VISIBLE) {
			rightImageView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This view's only horizontal rule ties it to rightImageView's id, which places it just left
	 * of the right icon.
	 */
	public void setSecondRightImageResource(int imgRes) {
		secondRightImageView.setImageResource(imgRes);
		if (secondRightImageView.getVisibility() != View.VISIBLE) {
			secondRightImageView.setVisibility(View.VISIBLE);
		}
	}
	
	
	public void setOnDropDownViewStatusChangedListener(DropDownStatusListener listener) {
		this.dropDownStatusListener = listener;
	}
	 
	/**
	 * Returns an empty string when no right text has been set.
	 */
	public String getRightText() {
		return this.rightTextView.getText().toString();
	}

	/**
	 * Falls back to an empty string only when titleView is null.
	 */
	public CharSequence getTitle() {
		return titleView != null ? titleView.getText() : "";
	}
}
