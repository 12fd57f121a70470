/*
 * Draws, over the normal radio button, an icon and a white label inside one of counts equal slots
 * across the screen width, with the slot chosen by index. All geometry is fixed in the constructor
 * from Constant.SCREEN_WIDTH and Constant.SCREEN_DENSITY. setDrawable, setName and setIndex only
 * change what onDraw uses on its next pass. A name must be set before the first draw that finds a
 * usable drawable, because onDraw measures and draws it.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class BaseRadioButton extends RadioButton {
	
	private int index;
	
	private int counts = 4;

	private Drawable drawable;

	private Paint paint;

	private String name;

	private TextPaint textPaint;

	private float screenWidth;

	private float frameHeight;

	private float frameWidth;

	private float textHeight;

	private float imageWidth;

	private float imageHeight;

	private float itemWidth;

	private float itemHeight;

	public BaseRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.h);
		// Icon from the first styled attribute; setDrawable can replace it.
		drawable = mTypedArray.getDrawable(0);
		
		// Constant.SCREEN_WIDTH and scale are read once here. They must be set before this view
		// is constructed; later changes are ignored.
		screenWidth = Constant.SCREEN_WIDTH;
		// With a 1080-pixel screen and 4 slots each slot is 270 wide; at density 3 the frame is
		// 210 high, giving textHeight 63, imageWidth 162 and imageHeight 126.
		frameWidth = screenWidth/counts;
		
		frameHeight = 70 * Constant.SCREEN_DENSITY;
		
		textHeight = frameHeight * 30/100;
		
		imageWidth = frameWidth * 60/100;
		imageHeight = frameHeight * 60/100;
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(15 * Constant.SCREEN_DENSITY);
		textPaint.setColor(Color.WHITE);
	}
	
	private Bitmap drawable2Bitmap(Drawable drawable) {
        // Bitmap drawables are used directly, and nine-patches are rasterized at intrinsic size,
        // with alpha unless opaque. Any other drawable yields null, and onDraw then draws nothing
        // extra.
        if (drawable instanceof BitmapDrawable) {  
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;  
            return bitmapDrawable.getBitmap();  
        } else if (drawable instanceof NinePatchDrawable) {  
            Bitmap bitmap2 = Bitmap  
                    .createBitmap(  
                            drawable.getIntrinsicWidth(),  
                            drawable.getIntrinsicHeight(),  
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888  
                                    : Bitmap.Config.RGB_565);  
            Canvas canvas = new Canvas(bitmap2);  
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable  
                    .getIntrinsicHeight());  
            drawable.draw(canvas);  
            return bitmap2;  
        } else {  
        	return null;
        }
    }  

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = drawable2Bitmap(drawable);
		if(bitmap == null)
			return;
		Log.e("BaseRadiobutton", frameWidth + "," + frameHeight + "," + imageWidth + "," +imageHeight + "," + textHeight);
		Paint p = new Paint();  
        p.setARGB(255, 66, 66, 66);  
        p.setAntiAlias(true);// 设置画笔的锯齿效果 
		// For index 1 with the sizes above, the icon spans x 324 to 486 and y 10.5 to 136.5,
		// centered in its slot and vertically in the space above the text band.
		canvas.drawBitmap(bitmap, new Rect(0,0,bitmap.getWidth() ,bitmap.getHeight()),
				 				new RectF(frameWidth*index+ (frameWidth-imageWidth)/2,(frameHeight-textHeight-imageHeight)/2,
				 				 frameWidth*index+ (frameWidth-imageWidth)/2+imageWidth,(frameHeight-textHeight-imageHeight)/2+imageHeight), paint);
		// Text is left-aligned, so subtracting the measured width centers it in the slot; its
		// baseline sits 10 pixels below the icon, here at 146.5.
		float offset = textPaint.measureText(name);
		canvas.drawText(name, frameWidth*index+(frameWidth-offset)/2
				, (frameHeight-textHeight-imageHeight)/2+imageHeight+10,
				textPaint);
		p.setARGB(255, 255, 255, 255);
	}
	
	public void setDrawable(Drawable drawable){
		this.drawable = drawable;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setIndex(int index){
		this.index = index;
	}

}
