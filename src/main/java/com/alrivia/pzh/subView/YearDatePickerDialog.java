/*
 * Shows a date picker dialog for choosing only a year. The constructor and every date change put
 * the year in the title. show() finds the DatePicker in the window and hides its day and month
 * spinners through reflection. The hiding reads private fields of the platform DatePicker, so
 * where those fields are absent the exception is printed and the spinners stay visible.
 */
package com.alrivia.pzh.subView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class YearDatePickerDialog extends DatePickerDialog
{

    public YearDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener ondatesetlistener, int year)
    {
        // Only the year comes from the caller; the month and day passed here are fixed, and their
        // spinners are hidden later.
        super(context, ondatesetlistener, year, 1, 3);
        // For example, year=2020 gives the title 2020年.
        setTitle(year + "\u5E74");
    }

    /**
     * Depth-first search of the view tree that returns the first DatePicker found, or null when
     * the group is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup viewgroup)
    {
        if(viewgroup != null)
        {
            int count = viewgroup.getChildCount();
            for(int index = 0; index < count; index++)
            {
                View view = viewgroup.getChildAt(index);
                if(view instanceof DatePicker)
                    return (DatePicker)view;
                if(!(view instanceof ViewGroup))
                    continue;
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
        // Keeps the title in step with the spinner as the year changes.
        setTitle(year + "\u5E74");
    }

    @Override
    public final void show()
    {
        // super.show() must run first, because showing the dialog is what builds its views,
        // including the DatePicker being searched for.
        super.show();
        DatePicker datepicker = findDatePicker((ViewGroup)getWindow().getDecorView());
        if(datepicker != null)
        {
            Class pickerClass = datepicker.getClass();
            try
            {
                //通过反射隐藏日和月选择器
                Field dayField = pickerClass.getDeclaredField("mDayPicker");
                dayField.setAccessible(true);
                LinearLayout dayPicker = (LinearLayout)dayField.get(datepicker);
                dayPicker.setVisibility(View.GONE);
                // The day spinner is hidden before the month field is looked up, so if only
                // mMonthPicker is missing the day stays hidden and the month remains.
                Field monthField = pickerClass.getDeclaredField("mMonthPicker");
                monthField.setAccessible(true);
                LinearLayout monthPicker = (LinearLayout)monthField.get(datepicker);
                monthPicker.setVisibility(View.GONE);
            }
            catch(SecurityException securityexception)
            {
                // Each reflection failure is only printed, and the dialog stays open with any
                // spinners that were not hidden.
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
