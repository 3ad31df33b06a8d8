/*
 * Draws a nation name and, when Constants.phoneCodes holds a positive number for it, that code
 * right-aligned near the right edge.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brabevel.util.Constants;

public class CatalogTextView extends TextView {

    Paint pcPaint = new Paint();


    public CatalogTextView(Context context) {
        this(context, null);

    }

    public CatalogTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CatalogTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pcPaint.setColor(Color.DKGRAY);
        pcPaint.setTextSize(20.0f);
        pcPaint.setTypeface(this.getPaint().getTypeface());
        pcPaint.setAntiAlias(true);
        // Right alignment makes the x passed to drawText the code's right end, 20 px from the
        // view's edge.
        pcPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        String txt = getText().toString();
        int nationIndex = 0;
        int pc = 0;
        // One-character or empty texts stay clickable and get no code; longer ones are not
        // clickable.
        if (txt.length() > 1) {
            setClickable(false);
            // nationIndex stays 0 when no name matches, so the first entry's code is used.
            for (int t = 0; t < Constants.nations.length; t++) {
                if (txt.equals(Constants.nations[t])) {
                    nationIndex = t;
                    break;
                }
            }
            // A code that is not a number leaves pc at 0, so only the name is drawn.
            try {
                pc = Integer.parseInt(Constants.phoneCodes[nationIndex]);
            } catch (Exception e) {
                // no phone code: draw the name only
            }
        } else {
            setClickable(true);
        }

        // super.onDraw is not called, so the text appears only through this call, at a fixed 38 px
        // baseline.
        canvas.drawText(txt, getPaddingLeft(), 38, this.getPaint());
        if (pc > 0) {
            // Pads to three characters: 86 becomes " 86".
            String spc = String.format("%3d", pc);
            canvas.drawText(spc, this.getWidth() - 20, 38, pcPaint);
        }
        canvas.restore();
    }


}
