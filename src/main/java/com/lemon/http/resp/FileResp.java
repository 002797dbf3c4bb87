/*
 * Names the file into which AbsResp.parse streams a response body; init sets the path and an
 * optional id.
 */
package com.lemon.http.resp;

public class FileResp extends AbsResp{
	public String path;
	
	private FileResp(Object id) {
		super(id);
	}
	public static FileResp init(String path){
		return init(null,path);
	}
	public static FileResp init(Object id,String path){
		FileResp textResp = new FileResp(id);
		textResp.path = path;
		return textResp;
	}
}
