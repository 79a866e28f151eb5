/*
 * Draws its text twice from the left edge on the baseline, first as a white 4-pixel stroke and
 * then as black fill on top, giving black text with a white outline; super.onDraw is not called,
 * so this replaces the usual drawing.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

/** テキストの縁取り
 */
final class OutlinedTextView extends AppCompatTextView {
    private Paint paint;

    public OutlinedTextView(Context context) {
        super(context);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        String text = (String) getText();
        int baseLine = getBaseline();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        canvas.drawText(text, 0, baseLine, paint);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        canvas.drawText(text, 0, baseLine, paint);
    }
}
