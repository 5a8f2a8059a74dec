/*
 * Builds its whole content in the constructor: a horizontal row with the image first, then a
 * vertical column holding the title and the subtitle, each filled from the styled attributes.
 * setClickListener forwards clicks on the row to a TableButtonListener.
 */
package com.alrivia.pzh.tableview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrivia.pzh.ThemeAttrs;

/**
 * A button row showing the image, title and subtitle given by its attrs (ThemeAttrs.attrIds:
 * title, image, subtitle).
 */
public class UIButton extends LinearLayout
{
    public UIButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Indexes 0, 1 and 2 are positions in ThemeAttrs.attrIds, so that array's order must stay
        // title, image, subtitle. An attribute left unset yields null, which gives an empty image
        // or text.
        TypedArray values = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds);
        ImageView image = new ImageView(context);
        image.setImageDrawable(values.getDrawable(1));
        addView(image);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // The 16 left padding is in raw pixels, while setTextSize(float) below takes scaled
        // pixels.
        texts.setPadding(16, 0, 0, 0);
        TextView title = new TextView(context);
        title.setText(values.getString(0));
        title.setTextColor(0xFF000000);
        title.setTextSize(18F);
        texts.addView(title);
        TextView subtitle = new TextView(context);
        subtitle.setText(values.getString(2));
        subtitle.setTextColor(0xFF666666);
        subtitle.setTextSize(14F);
        texts.addView(subtitle);
        addView(texts);
        // Recycled after the last read; the TypedArray must not be used afterwards.
        values.recycle();
    }

    public void setClickListener(final TableButtonListener listener)
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClick(UIButton.this);
            }
        });
    }
}
