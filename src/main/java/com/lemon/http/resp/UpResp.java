/*
 * Carries an upload progress value in a response with a generated id.
 */
package com.lemon.http.resp;

public class UpResp extends AbsResp{
	public int progress;
	
	private UpResp(Object id,int progress) {
		super(id);
		this.progress = progress;
	}
	public static UpResp init(int progress){
		return new UpResp(null,progress);
	}
}
