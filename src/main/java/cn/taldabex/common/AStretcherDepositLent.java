/*
 * Records one stretcher deposit lend or repay entry, holding a command, two flow IDs, an amount,
 * two times and a comment.
 */
package cn.taldabex.common;

/**担架押金借还信息
 */
public class AStretcherDepositLent {
	/**
	 * 构造函数
	 */
	public AStretcherDepositLent()
	{
		// The constructor resets every field to the same empty or zero defaults its initializers
		// already give, so a new entry never holds null strings.
		m_strLentCommand = "";
		m_strID = "";
		m_strSrcFlowID = "";
		m_strDstFlowID = "";
	    // The int literal 0 widens to 0.0f here, matching the field's initializer.
	    m_fMoney = 0;
	    m_strLentTime = "";
	    m_strPayBackTime = "";
	    m_strComment = "";
	}
	/** 命令 */		public String m_strLentCommand = "";
	/**标识*/		public String m_strID = "";
	/**操作流水*/		public String m_strSrcFlowID = "";
	/**操作流水*/		public String m_strDstFlowID = "";
    /**金额*/				public float m_fMoney = 0.0f;
    /**借款时间*/			public String m_strLentTime ="";
    /**还款时间*/			public String m_strPayBackTime ="";
    /**描述*/				public String m_strComment ="";
}
