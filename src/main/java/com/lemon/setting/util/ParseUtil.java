/*
 * Builds a list of setting items from an XML asset. parseAssetsFile opens the asset and always
 * closes it afterwards, parseTemplateStream walks the elements and makes an item for each text,
 * switch or blank tag in document order, and initAttribute copies each tag's attributes onto the
 * item's public fields by name. Failures come back as a null list rather than as an exception.
 */
package com.lemon.setting.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.lemon.setting.dto.ABSSettingInfo;
import com.lemon.setting.dto.BlankInfo;
import com.lemon.setting.dto.SwitchInfo;
import com.lemon.setting.dto.TextInfo;
import com.lemon.util.ReflectUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析
 */
public class ParseUtil extends ReflectUtil {

    /**
     * 解析配置文件
     *
     * @param context  context
     * @param fileName filename
     * @return list
     */
    public static ArrayList<ABSSettingInfo> parseAssetsFile(Context context, String fileName) {
        ArrayList<ABSSettingInfo> settingInfos = null;

        InputStream inputStream = null;
        try {
            AssetManager assetMgr = context.getAssets();
            // Any failure from opening the asset through parsing leaves the result null, and the
            // finally block closes the stream in either case.
            inputStream = assetMgr.open(fileName);
            settingInfos = parseTemplateStream(inputStream);
        } catch (Exception e) {
            // a missing asset yields null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return settingInfos;
    }

    /**
     * 解析模板
     *
     * @param inputStream inputSteam
     * @return list
     */
    private static ArrayList<ABSSettingInfo> parseTemplateStream(InputStream inputStream) {
        try {
            ArrayList<ABSSettingInfo> settingInfos = new ArrayList<>();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            // The parser starts on START_DOCUMENT, and each pass inspects the current event before
            // advancing, so elements are collected in document order at any nesting depth.
            while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (xmlPullParser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        ABSSettingInfo item;
                        String name = xmlPullParser.getName();
                        if (name == null) {
                            break;
                        }

                        // Tags other than these three are ignored, and blank tags take no
                        // attributes.
                        switch (name) {
                            case "text":
                                item = new TextInfo();
                                initAttribute(item, xmlPullParser);
                                settingInfos.add(item);
                                break;
                            case "switch":
                                item = new SwitchInfo();
                                initAttribute(item, xmlPullParser);
                                settingInfos.add(item);
                                break;
                            case "blank":
                                settingInfos.add(new BlankInfo());
                                break;
                        }
                        break;
                }
                xmlPullParser.next();
            }
            return settingInfos;
        } catch (Exception e) {
            Log.e("解析xml出错", e.getMessage());
        }
        // After any parse error the partial list is discarded and null is returned.
        return null;
    }

    // copies each XML attribute onto the public field of the same name
    private static void initAttribute(Object target, XmlPullParser xmlPullParser) {
        if (target == null || xmlPullParser == null) {
            return;
        }

        // Each attribute is handled on its own. getField finds only public fields, inherited ones
        // included, so an unknown name or a malformed number throws, gets printed, and the loop
        // moves on to the next attribute.
        int count = xmlPullParser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String key = xmlPullParser.getAttributeName(i);
            try {
                Field field = target.getClass().getField(key);
                String value = xmlPullParser.getAttributeValue(i);

                // Each branch converts the string value. Boolean.parseBoolean gives true only for
                // "true" in any case, Integer.parseInt turns gravity="2" into 2, and fields with
                // any other type code are left unset.
                switch (getFieldType(field)) {
                    case 1:
                        field.setBoolean(target, Boolean.parseBoolean(value));
                        break;
                    case 4:
                        field.setInt(target, Integer.parseInt(value));
                        break;
                    case 8:
                        field.set(target, value);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
