package com.alrivia.pzh.net;

import com.alrivia.pzh.http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses the answer as a JSON array for onSuccess(JSONArray); an answer that is no array goes to
 * onFailure.
 */
public class JsonCallback extends ResponseCallback
{
    @Override
    public void onSuccess(String response)
    {
        JSONArray array;
        try
        {
            // An empty body or a JSON object fails here and reaches onFailure as a JSONException.
            array = new JSONArray(response.trim());
        }
        catch (JSONException e)
        {
            onFailure(e);
            return;
        }
        // Overload for subclasses. An exception thrown there is not caught here and propagates.
        onSuccess(array);
    }

    public void onSuccess(JSONArray array)
    {
    }
}
