/*
 * Common fields of chat messages: send or receive mode, content type and delivery state, plus the
 * list position that IHolderPosition requires. A new message starts as a received, successful
 * message of the null type, and each subclass sets its own type in its constructor. toMessageInfo
 * copies the shared fields into a MessageInfo for storage, and the subclasses add the text.
 */
package com.lemon.volunteer.dto.msg;

import com.lemon.recycler.vh.IHolderPosition;

public abstract class AbsMessage implements IHolderPosition{
    public static final int MODE_SEND_MESSAGE = 0x10000000;
    /**
     * Compare mode with == rather than by masking, because 0xf0000000 also contains the 0x10000000
     * bit.
     */
    public static final int MODE_RECV_MESSAGE = 0xf0000000;

    private static final int TYPE_NULL_MESSAGE = 0;

    public static final int TYPE_TEXT_MESSAGE = 1;
    /**
     * The type values are separate bits: 1, 16 and 256.
     */
    public static final int TYPE_IMAGE_MESSAGE = 1 << 4;
    public static final int TYPE_AUDIO_MESSAGE = 1 << 8;

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_SENDING = 2;
    /**
     * The state values are also separate bits: 1, 2 and 4.
     */
    public static final int STATE_FAILURE = 4;

    public String from;
    public String from_name;
    public String from_department;
    public String from_type;
    public int type;
    public int mode;
    public long time;

    public String thumbnail;
    public String user;
    public int state;

    private int mHolderPosition;

    public AbsMessage() {
        type = TYPE_NULL_MESSAGE;
        mode = MODE_RECV_MESSAGE;
        time = 0;

        thumbnail = null;
        user = null;
        state = STATE_SUCCESS;

        mHolderPosition = 0;
    }

    @Override
    public int getHolderPositon() {
        return mHolderPosition;
    }

    @Override
    public void setHolderPositon(int position) {
        mHolderPosition = position;
    }

    public MessageInfo toMessageInfo(){
        MessageInfo info = new MessageInfo();
        info.type = this.type;
        info.mode = this.mode;
        // Both sender and user take the from value. id and root keep their MessageInfo defaults,
        // and text is left for subclasses.
        info.sender = this.from;
        info.thumbnail = this.thumbnail;
        info.time = this.time;
        info.user = this.from;

        return info;
    }
}
