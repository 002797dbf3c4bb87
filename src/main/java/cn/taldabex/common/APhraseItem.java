package cn.taldabex.common;

/**
 * 短语项
 */

public class APhraseItem {
	/** 短语标识*/			public String m_strPhraseID = "";
	/** 短语内容*/			public String m_strPhraseContent = "";
	/** 使用频次*/			public String m_strPhraseFreqency = "";
	/** 是否删除*/			public String m_strPhraseIsDeleted = "";
	/** 短语分类标识*/		public String m_strPhraseTypeID = "";
	/** 短语分类名称*/		public String m_strPhraseTypeName = "";
	/** 短语分类排放序号*/	public String m_strPhraseTypeOrder = "";
	
}
