package cn.taldabex.common;

import java.io.Serializable;

/**支持的解码格式、编码
 */
public class ASupportMedias implements Serializable {
	
	/** 应用数据编码*/		public int m_nAppDataCodec     = 0;
	/**子视频编码 */ 		public int m_nSubVideoCodec = 0;
	/**视频格式*/			public int m_nVideoFormat   = 0;
	/**视频编码*/			public int m_nVideoCodec    = 0;
	/**音频格式*/			public int m_nAudioFormat   = 0;
	/**音频编码*/			public int m_nAudioCodec    = 0;
}
