package com.alrivia.pzh.adapter;

/**
 * 事项数据
 */
public final class WorkItem
{
    /**
     * 标题
     */
    String title;
    
    /**
     * 内容
     */
    String content;
    
    /**
     * 数据日期
     */
    String time;
    
    /**
     * 摘要
     */
    String note;
    
    /**
     * 获取content <br>
     * 
     * @return
     */
    public final String getContent()
    {
        // The fields are package-visible. WorkItemAdapter reads title directly instead of calling
        // getTitle, so renaming the field breaks it.
        return content;
    }
    
    /**
     * 获取title <br>
     * 
     * @return
     */
    public final String getTitle()
    {
        return title;
    }
    
    /**
     * 获取time <br>
     * 
     * @return
     */
    public final String getTime()
    {
        return time;
    }
    
    /**
     * 设置title <br>
     * 
     * @param argTitle
     */
    public final void setTitle(String argTitle)
    {
        title = argTitle;
    }
    
    /**
     * 设置content <br>
     * 
     * @param argContent
     */
    public final void setContent(String argContent)
    {
        content = argContent;
    }
    
    /**
     * 设置time <br>
     * 
     * @param argTime
     */
    public final void setTime(String argTime)
    {
        // Stores the string exactly as received, with no date parsing.
        time = argTime;
    }
    
    /**
     * 设置note <br>
     * 
     * @param argNote
     */
    public final void setNote(String argNote)
    {
        note = argNote;
    }
    
}
