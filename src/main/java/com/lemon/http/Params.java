/*
 * Collects request parameters as an ordered list of key and multipart body pairs, used both for
 * query strings and for multipart bodies. String values can be rendered as a URL-encoded query by
 * getString, while ExHttpClient turns every entry, files and streams included, into multipart
 * parts through list.
 */
package com.lemon.http;

import com.lemon.util.XCharset;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public class Params {

    private ArrayList<ContentBodyInfo> infoList = null;

    public Params() {
        if (infoList == null) {
            infoList = new ArrayList<ContentBodyInfo>();
        }
    }


    /**
     * Returns only the StringBody entries, joined as key=value pairs with '&' and URL-encoded in
     * UTF-8; put("a", 1) then put("b", "2") yields "a=1&b=2". Returns null when there are no
     * string entries, and an entry whose text cannot be read is skipped.
     */
    public String getString() {
        if (infoList != null && infoList.size() > 0) {
            List<NameValuePair> list = null;
            for (ContentBodyInfo info : infoList) {
                if (info !=null&&info.body instanceof StringBody) {
                    StringBuilder builder = null;
                    try {
                        BufferedReader br = new BufferedReader(((StringBody) info.body).getReader());
                        StringBuilder text = new StringBuilder();
                        int temp;
                        // The value is read whole, line breaks included. An empty value is
                        // kept and sent as an empty string.
                        while ((temp = br.read()) != -1) {
                            text.append((char) temp);
                        }
                        builder = text;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (builder != null) {
                        if (list == null) {
                            list = new ArrayList<NameValuePair>();
                        }
                        list.add(new BasicNameValuePair(info.key, builder.toString()));
                    }
                }
            }
            if (list != null && list.size() > 0) {
                return URLEncodedUtils.format(list, "UTF-8");
            }
        }

        return null;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter these Params.
     */
    public ArrayList<ContentBodyInfo> list() {
        return infoList;

    }

    /**
     * Stores String.valueOf of the value, so a null value is sent as the text "null" and numbers
     * in decimal form. Repeated keys are kept as separate entries. If building the body throws,
     * the stack trace is printed and the entry is dropped.
     */
    public void put(String key, Object password) {
        try {
           ContentBodyInfo info = new ContentBodyInfo();
            info.key = key;
            info.body = new StringBody(String.valueOf(password), XCharset.UTF_8);

            infoList.add(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int size() {
        if (infoList != null && infoList.size() > 0) {
            return infoList.size();
        }
        return 0;

    }




    /**
     * File entries are sent as application/octet-stream parts and are left out of getString.
     */
    public void put(String key, File file) {
        ContentBodyInfo info = new ContentBodyInfo();
        info.key = key;
        info.body = new FileBody(file, "application/octet-stream", "UTF-8");

        infoList.add(info);
    }
    /**
     * name becomes the part's file name; stream entries are left out of getString.
     */
    public void put(String key, InputStream file, String name) {
        ContentBodyInfo info = new ContentBodyInfo();
        info.key = key;
        info.body = new InputStreamBody(file, name);

        infoList.add(info);
    }


    public void put(String key, byte[] file, String name) {
        ContentBodyInfo info = new ContentBodyInfo();
        info.key = key;
        info.body = new ByteArrayBody(file, name);

        infoList.add(info);
    }


    /**
     * Key and body pair read directly by ExHttpClient, which lives in the same package.
     */
    static class ContentBodyInfo {
        String key;
        ContentBody body;
    }
}
