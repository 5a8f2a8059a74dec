/*
 * Shows a date picker dialog for choosing a year and month. The title shows both and is updated on
 * each change. show() hides only the day spinner, by reading the private mDayPicker field of the
 * platform DatePicker through reflection.
 */
package com.alrivia.pzh.subView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class YearMonthDatePickerDialog extends DatePickerDialog
{

    public YearMonthDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener ondatesetlistener, int year, int month)
    {
        // month is zero-based; for example, year=2020 and month=0 give the title 2020年1月.
        super(context, ondatesetlistener, year, month, 3);
        setTitle(year + "\u5E74" + (month + 1) + "\u6708");
    }

    /**
     * Depth-first search that returns the first DatePicker below the given group, or null when
     * there is none.
     */
    private DatePicker findDatePicker(ViewGroup viewgroup)
    {
	    if (viewgroup != null)
	        for(int index = 0; index < viewgroup.getChildCount(); index++)
	        {
	            View view = viewgroup.getChildAt(index);
	            if(view instanceof DatePicker)
	                return (DatePicker)view;
	            if(view instanceof ViewGroup)
	            {
	                DatePicker datepicker = findDatePicker((ViewGroup)view);
	                if(datepicker != null)
	                    return datepicker;
	            }
	        }
	    return null;
    }

    @Override
    public final void onDateChanged(DatePicker datepicker, int year, int month, int dayOfMonth)
    {
        super.onDateChanged(datepicker, year, month, dayOfMonth);
        // The same +1 applies on each change, so month=11 puts 12 in the title.
        setTitle(year + "\u5E74" + (month + 1) + "\u6708");
    }

    @Override
    public final void show()
    {
        // Showing first builds the dialog's views, so the DatePicker can be found afterwards.
        super.show();
        DatePicker datepicker = findDatePicker((ViewGroup)getWindow().getDecorView());
        if(datepicker != null)
        {
            Class pickerClass = datepicker.getClass();
            try
            {
                //通过反射隐藏日选择器
                Field dayField = pickerClass.getDeclaredField("mDayPicker");
                dayField.setAccessible(true);
                LinearLayout dayPicker = (LinearLayout)dayField.get(datepicker);
                dayPicker.setVisibility(View.GONE);
            }
            catch(SecurityException securityexception)
            {
                // If the field is missing or cannot be accessed, the error is only printed and the
                // day spinner stays visible.
                securityexception.printStackTrace();
            }
            catch(NoSuchFieldException nosuchfieldexception)
            {
                nosuchfieldexception.printStackTrace();
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                illegalargumentexception.printStackTrace();
            }
            catch(IllegalAccessException illegalaccessexception)
            {
                illegalaccessexception.printStackTrace();
            }
        }
    }
}
