/*
 * Carries a download progress value in a response with a generated id.
 */
package com.lemon.http.resp;

public class DownResp extends AbsResp{
	public int progress;
	
	private DownResp(Object id,int progress) {
		super(id);
		this.progress = progress;
	}
	public static DownResp init(int progress){
		return new DownResp(null,progress);
	}
}
