/*
 * A chat screen that loads cached messages through MessagePresenter and shows them in a
 * pull-to-refresh list. It sends text, audio and image messages, appending each one the presenter
 * reports as sent. Text comes from the input box, audio and album images come back through
 * onActivityResult, and camera photos arrive through onCommonReceive under the action listed in
 * initCommonAction. MsgAdapter combines each message's mode with a kind bit to pick a send or
 * receive layout, and hands the item to a text, audio or image holder. Every send and every reload
 * replaces or extends the shared msgList and then scrolls to the last item.
 */
package com.lemon.volunteer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.audio.AudioInputActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lemon.impl.TextWatcherImpl;
import com.lemon.permission.LemonPermission;
import com.lemon.permission.dto.Info;
import com.lemon.permission.dto.Result;
import com.lemon.permission.listener.ICallBack;
import com.lemon.photo.CaptureActivity;
import com.lemon.photo.PhotoActivity;
import com.lemon.recycler.XRecyclerView;
import com.lemon.recycler.adapter.ABSAdapter;
import com.lemon.recycler.listener.LoadingListener;
import com.lemon.recycler.vh.ABSViewHolder;
import com.lemon.recycler.vh.EmptyHolder;
import com.lemon.util.AudioPlayer;
import com.lemon.util.ImageUtil;
import com.lemon.util.StringUtil;
import com.lemon.volunteer.R;
import com.lemon.volunteer.base.BaseActivity;
import com.lemon.volunteer.dto.msg.AbsMessage;
import com.lemon.volunteer.dto.msg.AudioMessage;
import com.lemon.volunteer.dto.msg.ImageMessage;
import com.lemon.volunteer.dto.msg.TextMessage;
import com.lemon.volunteer.presenter.MessagePresenter;
import com.lemon.volunteer.service.user.UserUtil;
import com.lemon.volunteer.view.Interface.IMessageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements LoadingListener, View.OnClickListener, IMessageView {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell an audio
     * recording result from an album pick. The camera result does not use a request code.
     */
    private static final int REQ_CODE_AUDIOINPUT = 4097; //语音
    private static final int REQ_CODE_PICKPHOTO = 4098;  //相册
    private ImageButton btnMore;
    private Button btnSend;
    private MessagePresenter mPresenter;
    private XRecyclerView recyclerView = null;
    private MsgAdapter adapter = null;
    private EditText etMsg = null;
    private View llMore = null;
    /**
     * One list instance backs the adapter for the screen's lifetime. Loads clear and refill it
     * rather than replacing it, so the adapter's reference stays current; it is null until the
     * first load or send.
     */
    private ArrayList<AbsMessage> msgList = null;

    /**
     * Returns something Glide can load: a URL string, or a drawable resource id when the message
     * has no thumbnail. Messages with mode 268435456, the mode every send method here stamps,
     * always show the current user's avatar instead of message.thumbnail. For other messages, the
     * thumbnail is prefixed through the presenter's addDomain while the presenter is still alive.
     */
    private Object getThumbnail(AbsMessage message) {
        if (message == null) {
            return null;
        }
        if (message.mode == 268435456) {
            return UserUtil.init(app).getUserInfo().avatarUrl;
        }
        String thumbnail = message.thumbnail;
        // A null thumbnail falls back to the launcher icon. The holders also set R.mipmap.doctor
        // as Glide's error image for failed loads.
        if (thumbnail == null) {
            return R.mipmap.ic_launcher;
        }
        if (mPresenter != null) {
            thumbnail = mPresenter.addDomain(thumbnail);
        }
        return thumbnail;
    }

    /**
     * Reloads from the presenter's cache; the result comes back asynchronously through
     * onLoadMsgSuccess or onLoadMsgError.
     */
    private void loadMsg() {
        mPresenter.getCacheMsgList();
    }

    //发送语音
    private void sendAudio(String pathAudio) {
        // Outgoing audio uses the same send mode as text and images, so getThumbnail and the
        // adapter treat it as sent. The duration is read from the recorded AMR file before handing
        // the message to the presenter.
        AudioMessage audioTaskMessage = new AudioMessage();
        audioTaskMessage.mode = 268435456;
        audioTaskMessage.path = pathAudio;
        audioTaskMessage.duration = AudioPlayer.getAmrDuration(pathAudio);
        mPresenter.sendMessage(audioTaskMessage);
    }

    //发送图片
    private void sendImage(String pathImage) {
        ImageMessage imageTaskMessage = new ImageMessage();

        imageTaskMessage.mode = 268435456;
        imageTaskMessage.path = pathImage;
        // Width and height stay at their defaults when the size can't be read. ImageHolder then
        // sizes the bubble as a landscape image, because width is not less than height.
        int[] wh = ImageUtil.getImageSize(pathImage);
        if(wh != null) {
            imageTaskMessage.width = wh[0];
            imageTaskMessage.height = wh[1];
        }
        mPresenter.sendMessage(imageTaskMessage);
    }

    //发送文本
    private void sendText(String message) {
        // The presenter reports the outcome through onSendMsgSuccess or onSendMsgError. The list
        // is not changed here, only on success.
        TextMessage textTaskMessage = new TextMessage();
        textTaskMessage.mode = 268435456;
        textTaskMessage.text = message;
        mPresenter.sendMessage(textTaskMessage);
    }

    /**
     * Lists the actions this screen wants to receive. "action_capture_tag" carries a photo taken
     * in CaptureActivity back to onCommonReceive.
     */
    @Override
    public List<String> initCommonAction() {
        List<String> actionList = new ArrayList<>();
        actionList.add("action_capture_tag");
        return actionList;
    }

    /**
     * Creates the presenter once and starts the first cache load. msgList and the list view are
     * only filled when the presenter calls back.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("消息");
        if (mPresenter == null) {
            mPresenter = new MessagePresenter(this);
        }
        loadMsg();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Asks for the camera, storage and microphone permissions up front, with no callback. Each
        // button later requests its own permission again and acts only if it is granted.
        List<Info> infoList = new ArrayList<>();
        infoList.add(new Info("android.permission.CAMERA", "相机"));
        infoList.add(new Info("android.permission.READ_EXTERNAL_STORAGE", "内部存储"));
        infoList.add(new Info("android.permission.RECORD_AUDIO", "麦克风"));
        LemonPermission.reqPermissions(this, infoList, null);
        if (etMsg == null) {
            etMsg = (EditText) findViewById(R.id.et_msg);
            // Swaps the send and "more" buttons as the input changes: any text shows Send, and an
            // empty box shows More. The watcher reads btnSend and btnMore at run time, which is
            // why it can be attached before those fields are looked up below.
            etMsg.addTextChangedListener(new TextWatcherImpl(){
                @Override
                public void afterTextChanged(Editable editable) {
                    if(editable.length() > 0){
                        btnSend.setVisibility(View.VISIBLE);
                        btnMore.setVisibility(View.GONE);
                    }else {
                        btnSend.setVisibility(View.GONE);
                        btnMore.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        llMore = findViewById(R.id.ll_more);
        btnMore = (ImageButton) findViewById(R.id.btn_more);
        btnSend = (Button) findViewById(R.id.btn_send);

        // The list is set up only once per activity instance. Refresh by pull is on and load-more
        // is off, because history is reloaded whole from the cache rather than paged.
        if (recyclerView == null) {
            recyclerView = (XRecyclerView) findViewById(R.id.rv_msg);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(this);
            recyclerView.setHasFixedSize(true);
            //如果设置了固定大小，那么Item的增加删除不影响RecyclerView的宽高，如果RecyclerView高度是包裹内容，
            //并且不设置这个，在增加减少Item时就会出现错乱的现象。

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
            recyclerView.setLayoutManager(gridLayoutManager); //设置布局管理器
            recyclerView.setItemAnimator(new DefaultItemAnimator()); //改变时候的动画，默认即可
            // msgList may still be null here; the adapter reports zero items for a null list until
            // onLoadMsgSuccess or onSendMsgSuccess hands it a real one.
            if (adapter == null) {
                adapter = new MsgAdapter(this);
                adapter.setItemList(msgList);
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because the view lookups in initView depend on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and nulled so that later callbacks from holders or
        // getThumbnail don't use it. getThumbnail checks for null before calling it.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onLoadMsgError(String error) {
    }

    /**
     * Load-more is disabled in initView, so this only ends the loading state if it is ever
     * triggered.
     */
    @Override
    public void onLoadMore(XRecyclerView view) {
        view.loadMoreComplete();
    }

    //刷新消息列表成功
    @Override
    public void onLoadMsgSuccess(ArrayList<AbsMessage> messageList) {

        // Reuses the existing list object instead of assigning messageList, so the adapter and
        // later sends keep appending to the same list.
        if (msgList == null) {
            msgList = new ArrayList<>();
        } else {
            msgList.clear();
        }
        msgList.addAll(messageList);

        if (adapter != null) {
            adapter.setItemList(msgList);
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                int len = adapter.getItemCount();
                // Scrolls only when there are at least two items. For example, with 5 messages it
                // scrolls to position 4; with one message the list already shows it.
                if (len > 1) {
                    recyclerView.smoothScrollToPosition(len - 1);
                }
            }
        }
    }

    //新消息，加载消息
    @Override
    public void onNewMsg() {
        // Any new message causes a full reload from the cache instead of inserting a single item.
        loadMsg();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_group) {
            Intent intent = new Intent(MessageActivity.this, GroupActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is about to be shown. Clearing first keeps the inflated
        // items from being added again on every call.
        menu.clear();
        //添加并显示menu按钮
        getMenuInflater().inflate(R.menu.message, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The refresh spinner is closed at once, and the reload then fills the list asynchronously
     * through onLoadMsgSuccess.
     */
    @Override
    public void onRefresh(XRecyclerView view) {
        view.refreshComplete();
        loadMsg();
    }

    @Override
    public void onSendMsgError(String error) {
        // Closes the progress dialog and shows the presenter's error text to the user.
        dismissMessageDialog();
        showToast(error);
    }

    //发送消息成功
    @Override
    public void onSendMsgSuccess(AbsMessage message) {
        // Appends the sent message to the end of the shared list without reloading the cache. It
        // then scrolls to the end by the same rule as a full load.
        if(message != null) {
            if (msgList == null) {
                msgList = new ArrayList<>();
            }
            msgList.add(message);
            if (adapter != null) {
                adapter.setItemList(msgList);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    int len = adapter.getItemCount();
                    if (len > 1) {
                        recyclerView.smoothScrollToPosition(len - 1);
                    }
                }
            }
        }
    }

    // 回调函数，相册、语音输入的返回在这里处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. The album branch reads the picked image's Uri, and the
        // audio branch reads the "path" extra set by AudioInputActivity.
        if (resultCode == RESULT_OK) {
            // 相册
            if (requestCode == REQ_CODE_PICKPHOTO) {
                try {
                    Uri uri = data.getData();
                    if (uri == null) {
                        showToast("选取图片失败");
                        return;
                    }
                    // The picked image is decoded, then compressed into a new file under the app's
                    // "image" directory named "<current millis>_picture.jpg". Only that local
                    // copy's path is sent, so each pick gets its own file name.
                    Bitmap origin = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    if (origin != null) {
                        File sdsPath = fileUtil.getDir("image");
                        String imagePath = new File(sdsPath, System.currentTimeMillis() + "_picture.jpg").getAbsolutePath();
                        ImageUtil.compressBitmap(origin, imagePath);
                        sendImage(imagePath);
                    }
                } catch (Throwable e) {
                    Log.e("处理图片失败", e);
                    e.printStackTrace();
                    showToast("处理图片失败");
                }
            } else {
                // 语音
                if (requestCode == REQ_CODE_AUDIOINPUT) {
                    // A result without a "path" extra is dropped silently.
                    String audio_path = data.getStringExtra("path");
                    if (audio_path == null) {
                        return;
                    }
                    sendAudio(audio_path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared before each button action.
        clearFocus();
        switch (v.getId()) {
            case R.id.btn_audio://语音录制
                Info info = new Info("android.permission.RECORD_AUDIO", "麦克风");
                LemonPermission.reqPermissions(this, info, new ICallBack() {
                    @Override
                    public void OnResult(Result result) {
                        if(result.bGranted) {
                            Intent intent = new Intent(MessageActivity.this, AudioInputActivity.class);
                            startActivityForResult(intent, REQ_CODE_AUDIOINPUT);
                        }else {
                            showToast("已拒绝使用麦克风");
                        }
                    }
                });
                break;

            case R.id.btn_more:
                // Toggles the extra panel between VISIBLE and GONE; a panel that is INVISIBLE is
                // left unchanged.
                if (llMore.getVisibility() == View.VISIBLE) {
                    llMore.setVisibility(View.GONE);
                } else if (llMore.getVisibility() == View.GONE) {
                    llMore.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_send://发送消息
                // The box is cleared before the empty check, so even a rejected empty message
                // resets the input; that also switches the buttons back through the text watcher.
                String msg = etMsg.getText().toString();
                etMsg.setText("");
                if (StringUtil.isEmpty(msg)) {
                    showToast("不能发送空消息!");
                    return;
                }
                sendText(msg);
                break;

            // After storage permission is granted, this opens the system image picker on external
            // media; the choice comes back under REQ_CODE_PICKPHOTO.
            case R.id.tab_album://从相册取图
                Info info2 = new Info("android.permission.READ_EXTERNAL_STORAGE", "相册");
                LemonPermission.reqPermissions(this, info2, new ICallBack() {
                    @Override
                    public void OnResult(Result result) {
                        if(result.bGranted) {
                            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(in, REQ_CODE_PICKPHOTO);
                        }else {
                            showToast("已拒绝使用相册");
                        }
                    }
                });
                break;

            // CaptureActivity is started with useType 1 but not for a result. The photo path comes
            // back later through onCommonReceive, which only sends images whose useType is 1.
            case R.id.tab_camera://照相获取图片
                Info info3 = new Info("android.permission.CAMERA", "相机");
                LemonPermission.reqPermissions(this, info3, new ICallBack() {
                    @Override
                    public void OnResult(Result result) {
                        if(result.bGranted) {
                            Intent intent = new Intent(MessageActivity.this, CaptureActivity.class);
                            intent.putExtra("useType", 1);
                            startActivity(intent);
                        }else {
                            showToast("已拒绝使用相机");
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onCommonReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only capture broadcasts with useType 1, the value set when this screen opened the
        // camera, are sent as images.
        if ("action_capture_tag".equals(action)) {
            //发送拍照的图片
            int useType = intent.getIntExtra("useType", 0);
            if (useType == 1) {
                String path = intent.getStringExtra("path");
                sendImage(path);
            }
        }
    }


    /**
     * Maps each message to one of six view types and binds it with the holder that matches its
     * class. Any other item gets an EmptyHolder and is not bound.
     */
    class MsgAdapter extends ABSAdapter {

        /**
         * Points at the activity's msgList, set through setItemList, and may be null before the
         * first load.
         */
        private ArrayList<AbsMessage> mItemList = null;

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, which makes the list show empty before any data arrives.
            return mItemList != null ? mItemList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            if (mItemList != null && mItemList.size() > position && position >= 0) {
                // Uses the message's hashCode as its stable id when the position is in range;
                // otherwise it defers to the base adapter.
                return mItemList.get(position).hashCode();
            }
            return super.getItemId(position);
        }

        // 视图类型 = 消息方向(mode) | 消息种类(文本 1, 图片 0x10, 语音 0x100)
        @Override
        public int getItemViewType(int position) {
            // Worked values: sent text is 268435456 | 1 = 268435457; received text with mode
            // -268435456 is -268435456 | 1 = -268435455. Image adds 0x10 (268435472 / -268435440)
            // and audio adds 0x100 (268435712 / -268435200). Other message classes or bad
            // positions fall back to the base view type.
            if (mItemList != null && mItemList.size() > position && position >= 0) {
                AbsMessage message = mItemList.get(position);
                if (message instanceof TextMessage) {
                    return message.mode | 1;
                } else if (message instanceof AudioMessage) {
                    return message.mode | 0x100;
                } else if (message instanceof ImageMessage) {
                    return message.mode | 0x10;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payload) {
            // Recomputes the view type to choose the cast, so each holder class here must match
            // the one onCreateViewHolder made for the same type. Each branch checks the position
            // range again before binding.
            switch (getItemViewType(position)) {
                // The negative value in each pair uses the received-message layouts and the
                // positive value uses the sent-message layouts (see onCreateViewHolder); both
                // share one holder class.
                case -268435455:
                case 268435457:
                    TextHolder th = (TextHolder) holder;
                    if (mItemList != null && mItemList.size() > position && position >= 0) {
                        th.onBind((TextMessage) mItemList.get(position), payload);
                    }
                    break;

                case -268435440:
                case 268435472:
                    ImageHolder ih = (ImageHolder) holder;
                    if (mItemList != null && mItemList.size() > position && position >= 0) {
                        ih.onBind((ImageMessage) mItemList.get(position), payload);
                    }
                    break;

                case -268435200:
                case 268435712:
                    AudioHolder ah = (AudioHolder) holder;
                    if (mItemList != null && mItemList.size() > position && position >= 0) {
                        ah.onBind((AudioMessage) mItemList.get(position), payload);
                    }
                    break;

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Picks the recv or send layout for each kind from the sign of the view type. For
            // example, 268435472 inflates cell_msg_image_send into an ImageHolder.
            switch (viewType) {
                case -268435455:
                    view = View.inflate(mContext, R.layout.cell_msg_text_recv, null);
                    return new TextHolder(mContext, view);

                case 268435457:
                    view = View.inflate(mContext, R.layout.cell_msg_text_send, null);
                    return new TextHolder(mContext, view);

                case -268435200:
                    view = View.inflate(mContext, R.layout.cell_msg_audio_recv, null);
                    return new AudioHolder(mContext, view);

                case 268435712:
                    view = View.inflate(mContext, R.layout.cell_msg_audio_send, null);
                    return new AudioHolder(mContext, view);

                case -268435440:
                    view = View.inflate(mContext, R.layout.cell_msg_image_recv, null);
                    return new ImageHolder(mContext, view);
                case 268435472:
                    view = View.inflate(mContext, R.layout.cell_msg_image_send, null);
                    return new ImageHolder(mContext, view);
            }
            // Unknown view types get an empty cell; bindViewHolder has no case for them, so they
            // are never bound.
            return new EmptyHolder(parent);
        }

        /**
         * Stores a reference, not a copy, so later changes to msgList show after
         * notifyDataSetChanged.
         */
        private void setItemList(ArrayList<AbsMessage> itemList) {
            this.mItemList = itemList;
        }

        private MsgAdapter(Context context) {
            super(context);
        }
    }

    //文本消息holder
    class TextHolder extends ABSViewHolder {

        /**
         * Field initializers run after super(context, itemView) returns, so this lookup already
         * searches the item view before the constructor body attaches click listeners.
         */
        private View group = findViewById(R.id.group);
        private RoundedImageView imgFrom = null;
        private TextView tvText = null;
        private TextView textName = null;

        private TextHolder(Context context, View itemView) {
            super(context, itemView);

            group.setOnClickListener(this);
            imgFrom = (RoundedImageView) findViewById(R.id.img_from);
            imgFrom.setOnClickListener(this);
            tvText = (TextView) findViewById(R.id.tv_text);
            textName = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payload) {
            // Loads the sender avatar, or the current user's avatar for sent messages, then fills
            // the text and sender name.
            TextMessage textMessage = (TextMessage) object;
            Glide().load(getThumbnail(textMessage)).error(R.mipmap.doctor).into(imgFrom);
            tvText.setText(textMessage.text);
            textName.setText(textMessage.from_name);
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Reads the message the base holder stored as mData. Tapping the avatar opens
            // ContactActivity for the sender's account; tapping the bubble does nothing more.
            AbsMessage am = (TextMessage) mData;
            if (am == null) {
                return;
            }
            if (R.id.img_from == i) {
                Intent intent = new Intent(MessageActivity.this, ContactActivity.class);
                intent.putExtra("account", am.from);
                startActivity(intent);
            }
        }
    }

    //语音消息holder
    class AudioHolder extends ABSViewHolder implements AudioPlayer.OnAudioPlayerListener {

        /**
         * Looked up in a field initializer, which runs after the super constructor has set up the
         * item view.
         */
        private RoundedImageView imgFrom = (RoundedImageView) findViewById(R.id.img_from);
        private ImageView imgPlay = null;
        private TextView tvText = null;
        private TextView textName = null;

        private AudioHolder(Context context, View itemView) {
            super(context, itemView);
            imgFrom.setOnClickListener(this);
            imgPlay = (ImageView) findViewById(R.id.img_play);
            tvText = (TextView) findViewById(R.id.tv_text);
            textName = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payload) {
            AudioMessage audioMessage = (AudioMessage) object;

            Glide().load(getThumbnail(audioMessage)).error(R.mipmap.doctor).into(imgFrom);
            // Shows the duration formatted by AudioPlayer; for sent audio it was measured from the
            // AMR file in sendAudio.
            tvText.setText(AudioPlayer.parseDuration(audioMessage.duration));
            textName.setText(audioMessage.from_name);
        }

        @Override
        public void onCancel(AudioPlayer player, String URI) {
            // Cancel, completion and error all end the same way: any running animation is stopped
            // and the icon is reset to the static end image.
            if (animation != null) {
                animation.stop();
                animation = null;
            }
            imgPlay.setImageResource(R.mipmap.audio_end_right);
        }

        /**
         * The current play animation, checked and cleared by the playback callbacks.
         */
        private AnimationDrawable animation;

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Tapping the avatar opens the sender's contact page. Tapping elsewhere plays the
            // audio, using a local file if the message has a path, otherwise the presenter's
            // domain followed by am.url.
            AudioMessage am = (AudioMessage) mData;
            if (am == null) {
                return;
            }
            if (R.id.img_from == i) {
                Intent intent = new Intent(MessageActivity.this, ContactActivity.class);
                intent.putExtra("account", am.from);
                startActivity(intent);
            } else {
                String path = am.path;
                if (StringUtil.isEmpty(path)) {
                    path = mPresenter.getWxCropDoamin() + am.url;
                }
                AudioPlayer.init().start(path, this);
            }
        }

        @Override
        public void onComplete(AudioPlayer player, String URI) {
            if (animation != null) {
                animation.stop();
                animation = null;
            }
            imgPlay.setImageResource(R.mipmap.audio_end_right);
        }

        @Override
        public void onError(AudioPlayer player, Throwable error) {
            if (animation != null) {
                animation.stop();
                animation = null;
            }
            imgPlay.setImageResource(R.mipmap.audio_end_right);
        }

        @Override
        public void onStart(AudioPlayer player, String URI) {
            // Switches the icon to the start drawable, then starts it as an AnimationDrawable when
            // no animation is stored.
            imgPlay.setImageResource(R.drawable.audio_start_right);
            if (animation == null) {
                ((AnimationDrawable) imgPlay.getDrawable()).start();
            }
        }
    }

    //图片消息holder
    class ImageHolder extends ABSViewHolder {

        /**
         * Looked up by a field initializer after the super constructor, the same way as in
         * TextHolder.
         */
        private View group = findViewById(R.id.group);
        private RoundedImageView imgFrom = null;
        private RoundedImageView imgPhoto = null;

        private TextView textName = null;

        private ImageHolder(Context context, View itemView) {
            super(context, itemView);
            group.setOnClickListener(this);
            imgFrom = (RoundedImageView) findViewById(R.id.img_from);
            imgFrom.setOnClickListener(this);
            imgPhoto = (RoundedImageView) findViewById(R.id.img_photo);
            textName = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();

            ImageMessage am = (ImageMessage) mData;
            if (am == null) {
                return;
            }
            if (R.id.img_from == i) {
                Intent intent = new Intent(MessageActivity.this, ContactActivity.class);
                intent.putExtra("account", am.from);
                startActivity(intent);
            } else {
                //查看大图
                Intent intent = new Intent(MessageActivity.this, PhotoActivity.class);
                intent.putExtra("name", "图片查看");
                // The viewer gets the local file when it still exists, otherwise the remote URL
                // built from the presenter's domain and am.url.
                if (fileUtil.isFileExist(am.path)) {
                    intent.putExtra("path", am.path);
                } else {
                    intent.putExtra("url", mPresenter.getWxCropDoamin() + am.url);
                }
                startActivity(intent);
            }
        }

        @Override
        public void initData(@NonNull Object object, List<Object> payload) {
            ImageMessage imageMessage = (ImageMessage) object;

            // Clears both images first, so a recycled cell doesn't show a previous message's
            // pictures while Glide loads.
            imgFrom.setImageBitmap(null);
            imgPhoto.setImageBitmap(null);
            Glide().load(getThumbnail(imageMessage)).error(R.mipmap.doctor).into(imgFrom);
            textName.setText(imageMessage.from_name);
            ViewGroup.LayoutParams lp = imgPhoto.getLayoutParams();
            // Portrait images (width < height) get image_width by image_height, and others get the
            // two dimensions swapped. For example, 300x400 is portrait, while 400x300, equal sizes
            // or unread 0x0 sizes all use the landscape box.
            if (imageMessage.width < imageMessage.height) {
                lp.width = getResources().getDimensionPixelOffset(R.dimen.image_width);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.image_height);
                imgPhoto.setMaxWidth(lp.width);
                imgPhoto.setMaxHeight(lp.height);
            } else {
                lp.width = getResources().getDimensionPixelOffset(R.dimen.image_height);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.image_width);
                imgPhoto.setMaxWidth(lp.width);
                imgPhoto.setMaxHeight(lp.height);
            }
            imgPhoto.setLayoutParams(lp);

            // Prefers the local file. Otherwise it loads the remote URL if there is one, and
            // leaves the photo blank when neither is present.
            if (fileUtil.isFileExist(imageMessage.path)) {
                Glide().load(imageMessage.path).into(imgPhoto);
            } else {
                if (StringUtil.notEmpty(imageMessage.url)) {
                    String path = mPresenter.getWxCropDoamin() + imageMessage.url;
                    Glide().load(path).into(imgPhoto);
                }
            }
        }
    }
}
