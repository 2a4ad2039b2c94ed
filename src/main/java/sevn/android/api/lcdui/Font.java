/*
 * Holds a text Paint of the given size; stringWidth cuts the measured width to whole pixels.
 */
package sevn.android.api.lcdui;

import android.graphics.Paint;

public class Font
{
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(int size)
	{
		paint.setTextSize(size);
	}

	public int stringWidth(String s)
	{
		return (int) paint.measureText(s);
	}
}
