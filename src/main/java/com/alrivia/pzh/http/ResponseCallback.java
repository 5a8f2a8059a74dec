package com.alrivia.pzh.http;

/**
 * Receives the outcome of one HttpRequester call on the main thread: onSuccess or onFailure, then
 * onFinish. Each does nothing unless overridden.
 */
public class ResponseCallback
{
    /**
     * response is the whole body decoded as UTF-8; it is never null when HttpRequester calls this.
     */
    public void onSuccess(String response)
    {
    }

    public void onFailure(Throwable throwable)
    {
    }

    public void onFinish()
    {
    }
}
