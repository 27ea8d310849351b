package com.drabeto.neon.keyboard.applytheme;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width by the ratio ar, shrinking the width when the height
 * would not fit.
 */
public class FGImageView extends ImageView
{

	float ar;
	Context context;
	ViewInflateCallback callback;
	int width;
	ImageButton moreButton, rateButton;
	Bitmap image;
	int kb_height;
	int imgwidth, imgheight;

	public FGImageView(Context context)
	{
		super(context);
		this.context = context;
	}

	public FGImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}

	public FGImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Must be set before the first measure. ar starts at 0.
	 */
	void setAspectRatio(float ratio)
	{
		ar = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		/*
		 * Keeps the aspect ratio of the top image: the height follows the
		 * width, and if it would exceed the available height, the width is
		 * reduced instead.
		 */
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = (int) Math.ceil(measuredWidth / ar);
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		// A height size of 0 is taken as no limit.
		if (maxHeight != 0 && measuredHeight > maxHeight)
		{
			// Change dimensions to fit maxHeight
			measuredHeight = maxHeight;
			// E.g. maxHeight 400 with ar 2.4 gives a width of ceil(960.0) = 960.
			measuredWidth = (int) Math.ceil(measuredHeight * ar);
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
		// Runs on every measure pass, so the callback can be called several times.
		callback.onViewInflate(measuredHeight);
	}

	// Receives the measured height after each measure pass
	public void setViews(ViewInflateCallback callback)
	{
		this.callback = callback;
	}

}
