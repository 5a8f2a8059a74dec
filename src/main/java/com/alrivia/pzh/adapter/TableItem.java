package com.alrivia.pzh.adapter;

/**
 * 事项数据
 */
public final class TableItem
{
    /**
     * 标题
     */
    private String title;
    
    /**
     * 详情
     */
    private String detail;
    
    /**
     * 获取title <br>
     * 
     * @return
     */
    public final String getTitle()
    {
        // Null until setTitle is called; TableAdapter passes it straight to setText.
        return this.title;
    }
    
    /**
     * 设置title <br>
     * 
     * @param argTitle
     */
    public final void setTitle(String argTitle)
    {
        this.title = argTitle;
    }
    
    /**
     * 获取detail <br>
     * 
     * @return
     */
    public final String getDetail()
    {
        // Null until setDetail is called; shown as the row's detail text.
        return this.detail;
    }
    
    /**
     * 设置detail <br>
     * 
     * @param argDetail
     */
    public final void setDetail(String argDetail)
    {
        this.detail = argDetail;
    }
    
}
