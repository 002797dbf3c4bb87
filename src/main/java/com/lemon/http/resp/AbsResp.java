/*
 * Turns an Apache HttpClient response into a result object and holds that result. parse requires a
 * status line, status 200 and an entity, and throws otherwise. It then either decodes the body
 * into a TextResp as UTF-8 or streams it into a FileResp's path, reporting whole-percent progress
 * to an optional callback. Subclasses carry the payload, while code, msg and error are plain
 * settable fields.
 */
package com.lemon.http.resp;

import com.lemon.http.listener.IDownLoadCallBack;

import java.io.FileOutputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;

public abstract class AbsResp {
	protected int code = 0;
	protected Throwable error;
	protected String msg;
	protected Object id;
	AbsResp (Object id){
		// A null id becomes the current time in milliseconds, so every response carries a non-null
		// id.
		this.id = id == null ? System.currentTimeMillis() : id;
	}
	protected AbsResp(){
		this(null);
	}
	
	private static long getLen(HttpResponse httpResp,HttpEntity httpEntity){
		// A negative entity length means unknown; the fallback header is tried, and if it is
		// absent or unparsable the result stays negative, which turns off progress reporting.
		long len = httpEntity.getContentLength();
		if(len < 0){
			Header header = httpResp.getFirstHeader("contentLength");
			if(header != null){
				try{
					len = Integer.parseInt(header.getValue());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return len;
	}
	
	@SneakyThrows
	public static AbsResp parse(HttpResponse httpResp,AbsResp absResp,IDownLoadCallBack download) {
		if (httpResp == null) {
			throw new Throwable("HttpResponse is null");
		}
		StatusLine aStatusLine = httpResp.getStatusLine();
		if(aStatusLine == null){
			throw new Throwable("StatusLine is null");
		}
		int StatusLineCode = aStatusLine.getStatusCode();
		if (StatusLineCode != HttpStatus.SC_OK) {
			throw new Throwable("code:" + StatusLineCode);
		}
		HttpEntity httpEntity = httpResp.getEntity();
		if(httpEntity == null){
			throw new Throwable("HttpEntity is null");
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// Any other type, including null, falls through: the entity is still released and
			// absResp comes back unchanged.
			if(absResp instanceof TextResp){
				TextResp textResp = (TextResp) absResp;
				textResp.text = EntityUtils.toString(httpEntity,"UTF-8");
				
			}else if(absResp instanceof FileResp){
				FileResp fileResp = (FileResp) absResp;
				long len = getLen(httpResp,httpEntity);
				if(len > Integer.MAX_VALUE){
					throw new Throwable("HttpEntity too large");
				}
				is = httpEntity.getContent();
				fos = new FileOutputStream(fileResp.path);
				byte[] buffer = new byte[4096];
				int getLen = 0;
				int pos = 0;
				int lastProgress = 0;
				while((getLen = is.read(buffer)) != -1){
					fos.write(buffer, 0, getLen);
					pos += getLen;
					if(download != null && len > 0){
						// For example, with len 8192, a first 4096-byte read gives 50; a 0 result
						// is never reported because lastProgress starts at 0.
						int progress = Math.round(pos * 100.0f / len);
						// report only when the percentage changes
						if(lastProgress != progress){
							download.OnDownProgress(progress);
							lastProgress = progress;
						}
					}
				}
				fos.flush();
			}
		} finally{
			// The nested finally blocks release the entity, then the input stream, then the file,
			// so each step runs even if an earlier one throws.
			try{
				httpEntity.consumeContent();
			}finally{
				try{
					if(is != null){
						is.close();
					}
				}finally{
					if(fos != null){
						fos.close();
					}
				}
			}
		}
		return absResp;

	}


	public int getCode() {
		return code;
	}
	
	public Throwable getError() {
		return error;
	}
	
	public Object getId() {
		return id;
	}
	
	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public void setError(Throwable error) {
		this.error = error;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
