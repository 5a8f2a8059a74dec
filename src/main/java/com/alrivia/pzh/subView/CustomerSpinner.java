/*
 * Spinner whose own dropdown never opens: performClick swallows the tap, and choices arrive
 * through onItemClick, which this class implements for a list to call. The chosen value and the
 * popup dialog are static fields, so every instance shares them.
 */
package com.alrivia.pzh.subView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * 
 * 类描述：自定义弹出提示框+简易列表 <br>
 *
 */
public class CustomerSpinner extends Spinner
    implements
        AdapterView.OnItemClickListener
{
    /**
     * 选中的标签
     */
    public static String selectedValue;
    
    /**
     * 弹出提示
     */
    public static PlainAlertDialog popupDialog = null;
    
    /**
     * 数据源
     */
    private ArrayList options;
    
    /**
     * 构造函数 <br>
     * 
     * @param argContext
     * @param argAttrs
     */
    public CustomerSpinner(Context argContext, AttributeSet argAttrs)
    {
        super(argContext, argAttrs);
    }
    
    @Override
    public void onItemClick(AdapterView argParent, View argView, int argPosition, long argId)
    {
        this.setSelection(argPosition);
        
        // The item at the position must be a String or the cast throws; after a pick the shared
        // dialog is dismissed and cleared so the next popup starts fresh.
        selectedValue = (String) argParent.getItemAtPosition(argPosition);
        
        if (popupDialog != null)
        {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }
    
    /*
     * (non Javadoc)
     * 
     * @return
     * @see android.widget.Spinner#performClick()
     */
    @Override
    public boolean performClick()
    {
        // Returning true without calling super keeps the standard spinner popup from opening.
        return true;
    }
    
}
