/*
 * Draws onto one Canvas with one Paint whose colour and text size the setters change. The save
 * made in the constructor gives setClip a state to return to.
 */
package sevn.android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** J2ME-style drawing over an Android Canvas. */
public class Graphics
{
	public static final int LEFT = 4;
	public static final int TOP = 16;

	Canvas canvas;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int base;

	public Graphics(Canvas c)
	{
		canvas = c;
		base = c.save();
	}

	public void setColor(int rgb)
	{
		// Colours are 0xRRGGBB and made opaque: 0x283850 becomes 0xff283850.
		paint.setColor(0xff000000 | rgb);
	}

	public void setFont(Font f)
	{
		paint.setTextSize(f.paint.getTextSize());
	}

	public void fillRect(int x, int y, int w, int h)
	{
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Draws the text with its top-left corner at (x, y). */
	public void drawString(String s, int x, int y)
	{
		// Canvas places text by its baseline, and ascent is negative, so this moves the text down
		// by its ascent.
		canvas.drawText(s, x, y - paint.ascent(), paint);
	}

	public void drawImage(Bitmap b, int x, int y)
	{
		canvas.drawBitmap(b, x, y, null);
	}

	/** Replaces the clip, as J2ME's setClip does. */
	public void setClip(int x, int y, int w, int h)
	{
		// Restoring first drops the previous clip, which clipRect alone would intersect with; any
		// saves made after base are dropped too.
		canvas.restoreToCount(base);
		base = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}
}
