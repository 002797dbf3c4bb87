/*
 * Holds a response body that AbsResp.parse decodes as UTF-8 text; init takes an optional id.
 */
package com.lemon.http.resp;

public class TextResp extends AbsResp{
	public String text;
	
	private TextResp(Object id) {
		super(id);
	}
	public static TextResp init(){
		return init(null);
	}
	public static TextResp init(Object id){
		TextResp textResp = new TextResp(id);
		return textResp;
	}
}
