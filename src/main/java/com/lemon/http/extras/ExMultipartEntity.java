/*
 * Builds a multipart request body that reports upload progress as a percentage while it is
 * written. writeTo wraps the target stream in CountingOutputStream, which counts the bytes that
 * pass through. When an IUpLoadCallBack is set, the stream calls it each time the whole-number
 * percentage changes. The total is read from getContentLength when the stream is created, so all
 * parts must be added before writeTo.
 */
package com.lemon.http.extras;

import android.support.annotation.NonNull;

import com.lemon.http.listener.IUpLoadCallBack;
import com.lemon.util.XCharset;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class ExMultipartEntity extends MultipartEntity {

	private IUpLoadCallBack mCallBack;

	public ExMultipartEntity() {
		// A null boundary lets the library generate one; text parts use UTF-8.
		super(HttpMultipartMode.BROWSER_COMPATIBLE, null, XCharset.UTF_8);
	}

	public ExMultipartEntity(final HttpMultipartMode mode) {
		super(mode);
	}

	public ExMultipartEntity(final HttpMultipartMode mode, final String boundary,
			final Charset charset) {
		super(mode, boundary, charset);
	}

	@Override
	public void addPart(FormBodyPart bodyPart) {
		super.addPart(bodyPart);
	}

	@Override
	public void addPart(String name, ContentBody contentBody) {
		super.addPart(name, contentBody);
	}

	@Override
	public long getContentLength() {
		return super.getContentLength();
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream));
	}

	/**
	 * 带进度的上传回调
	 */
	public void setUpCallBack(IUpLoadCallBack upCallBack) {
		this.mCallBack = upCallBack;
	}

	class CountingOutputStream extends FilterOutputStream {

		private long mCount = 0;
		/**
		 * Captured once when writeTo wraps the stream; a total of 0 turns progress reporting off.
		 */
		private long mTotal = getContentLength();
		private int percent = 0;

		private CountingOutputStream(final OutputStream out) {
			super(out);
		}

		@Override
		public void write(@NonNull byte[] buffer, int offset, int length)
				throws IOException {
			out.write(buffer, offset, length);
			mCount += length;

			if (mCallBack == null || mTotal == 0) {
				return;
			}
			// Multiplying before dividing keeps the whole percent: with mTotal 2000 and 500 bytes
			// written, 500*100/2000 gives 25.
			int progress = (int) (mCount * 100 / mTotal);
			// Only changes are reported, so many small writes within one percent fire the callback
			// once.
			if (percent != progress) {
				percent = progress;
				mCallBack.OnUpProgress(percent);
			}
		}

		@Override
		public void write(int oneByte) throws IOException {
			// Single-byte writes follow the same counting and percent rules as the array form.
			out.write(oneByte);
			mCount += 1;

			if (mCallBack == null || mTotal == 0) {
				return;
			}
			int progress = (int) (mCount * 100 / mTotal);
			if (percent != progress) {
				percent = progress;
				mCallBack.OnUpProgress(percent);
			}
		}
	}
}
