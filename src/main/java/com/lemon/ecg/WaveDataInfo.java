package com.lemon.ecg;

/**
 * One packet of samples. ECGView reads only m_pBWave, taking m_nUnitLength bytes per sample.
 */
public class WaveDataInfo {
    public int m_nWaveLen;            // byte or word count
    public long m_nTimestamp;
    public int m_nSample;
    public int m_nMaxValue;
    public int m_nMinValue;
    public int m_nUnitLength;        // per sample byte count
    public int m_nSeq;
    public byte[] m_pBWave;
    public short[] m_pSWave;
    public int ecgID;
    public int waveType;
}
